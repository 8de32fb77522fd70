/*
 * Queues HTTP requests for the SDK and holds its endpoint addresses. postRequest and getRequest
 * wrap the caller's arguments in a QueuedRequest, and enqueue sends it as Message.obj to mHandler,
 * the DispatcherHandler bound to the dispatcher thread's looper. The singleton constructor starts
 * one daemon HttpWorker per slot in handlers before it starts the dispatcher. All URLs are built
 * once in the static block from base addresses that system properties can replace.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class HttpManager {
	
	private static HttpManager instance;
	
	Context mContext;
	
	private static String baseUrl;
	
	private static String payBaseUrl;
	
	private static String guideBaseUrl;
	
	private static String balanceUrl;
	
	private static String incomeUrl;
	
	static String loginUrl;
	static String weiboLoginUrl;
	static String qqLoginUrl;
	static String renrenLoginUrl;
	
	static String registerUrl;
	
	static String userLoginUrl;
	static String activityCodeUrl;
	static String noticeLatestUrl;
	static String messageLatestUrl;
	static String quickRegisterUrl;
	static String captchaSendUrl;
	static String captchaVerifyUrl;
	
	static String phoneRegisterUrl;
	static String phoneBindingUrl;
	static String qqBindingUrl;
	static String userGetUrl;
	static String forgotPasswordUrl;
	static String resetPasswordUrl;
	static String changePasswordUrl;
	static String loginTimeUpdateUrl;
	static String getUidUrl;
	static String bestAppsUrl;
	static String activityListUrl;
	static String packageNamesUrl;
	
	static String viceAccountGetUrl;
	static String viceAccountCreateUrl;
	
	Handler mHandler;
	
	int threadIndex = 0;
	
	Handler[] handlers = new Handler[6];
	
	static {
		
		// The property is read only when the class loads, so it must be set before HttpManager is
		// first used. baseUrl has no trailing slash, so every path below begins with one.
		baseUrl = System.getProperty("selrovan.user.url", "https://api.sdkhost.example/usersdk");
		
		loginUrl = baseUrl + "/user/login.json";
		
		weiboLoginUrl = baseUrl + "/user/weibo_login.json";
		qqLoginUrl = baseUrl + "/user/qq_login.json";
		renrenLoginUrl = baseUrl + "/user/renren_login.json";
		
		userLoginUrl = baseUrl + "/user/login.json";
		registerUrl = baseUrl + "/user/register.json";
		
		quickRegisterUrl = baseUrl + "/user/quick_register.json";
		captchaSendUrl = baseUrl + "/captcha/send.json";
		
		// 绑定手机
		phoneBindingUrl = baseUrl + "/user/phonebinding.json";  
		userGetUrl = baseUrl + "/user/get.json";
		forgotPasswordUrl = baseUrl + "/user/forgotpassword.json";
		resetPasswordUrl = baseUrl + "/user/resetpassword.json";
		
		getUidUrl = baseUrl + "/user/getuid.json";

		// qq渠道绑定
		qqBindingUrl = baseUrl + "/user/qqbinding.json";
		
		// 修改密码
		changePasswordUrl = baseUrl + "/user/changepassword.json";
		
		bestAppsUrl = baseUrl + "/apps/best.json";
		
		// 用户信息接口
		userGetUrl = baseUrl + "/user/get.json";
		
		// 活动列表接口
		activityListUrl = baseUrl + "/activity/list.json";
		
		activityCodeUrl = baseUrl + "/activity/getcode.json";
		
		// 游戏公告接口
		noticeLatestUrl = baseUrl + "/cpapp/notice/latest.json";
		
		// 游戏个人消息接口
		messageLatestUrl = baseUrl + "/sdkuser/message/latest.json";
		
		
		 // Unlike baseUrl, this base ends with a slash, so packageNamesUrl and the build*Url
		 // helpers append their paths without a leading one.
		 guideBaseUrl = System.getProperty("selrovan.guide.url", "https://guides.sdkhost.example/guide/");
		 
		packageNamesUrl = guideBaseUrl + "packageNames/";		
		
		/*
		 * 手机注册
		 */
		phoneRegisterUrl = baseUrl + "/user/phone_register.json";
		
		/*
		 * 验证码
		 */
		captchaVerifyUrl = baseUrl + "/captcha/verify.json";
		
		/*
		 * 更新登陆时间接口
		 */
		
		loginTimeUpdateUrl = baseUrl + "/user/login_time_update.json";
		
		/*
		 * 小号
		 */
		
		viceAccountGetUrl = baseUrl + "/user/vice_account_get.json";
		viceAccountCreateUrl = baseUrl + "/user/vice_account_create.json";
		
		/*
		 * pay related
		 */
		payBaseUrl = System.getProperty("selrovan.pay.url", "https://pay.sdkhost.example/ipay");
		
		// payBaseUrl comes from its own property and is read once, like the others. balanceUrl and
		// incomeUrl get their query strings from buildBalanceUrl and buildIncomeUrl.
		balanceUrl = payBaseUrl + "/balance";
		incomeUrl = payBaseUrl + "/income";
	}
	
	/**
	 * The synchronized block makes sure concurrent first calls create only one instance. Only the
	 * first call's context is kept; later calls ignore their argument.
	 */
	public static HttpManager getInstance( Context context ) {
		
		synchronized( HttpManager.class ) {
			if( instance == null ) {
				instance = new HttpManager( context );
			}
		}
		
		return instance;
	}
	
	private HttpManager( Context context ) {
		
		mContext = context;
		
		// initialize standby thread
		for( int i=0; i < this.handlers.length; i++ ) {
			
			// Each worker gets this manager and its slot index i, and init runs after start, on
			// the constructing thread.
			HttpWorker worker = new HttpWorker( this, i );
			worker.setDaemon( true );
			worker.start();
			worker.init();
		}
		
		final RequestDispatcherThread dispatcher = new RequestDispatcherThread( this );
		dispatcher.setDaemon( true );
		dispatcher.start();
		// mHandler is assigned only here, after the dispatcher has started. Both enqueue methods
		// depend on it, so no request can be queued until construction finishes, and queued tasks
		// are handled on the dispatcher's looper, not on the caller's thread.
		dispatcher.manager.mHandler = new DispatcherHandler( dispatcher, dispatcher.getLooper() );
		
	}
	
	/**
	 * aHandler and aRequestId are stored on the task so the outcome can be delivered back to the
	 * caller.
	 */
	public final void postRequest( List aServerNameValuePairList, String aUrl, Handler aHandler, int aRequestId ){
		
		QueuedRequest task = new QueuedRequest();
		
		task.requestType = QueuedRequest.requestTypeApi;
		task.requestId = aRequestId;
		task.url = aUrl;
		
		Log.d("request_url is ", task.url);
		
		task.nameValuePairs = aServerNameValuePairList;
		task.handler = aHandler;
		
		enqueue( task );
	}
	
	/**
	 * Works like postRequest but carries no parameters, so any query must already be in aUrl.
	 */
	public final void getRequest( String aUrl, 
			Handler aHandler, int aRequestId ) {
		
		QueuedRequest task = new QueuedRequest();
		
		task.requestType = QueuedRequest.requestTypeGetApi;
		task.requestId = aRequestId;
		task.url = aUrl;
		task.nameValuePairs = null;

		task.handler = aHandler;
		
		enqueue( task );
	}

	
	static String buildGuideUrl( String appId, String guideId ) {
		
		return guideBaseUrl + "apps/" + appId + "/guides/" + guideId;
		
	}
	
	static String buildRecommendGuideUrl( String appId, String guideId ) {
		
		return guideBaseUrl + "apps/" + appId + "/guides/" + guideId + "/recommend";
		
	}
	
	static String buildCategoriesUrl( String appId ) {
		return guideBaseUrl + "apps/" + appId + "/categories/"; 
	}
	
	static String buildGuidesUrl( String appId ) {
		// The URL ends with "?", so the caller appends query parameters directly, for example
		// "key=value".
		return guideBaseUrl + "apps/" + appId + "/guides?";
	}
	
	static String buildBalanceUrl( String u ) {
		return balanceUrl + "?username=" + u;
	}
	
	/**
	 * The page size is fixed at 20. Example: u "abc" and start 40 give incomeUrl +
	 * "?username=abc&start=40&limit=20".
	 */
	static String buildIncomeUrl( String u, int start ) {
		return 
			incomeUrl + 
			"?username=" + u +
			"&start=" + start +
			"&limit=" + 20;
	}
	
	private void enqueue( QueuedRequest task ) {
		Message message = Message.obtain();
		message.obj = task;
		this.mHandler.sendMessage(message);
	}
	
	// 延迟 1 秒后重新加入队列
	static void enqueueDelayed( HttpManager manager, QueuedRequest task ) {
		Message message = Message.obtain();
		message.obj = task;
		// Uses the given manager's mHandler, so the task re-enters the same dispatcher queue 1000
		// ms later.
		manager.mHandler.sendMessageDelayed(message, 1000L);
	}
	
	/**
	 * A mutable task passed as Message.obj. The enqueuing side sets its fields; responseHttpCode
	 * and result are not set in this class. Every new task starts with retry 5 and checkAvailable
	 * true.
	 */
	public static class QueuedRequest {
		
		public static final int requestTypeApi = 1;
		public static final int requestTypeGetApi = 4;
		public static final int requestTypeLog = 3;
		
		public int requestType;							// 请求类型
		public int requestId;							// 请求 ID
		public int retry = 5;							// 重试次数
		public byte[] logContent;						// 上传的日志内容
		public String logName;							// 上传的日志文件名
		public int applicationId;						// 上传的日志的 Application	Id
		public String packageName;						// 上传的日志的 packageName
		public List nameValuePairs;		// Http 请求参数
		public String url;								// 请求地址
		public Handler handler;							// 回调 Handler
		public int responseHttpCode;					// 返回的 Http Code
		public boolean checkAvailable = true;			// 重试之前是否检查网络的可用性
		
		public Object result;							// 返回的结果
	}
}
