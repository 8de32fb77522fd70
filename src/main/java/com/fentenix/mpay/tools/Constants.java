/*
 * Shared constants for the payment proxy: the update service base address, SharedPreferences-style
 * keys, folder and file names, the platform id default and the main jar and entry class names. The
 * V_ and H_ keys form two parallel groups with the same suffixes (encryption index, downloaded and
 * temporary version, downloaded and temporary md5, zip file name and path), so code for either
 * group can pick its keys by prefix alone.
 */
package com.fentenix.mpay.tools;

public class Constants {
	/**
	 * The only non-static-final field here: it stays null until other code assigns it, so readers
	 * must not rely on a value before that.
	 */
	public static String SD_PATH;

	public static final String SERVICEURL = "http://service.example:8084/";
	public static final String PHONE_RESOLUTION = "phone_resolution";
	public static final String WARES_ID = "wares_id";

	public static final String UNDERLINE = "_";
	// host软件最小可用空间限制(Mb).
	public static final int AVAIABLESPACE = 10;

	// 临时目录名称
	public static final String TEMP_FOLDER_SUFFIX = "_tmp";
	// 零时文件扩展名
	public static final String TEMP_FILE_SUFFIX = ".tmp";
	// 原目录重命名增加后缀
	public static final String OLD_SUFFIX = "_old";

	// 文件名称过滤字符串
	public static final String FILE_SUFFIX = ".zip";

	public static final String V_SDCARD_ENCINDEX = "v_sdcard_encindex";
	// 版本信息.
	public static final String V_DOWNLOADED_VERSION = "v_downloaded_version";
	/**
	 * Each TMP key sits beside its DOWNLOADED key, giving one slot for the installed value and one
	 * for a value not yet accepted.
	 */
	public static final String V_TMP_VERSION = "v_tmp_version";

	// 版本md5信息.
	public static final String V_DOWNLOADED_MD5 = "v_downloaded_md5";
	public static final String V_TMP_MD5 = "v_tmp_md5";

	// ZIP包文件名称.
	public static final String V_ZIP_FILENAME = "v_zip_filename";
	// ZIP包文件存放路径.
	public static final String V_ZIP_PATH = "v_zip_path";

	/**
	 * Mirrors the V_ group key for key; keep both groups in step when adding a key.
	 */
	public static final String H_SDCARD_ENCINDEX = "h_sdcard_encindex";
	// 版本信息.
	public static final String H_DOWNLOADED_VERSION = "h_downloaded_version";
	public static final String H_TMP_VERSION = "h_tmp_version";

	// 版本md5信息.
	public static final String H_DOWNLOADED_MD5 = "h_downloaded_md5";
	public static final String H_TMP_MD5 = "h_tmp_md5";

	// ZIP包文件名称.
	public static final String H_ZIP_FILENAME = "h_zip_filename";
	// ZIP包文件存放路径.
	public static final String H_ZIP_PATH = "h_zip_path";

	// 代理接收的action名称.
	public static final String ACTION_CHECK_UPDATE = "action_check_update";

	// 最新版本
	public static final String APP_NEWEST_VER = "app_newest_ver";
	public static final String APP_TYPE = "app_type";
	public static final String APP_ENCINDEX = "app_enc_index";
	// 在apk包中的SDK路径
	public static final String APP_INNERSDK_PATH = "app_innersdk_path";

	// 理解为入口文件.其中的配置文件有, SDK文件夹名称
	public static final String CONFIG_FILE_FOLDER = "Config";
	public static final String CONFIG_FILE_NAME = "FileConfig";

	// 第一层文件夹名称
	public static final String FIRST_FOLDER = ".baidu_proxy";
	// 数据库存储文件目录
	public static final String DATABASE_FOLDER = "database";
	// 数据库存储文件名称
	public static final String DATABASE_NAME = "download.db";

	// SDK文件夹名称
	public static final String SDK_LIST = "lst";
	/**
	 * SDK_FOLDER holds the SDK files and DEX_FOLDER is a separate output folder, so both names
	 * must stay distinct.
	 */
	public static final String SDK_FOLDER = "SDK";
	public static final String DEX_FOLDER = "outdex";
	// 模拟的插件模块
	public static final String MOUDLE = "dyproxy";

	// platformid
	public static final String PLATFORM_ID = "platformid";
	// 默认的PlatformId
	public static final String PLATFORM_ID_DEF = "fentenix";
	public static final String APP_PLATFORMID = "app_platformid";

	// 对main.jar文件的信息加密
	public static final int KEYBEGSEQ = 1;
	public static final int KEYENDSEQ = 16;// 信息加密序列

	// 加载主jar包名称
	public static final String MAINJAR = "main.jar";

	// 主类名称
	public static final String MAIN_CLASS = "com.fentenix.pay.api.android.PayProxy";

	// version
	public static final String VERSION = "version";

}
