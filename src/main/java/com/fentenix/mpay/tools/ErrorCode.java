/*
 * Integer result codes shared across the updater: 0 is success, 1 to 7 report update-check and
 * network outcomes, 1001 to 1011 report download, file, space, MD5 and SDK-load failures, and the
 * two negative values mark a general error and a still-running download. Callers compare against
 * these constants, so changing a value changes every comparison at once.
 */
package com.fentenix.mpay.tools;

public class ErrorCode {
	// 成功.
	public static final int ERROR_SUCCESS = 0;
	// 下载模块出错
	public static final int ERROR_NETWORK_LOCAL = 1;
	// 服务器找不到文件, 或返回数据错误
	public static final int ERROR_NETWORK_REMOTE = 2;
	public static final int ERROR_NETWORK_STREAM_ERROR = 3;
	public static final int ERROR_QUERY_RSP_PARAM_ERROR = 4;
	public static final int ERROR_NO_NEED_UPDATE = 5;
	// 没有本地的ZIP包，检查是否有网络
	public static final int ERROR_ZIPNOTFOUND = 6;
	// 设备无网络连接
	public static final int ERROR_NOTCONNECT = 7;

	// 文件错误
	public static final int ERROR_FILE_ERROR = 1001;
	// 未处理的HTTP CODE
	public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
	// HTTP Data 接收异常
	public static final int ERROR_HTTP_DATA_ERROR = 1004;
	// 重定向次数超过上限错误
	public static final int ERROR_TOO_MANY_REDIRECTS = 1005;
	// 没有多余空间
	public static final int ERROR_INSUFFICIENT_SPACE = 1006;
	// 无法远程连接上服务器
	public static final int ERROR_DEVICE_NOT_FOUND = 1007;
	// 无法断点续传
	public static final int ERROR_CANNOT_RESUME = 1008;
	// 指定文件已存在
	public static final int ERROR_FILE_ALREADY_EXISTS = 1009;
	// 文件检查(MD5)不过
	public static final int ERROR_FILE_MD5_ERROR = 1010;
	// SDK加载错误
	public static final int ERROR_SDK_LOAD_ERR = 1011;

	// 错误
	public static final int ERROR_ERROR = -1;
	// 因资源下载中,需等待返回
	public static final int ERROR_DOWN_CONTINUE = -2;
}
