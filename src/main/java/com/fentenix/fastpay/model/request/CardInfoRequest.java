package com.fentenix.fastpay.model.request;

import java.util.ArrayList;

/** 提交卡信息：ParamItem 列表 */
public class CardInfoRequest {
	public ArrayList params;
}
