package com.fentenix.fastpay.model.base;

import java.io.Serializable;

/** 提交的卡信息项 */
public class ParamItem implements Serializable {
	public String name;
	public String value;

	public String toString() {
		return name + "=" + value;
	}
}
