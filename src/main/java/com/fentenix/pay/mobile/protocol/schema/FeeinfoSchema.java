package com.fentenix.pay.mobile.protocol.schema;

/**
 * The fee point (charge id) the pay server priced the order under.
 */
public class FeeinfoSchema {
	public String feeId;

	public String getFeeId() {
		return feeId;
	}
}
