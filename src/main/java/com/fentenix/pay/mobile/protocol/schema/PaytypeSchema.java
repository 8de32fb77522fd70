package com.fentenix.pay.mobile.protocol.schema;

/**
 * One pay type the pay server offers for an order: its type number, its name and the fee it
 * charges on top of the price, in percent.
 */
public class PaytypeSchema {
	public int payType;
	public String name;
	public int feeRate;
}
