package com.fentenix.fastpay.config;

import android.app.Activity;

/**
 * 一键支付的运行配置：当前页面与支付数据（会话请求据此建立）
 */
public final class AppConfig {
	public static Activity activity;
	public static String payData;
	/** 不回绕的序列名称 */
	public static String defaultSequenceName = "fastpay";
}
