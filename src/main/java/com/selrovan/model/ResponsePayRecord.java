package com.selrovan.model;

import java.util.List;

/**
 * One page of pay records (PayModel items).
 */
public class ResponsePayRecord {
	public int successState, total, limit;
	public String msg;
	public List list;

	/** What an empty answer gives, as BalanceModel.getDefalt does for the balance. */
	public static ResponsePayRecord getDefaultRPR() {
		ResponsePayRecord record = new ResponsePayRecord();
		record.successState = 0;
		record.msg = "no data";
		return record;
	}
}
