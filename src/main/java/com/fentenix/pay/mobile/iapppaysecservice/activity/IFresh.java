/*
 * Declares a single no-argument method, initRefresh, for implementing classes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

/**
 * 提供刷新接口
 */
public interface IFresh {

	public void initRefresh();
}
