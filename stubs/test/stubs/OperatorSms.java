/*
 * Stand-in for the operators' SMS billing gateways (numbers 10658…): an order SMS ("PAY<order>")
 * is answered with a receipt that the order was taken in. The bill reaches the pay server
 * (PayCenterServer.paid), never here; silent(true) makes the gateways answer nothing.
 */
package stubs;

public class OperatorSms {
	static volatile boolean silent;

	public static void silent(boolean on) {
		silent = on;
	}

	static void install(StubServer server) {
		Phone.smsPeers.put("10658", text -> silent || !text.startsWith("PAY") ? null : "您的订购请求已受理，订单" + text + "，资费以运营商为准。");
	}
}
