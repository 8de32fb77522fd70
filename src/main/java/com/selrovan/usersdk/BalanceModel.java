/*
 * Result of a balance query: a success state, a message and an amount. getDefalt builds a fallback
 * with state 0, balance 0 and a fixed message.
 */
package com.selrovan.usersdk;

public class BalanceModel {
	public int successState;
	public String msg;
	public double balance;
	public static BalanceModel getDefalt()
	{
		BalanceModel balanceModel = new BalanceModel();
		balanceModel.successState = 0;
		balanceModel.msg = "\u6ca1\u6709\u8fd4\u56de\u6570\u636e";
		balanceModel.balance = 0;
		return balanceModel;
	}
}
