/*
 * Holds one payment record. getModelFromJsonObject copies the fields it keeps from a JSON object
 * into a new instance and never returns null.
 */
package com.selrovan.usersdk;

import org.json.JSONObject;

/** 
 * 支付记录数据，从 JSON 解析
 * 
 */
public class PayModel{
	
	String transId;

	double amount;

	int status;

	int payType;

	String chargeTime;

	String payTypeName;

	String waresName;
	
//	┈┈┈┈┈┈┈┈ 成员方法 ┈┈┈┈┈┈┈┈

	public static PayModel getModelFromJsonObject(JSONObject jsonObject){
		
		PayModel bean = new PayModel();
		if(jsonObject!=null){
			// Missing keys do not throw: optString gives an empty string, optDouble gives NaN and
			// optInt gives 0.
			bean.transId = jsonObject.optString("transid");
			bean.amount = jsonObject.optDouble("amount");
			String errmsg = jsonObject.optString("errmsg");
			bean.status = jsonObject.optInt("status");
			bean.payType = jsonObject.optInt("paytype");
			bean.chargeTime = jsonObject.optString("chargetime");
			bean.payTypeName = jsonObject.optString("paytypename");
			bean.waresName = jsonObject.optString("waresname");
			int count = jsonObject.optInt("count");
			String paytypeinfo = jsonObject.optString("paytypeinfo");
			String paytime = jsonObject.optString("paytime");
		}else{
			// A null object still produces a record, with transId "-1", amount 0 and fixed values
			// for the other fields.
			bean.transId = "-1";
			bean.amount = 0d;
			bean.status = 1;
			bean.payType = 8;
			bean.chargeTime = "2012-10-18 16:02:21";
			bean.payTypeName = "buzhidao";
		}
		
		
		return bean;
	}
	
	
}
