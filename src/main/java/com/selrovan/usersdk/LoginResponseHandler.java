/*
 * Turns the outcome of queued HTTP requests into toasts, dialog changes, stored account state and
 * calls to callbacks held by an AppListLoader. Each Message carries an HttpManager.QueuedRequest.
 * Its requestId picks the branch, msg.what 0 marks a network failure, and msg.what 1 marks a
 * returned body, read as a String from the request's result. Most branches parse that body with
 * AccountParser, treat status 0 as success and otherwise toast the server message. State is shared
 * through static AppListLoader fields (activity, mCallBack, loginType, verifyType, sharedState)
 * and through controller fields such as openName and pendingUserName, which must hold the right
 * values before the matching response is handled. Several success branches start a further request
 * through controller methods such as login, and loginType carries the reason for that login into
 * the next response handled here.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;

/**
 * Handles one response per Message, in the order messages reach its looper. Each branch below
 * reads or writes shared state, so one response can change how a later one is treated.
 */
final class LoginResponseHandler extends Handler {
	/**
	 * The loader whose callback fields this handler invokes and whose pending request data
	 * (openName, pendingUserName, pendingPhone, requestParam, cellToken, username, password) it
	 * reads. Case 106 also writes openName and email back into it.
	 */
	private AppListLoader controller;

	/**
	 * The looper decides which thread runs handleMessage. Every branch may show toasts or dialogs,
	 * so Android requires this to be the UI thread's looper.
	 */
	LoginResponseHandler(AppListLoader controller, Looper looper) {
		super(looper);
		this.controller = controller;
	}
	
	/**
	 * Splits on msg.what, then on requestId, and ends after at most one branch. A what value other
	 * than 0 or 1 is ignored.
	 */
	@Override
    public final void handleMessage(Message msg)
    {
    	// The whole message is dropped when the static activity is missing or finishing. No dialog
    	// is dismissed, nothing is toasted and no callback hears of the failure or result.
    	if(AppListLoader.activity==null || AppListLoader.activity.isFinishing()) return;
        // Network failure path. The loading dialog and toast happen even when obj is null, but the
        // per-request failure hooks below need the QueuedRequest in obj.
        if (msg.what == 0)
        {  //0 代表网络错误
        	UiHelper.dismissLoadingDialog();
        	// This toast is shown for every request id, including background ones such as 117 and
        	// 212 whose success paths only log.
        	UiHelper.showToast(AppListLoader.activity, "网络错误");
            if (msg.obj != null)
            {
            	// The checks below are separate ifs on the same requestId, so at most one of them
            	// matches.
            	HttpManager.QueuedRequest qRequest = (HttpManager.QueuedRequest)msg.obj;
            	// For 114, 118 and 119 the optional callbacks get the same doWhenFailed hook that
            	// their result cases call when the server status is non-zero.
            	if(qRequest.requestId == 114 && controller.appCallback!=null){
            		controller.appCallback.doWhenFailed();
            	}
            	if(qRequest.requestId == 118 && controller.activeCallback!=null){
            		controller.activeCallback.doWhenFailed();
            	}
            	if(qRequest.requestId == 119 && controller.codeCallback!=null){
            		controller.codeCallback.doWhenFailed();
            	}
            	// A network failure on the ticket request closes the ticket dialog and finishes
            	// the whole activity instead of reporting through a callback.
            	if(qRequest.requestId == 200){
            		UiHelper.dismissTicketDialog();
            		AppListLoader.activity.finish();
            	}
        		if(qRequest.requestId == 207){
            		UiHelper.showToast(AppListLoader.activity, "木有攻略");
            	}
            	if(qRequest.requestId == 218){
                    // The balance callback still receives a model here: the default from
                    // BalanceModel.getDefalt, passed through doWhenNetFailed rather than the
                    // doWhenFailed used for a parsed failure in case 218.
                    BalanceModel bModel = BalanceModel.getDefalt();
                    controller.balanceCallback.doWhenNetFailed(bModel);
            	}
                if(qRequest.requestId == 219){
                    // The pay record callback gets the fixed network-error text as its message,
                    // the same parameter slot that case 219 fills with the server's msg.
                    controller.payRecordCallback.doWhenNetFailed("网络错误");
                }
            }
        } 
        // Result path. It is a separate if rather than an else, but a message has one what value,
        // so only one of the two branches runs.
        if (msg.what == 1)
        {  //1 代表返回了结果
            // With no request attached, no requestId is known. The error goes to mCallBack.onError
            // with code 101 and no specific callback is told.
            if (msg.obj == null) {
            	AppListLoader.mCallBack.onError(AppListLoader.activity, new ErrorMsg(101, "服务器未返回数据"));
            }else{
            	HttpManager.QueuedRequest qRequest = (HttpManager.QueuedRequest)msg.obj;
            	// The request's result must be a String. A result of another type makes this cast
            	// throw ClassCastException.
            	String str_data = (String)qRequest.result;
            	// Closed before the switch, so every case starts with no loading dialog showing,
            	// whichever branch it then takes.
            	UiHelper.dismissLoadingDialog();
            	
            	// Each case is scoped in braces so that every one can declare its own
            	// responseUser.
            	switch(qRequest.requestId)
    	        {
	            	case 100://登陆
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		// A null parse result means the body could not be read. It is reported as
	            		// login error 101 and nothing is stored.
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				// The parsed response and the controller's pendingUserName are
	            				// combined by injureAccount into the Account that is stored below.
	            				Account account = UiHelper.injureAccount(responseUser, controller.pendingUserName);
	            				
	            				// openName falls back to the account's userName. Example: with
	            				// controller.openName null and userName "abc", account.openName
	            				// becomes "abc".
	            				account.openName = controller.openName == null ? account.userName : controller.openName;
	            				FragSign.saveLoginState();
	            				boolean isAgreementChecked = CheckBoxHelper.isAgreementChecked();
	            				// loginType 101 is set by cases 101 and 102 before a follow-up
	            				// login, so such logins are tagged way_quicklogin and all others
	            				// way_login.
	            				if(AppListLoader.loginType == 101){
	        						account.extraInfo = "way_quicklogin";
	        					}else{
	        						account.extraInfo = "way_login";
	        					}
	            				// The password is cleared before the account is stored unless this
	            				// is a quick login or the agreement box is checked. Example:
	            				// loginType -1 with the box unchecked stores an empty password;
	            				// loginType 101 keeps it either way.
	            				if(AppListLoader.loginType != 101 && !isAgreementChecked){
	            					account.password = "";
	            				}
	            				
	                            // The current user is replaced and persisted before any callback
	                            // runs, so listeners reached from the calls below already see the
	                            // new account.
	                            AccountManager.setCurrentUser(account);
	                            AccountStore.saveAccount(account);
	                            
	                            // loginType -1 and 101 report through handleLoginResult with the
	                            // type. 103 continues the bind flow when needBind is true and only
	                            // reports success otherwise. Any other value stores the account
	                            // but reports nothing here.
	                            if(AppListLoader.loginType==-1 || AppListLoader.loginType==101){
		                            UiHelper.handleLoginResult(AppListLoader.mCallBack, AppListLoader.activity, account, AppListLoader.loginType);
	                            }
	                            else if(AppListLoader.loginType==103){
	                            	if(controller.bindFlow.needBind()){
	                                	controller.bindFlow.doNext();
	                                }else{
	                                	UiHelper.notifyLoginSuccess(AppListLoader.mCallBack, AppListLoader.activity, account);
	                                }
	                            }
	                            // Reset to -1 only on this success path. A failed or unparsable
	                            // login leaves loginType as it was, so the next login response
	                            // still sees the old value.
	                            AppListLoader.loginType = -1;
	            			}
	            			else
	            			{
	            				// The server's own status and message go into the LoginErrorMsg,
	            				// so the caller sees the server code rather than 101.
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            				UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(responseUser.status, responseUser.message));
	            			}
	            		}
	            		
	            		break;
	            	}
             	
	            	case 101://注册后自动登录
	            	{
	            		// The loading dialog is dismissed again in the failure paths of this case,
	            		// because the success path goes on to a login.
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.dismissLoadingDialog();
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
	            				// Example: a successful response builds an account, sets loginType
	            				// 101 and calls login with its user name and the
	            				// PasswordEncoder.encode result. The login response is then
	            				// treated by case 100 as a quick login: way_quicklogin, password
	            				// kept, handleLoginResult.
	            				Account account = UiHelper.injureAccount(responseUser,null);
	            				AppListLoader.loginType = 101;
	            				controller.login(account.userName, PasswordEncoder.encode(account.password));
	            			}else{
	            				// A server failure here only toasts. mCallBack is told only when
	            				// the body cannot be parsed.
	            				UiHelper.dismissLoadingDialog();
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}  
	            	
	            	case 102:
	            	{
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.dismissLoadingDialog();
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
	            				// registerCallback gets the account first. loginType is then set
	            				// to 101, so any login response handled afterwards is treated as a
	            				// quick login until case 100 resets it.
	            				Account account = UiHelper.injureAccount(responseUser,null);
	            				controller.registerCallback.doWhenSuccess(account);
	            				AppListLoader.loginType = 101;
	            			}else{
	            				UiHelper.dismissLoadingDialog();
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	
	            	case 103:
	            	{
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.dismissLoadingDialog();
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
	            				// Builds the account with pendingUserName, then logs in with
	            				// controller.openName and account.password as given, without the
	            				// PasswordEncoder step used in case 101.
	            				Account account = UiHelper.injureAccount(responseUser,controller.pendingUserName);
	            				controller.login(controller.openName, account.password);//自动登录
	            			}else{
	            				UiHelper.dismissLoadingDialog();
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}  
	            	
	            	case 104://发送手机短信
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
		            			// smsCallback is optional and receives the controller's
		            			// requestParam. The toast below is shown whether or not the
		            			// callback exists.
		            			if(controller.smsCallback != null){
		            				controller.smsCallback.doSuccess(controller.requestParam);
		            			}
		            			UiHelper.showToast(AppListLoader.activity, "已发送至手机");
		            		}else{
		            			UiHelper.showToast(AppListLoader.activity, responseUser.message);
		            		}
	            		}
	            		break;
	            	}          	
	            	case 105: //绑定手机号
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
		            			 UiHelper.showToast(AppListLoader.activity, "绑定成功");
		            			 // Only the in-memory current user is changed here. getCurrentUser
		            			 // must not return null, and success is reported to mCallBack with
		            			 // that same object.
		            			 AccountManager.getCurrentUser().phone = responseUser.phone;
		            			 AccountManager.getCurrentUser().actived = true;
		            			 UiHelper.notifyLoginSuccess(AppListLoader.mCallBack, AppListLoader.activity, AccountManager.getCurrentUser());
		            		}else{
		            			UiHelper.showToast(AppListLoader.activity, responseUser.message);
		            		}
	            		}
	            		break;
	            	}
	            	case 106://获取账号是否绑定(phone,email)
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
            					// The phone takes priority over the email. An empty value or the
            					// literal text "null" counts as absent. Example: phone "null" with
            					// a non-empty email goes to the email branch and sets openName to
            					// the email.
            					if(!TextUtils.isEmpty(responseUser.phone) && !responseUser.phone.equals("null")){
            						controller.openName = responseUser.phone;
	            					if(controller.phoneEmailCallback!=null) {
	            						controller.phoneEmailCallback.doWhenHasPhone(responseUser.phone);
	            					}
	            				}
	            				else{
	            					if(!TextUtils.isEmpty(responseUser.email) && !responseUser.email.equals("null")){
	            						// Only the email branch writes controller.email. The phone
	            						// branch leaves it untouched.
	            						controller.email = responseUser.email;
	            						controller.openName = responseUser.email;
	            						if(controller.phoneEmailCallback!=null) {
	            							controller.phoneEmailCallback.doWhenHasEmail(controller.email);
	            						}
	            					}
	            					else{
	            						// With neither phone nor email, controller.openName keeps
	            						// whatever value it had before.
	            						if(controller.phoneEmailCallback!=null) {
	            							controller.phoneEmailCallback.doWhenNoEmailNoPhone();
	            						}
	            					}
	            				}
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 107:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				// Success only toasts. No callback is tied to this request.
	            				UiHelper.showToast(AppListLoader.activity, "密码修改成功");
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 108://发送邮件
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				// The optional emailCallback runs before the toast, and only when
	            				// status is 0.
	            				if(controller.emailCallback!=null) controller.emailCallback.doSuccess();
	            				UiHelper.showToast(AppListLoader.activity, "发送成功，请查收邮箱!");
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 110:
	            	{
	           			UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.notifyLoginError(AppListLoader.mCallBack, AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				// Success only toasts, unlike case 104, which also calls
	            				// smsCallback.
	            				UiHelper.showToast(AppListLoader.activity, "已发送至手机");
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 112: //绑定手机号
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			// A parse failure here only toasts, unlike case 105, which also
	            			// reports through notifyLoginError. Success calls bindPhoneCallback
	            			// instead of reporting a login.
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
		            			 UiHelper.showToast(AppListLoader.activity, "绑定成功");
		            			 AccountManager.getCurrentUser().phone = responseUser.phone;
		            			 AccountManager.getCurrentUser().actived = true;
		            			 if(controller.bindPhoneCallback!=null) controller.bindPhoneCallback.onComplete();
		            		}else{
		            			UiHelper.showToast(AppListLoader.activity, responseUser.message);
		            		}
	            		}
	            		break;
	            	}
	            	case 113: //绑定qq
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else{
		            		if(responseUser.status == 0){
		            			 UiHelper.showToast(AppListLoader.activity, "绑定成功");
		            			 // Same flow as case 112, with qq copied from the response instead
		            			 // of phone.
		            			 AccountManager.getCurrentUser().qq = responseUser.qq;
		            			 AccountManager.getCurrentUser().actived = true;
		            			 if(controller.bindQqCallback!=null) controller.bindQqCallback.onComplete();
		            		}else{
		            			UiHelper.showToast(AppListLoader.activity, responseUser.message);
		            		}
	            		}
	            		break;
	            	}
	            	case 114:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseApp responseApp = AccountParser.parseApps(str_data);
	            		if(responseApp == null)
	            		{	
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else
	            		{
	            			if(responseApp.status == 0)
	            			{
	            				// appCallback receives both the parsed ResponseApp and the raw
	            				// body string.
	            				if(controller.appCallback!=null) controller.appCallback.onResult(responseApp,str_data);
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseApp.message);
	            				// A non-zero status calls the same doWhenFailed hook as a network
	            				// failure for this id, so the callback has one failure entry point
	            				// for both.
	            				if(controller.appCallback!=null) controller.appCallback.doWhenFailed();
	            			}
	            		}
	            		break;
	            	}
	            	case 115:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回出错");
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				UiHelper.showToast(AppListLoader.activity, "修改成功");
	            				if(controller.modifyCallback!=null){
	            					// modifyCallback is optional and is only called after the
	            					// success toast.
	            					controller.modifyCallback.onComplete();
	            				}
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 116: {//检验手机号
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            		}else{
	            			// The loading dialog is dismissed only in the occupied branch, since
	            			// the other branch goes on to further requests.
	            			if (responseUser.status == 0) { //已被占用
	            				UiHelper.dismissLoadingDialog();
                                String tag = "";
                                // The label is added only for verifyType 110 or 104. Example:
                                // verifyType 104 yields "手机号已被占用", any other type only "已被占用".
                                if( AppListLoader.verifyType == 110 || AppListLoader.verifyType == 104)
                                    tag = "手机号";
                                UiHelper.showToast(AppListLoader.activity, tag+"已被占用");
                            } else { //未被占用
                                // These are independent checks on verifyType. 110 resends a code
                                // to pendingPhone, and 104 registers with pendingPhone, the
                                // password typed in FragRegist and the value 2.
                                if(AppListLoader.verifyType == 110){
                                	controller.retryPhoneCode(controller.pendingPhone);
                                }
                                if(AppListLoader.verifyType == 104){
                                	controller.registerWithCode(controller.pendingPhone, FragRegist.getInputPassword(), 2);
                                }
                                
                                // When a captchaCallback is set, sharedState is asked to send
                                // message 209 with the controller's requestSource, requestExtra
                                // and requestParam, whatever the verifyType was.
                                if(controller.captchaCallback!=null){
                        			AppListLoader.sharedState.sendReceiverMessage(AppListLoader.requestSource, 209, controller.requestExtra, controller.requestParam);
                        		}
                            }
	            		}
	            		// Runs for every outcome, including a parse failure. It follows the reads
	            		// at 462 to 470, so a verifyType applies to one check only.
	            		AppListLoader.resetVerifyType();
	            		break;
	            	}
	            	
	            	case 117://帐号统计
	            	{
	            		// Only logs. An unparsable body is ignored with no feedback to the user.
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser != null)
	            		{
	            			if(responseUser.status == 0){
	            				Log.d("sdk_account", "个人中心发送统计成功");
	            			}else{
	            				Log.d("sdk_account", "个人中心发送统计失败");
	            			}
	            		}
	            		break;
	            	}
	            	case 118:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseActive responseActive = AccountParser.parseActive(str_data);
	            		if(responseActive == null)
	            		{	
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else
	            		{
	            			// Success passes both the parsed object and the raw body to
	            			// activeCallback. Failure toasts the server message and calls the same
	            			// doWhenFailed hook as a network failure.
	            			if(responseActive.status == 0)
	            			{
	            				if(controller.activeCallback!=null) controller.activeCallback.onActiveLoaded(responseActive, str_data);
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseActive.message+"1");
	            				if(controller.activeCallback!=null) controller.activeCallback.doWhenFailed();
	            			}
	            		}
	            		break;
	            	}
	            	case 119:
	            	{
	           			ResponseCode responseCode = AccountParser.parseCode(str_data);
	            		if(responseCode==null)
	            		{	
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else
	            		{
	            			// Two levels decide the outcome: status for the request and resultId
	            			// for the grant. Example: status 0 with resultId 3 toasts getMsg and
	            			// fails, status 5 toasts message and fails, and only 0 with 0 reaches
	            			// onGrantResult.
	            			if(responseCode.status == 0)
	            			{
	            				if(responseCode.resultId==0){
		            				if(controller.codeCallback!=null) controller.codeCallback.onGrantResult(responseCode);
	            				}else{
	            					UiHelper.showToast(AppListLoader.activity, responseCode.getMsg);
	            					if(controller.codeCallback!=null) controller.codeCallback.doWhenFailed();
	            				}
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseCode.message);
	            				if(controller.codeCallback!=null) controller.codeCallback.doWhenFailed();
	            			}
	            		}
	            		break;
	            	}
	            	case 200://换号ticket
	            	{
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);

	            		// This null branch does not break, so control still reaches the dismiss
	            		// calls at the end. Every outcome of this case closes both dialogs.
	            		if(responseUser == null)
	            		{
	            			if(AppListLoader.mCallBack!=null) 
	            				AppListLoader.mCallBack.onLoginError(AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错")); 
	            		}else{
	            			if(responseUser.status == 0)
	            			{
	            				// The account is built without a pending user name. openName falls
	            				// back exactly as in case 100.
	            				Account account = UiHelper.injureAccount(responseUser, null);
	            				account.openName = controller.openName == null ? account.userName : controller.openName;

	            				FragSign.saveLoginState();
	            				CheckBoxHelper.isAgreementChecked();
	    						account.extraInfo = "way_ticket";
	            				// The ticket comes from the response and is stored on the account
	            				// along with the way_ticket tag.
	            				account.ticket = responseUser.ticket;

	            				// The order matters. The account is saved, the listener is given
	            				// the old current user and the new account, and only then is the
	            				// current user replaced. Moving setCurrentUser earlier would pass
	            				// the new account as both arguments.
	            				AccountStore.saveAccount(account);
	            				// With no previous current user or no listener, the change is not
	            				// announced.
	            				if(AccountManager.getCurrentUser()!=null && YYHAccountCenter.mListener!=null)
	            					YYHAccountCenter.mListener.onChangeAccount(AccountManager.getCurrentUser(), account);
	            				AccountManager.setCurrentUser(account);

	            				// With a viewUpdater the view is refreshed in place. Otherwise
	            				// mCallBack learns of the switch through the delayed notification.
	            				if (controller.viewUpdater != null) {
	    							controller.viewUpdater.updateViewByAccount(account);
	    						} else {
	    							UiHelper.notifyLoginSwitchDelayed(AppListLoader.mCallBack, AppListLoader.activity, account);
	    						}
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            				// A server failure reports onLoginError with a null message
	            				// object, unlike the parse failure above.
	            				if(AppListLoader.mCallBack!=null)
	            					AppListLoader.mCallBack.onLoginError(AppListLoader.activity, null);
	            			}
	            		}
	            		
	            		UiHelper.dismissLoadingDialog();
            			UiHelper.dismissTicketDialog();
	            		break;
	            	}
	            	case 203:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{	
	            			AppListLoader.mCallBack.onLoginError(AppListLoader.activity, new LoginErrorMsg(
	                                101,
	                                "服务器返回数据出错"));   
	            			break;
	            		}
	            		else
	            		{
	            			if(responseUser.status == 0)
	            			{
	            				// Builds the account as case 200 does but tags it way_third. It
	            				// then sets the current user, saves it and reports the switch at
	            				// once, with no onChangeAccount call.
	            				Account account = UiHelper.injureAccount(responseUser, null);
	            				account.openName = controller.openName == null ? account.userName : controller.openName;
	            				FragSign.saveLoginState();
	            				CheckBoxHelper.isAgreementChecked();
	    						account.extraInfo = "way_third";
	            				
	    						AccountManager.setCurrentUser(account);
	    						AccountStore.saveAccount(account);
	    						UiHelper.notifyLoginSwitch(AppListLoader.mCallBack, AppListLoader.activity, account);
	            			}
	            			else
	            			{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 204:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseActive responseActive = AccountParser.parseActive(str_data);
	            		if(responseActive == null)
	            		{	
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回数据出错");
	            			break;
	            		}
	            		else
	            		{
	            			if(responseActive.status == 0)
	            			{
								// Only success acts, passing ongoingCount to the optional
								// ongoingCallback. A non-zero status is silent.
								if(controller.ongoingCallback!=null) controller.ongoingCallback.setProgress(responseActive.ongoingCount);
	            			}
	            		}
	            		break;
	            	}
	            	case 205:
	            	{
	            		// Checks AccountManager's current activity, separate from
	            		// AppListLoader.activity checked on entry. The body is dropped when that
	            		// activity is missing or finishing.
	            		Activity currentActivity = AccountManager.getCurrentActivity();
	            		if(currentActivity != null && !currentActivity.isFinishing()){
	            			android.util.Log.e("sdk_cp 获取cp活动返回结果:", str_data);
	            			UiHelper.showCpNotification(str_data);
	            		}
	            		break;
	            	}
	            	case 206:
	            	{
	            		// Same guard as case 205, but the body is passed to savePrivateLetter
	            		// instead of being shown.
	            		Activity currentActivity = AccountManager.getCurrentActivity();
	            		if(currentActivity != null && !currentActivity.isFinishing()){
	            			android.util.Log.e("sdk_cp 获取cp消息返回结果:", str_data);
	            			UiHelper.savePrivateLetter(str_data);
	            		}
	            		break;
	            	}
	            	case 207://攻略接口
	            	{
	            		Log.d("sdk_tips", str_data);
            			
	            		// Without a tipsCallback nothing happens, not even parsing.
	            		if(controller.tipsCallback!=null){
	            			if( !TextUtils.isEmpty(str_data)){
	            				ResponseTips responseTips = AccountParser.parseTips(str_data);
	    	            		// tag 0 stores app_tips_id in sharedState.ticket before calling
	    	            		// loadTips again with the same callback. tag 1 delivers the tips.
	    	            		// Any other tag toasts and fails.
	    	            		if(responseTips.tag==0){
	    	            			AppListLoader.sharedState.ticket = responseTips.app_tips_id;
	    	            			controller.loadTips(controller.tipsCallback);
	    	            			
	    	            		}else if(responseTips.tag==1){
	    	            			controller.tipsCallback.doWhenSuccess(responseTips);
	    	            		}else{
	    	            			UiHelper.showToast(AppListLoader.activity, "没有找到攻略");
	    	            			controller.tipsCallback.doWhenFailed();
	    	            		}
				            }else {
				            	// An empty body fails the callback without a toast.
				            	controller.tipsCallback.doWhenFailed();
							}
	            		}
	            		break;
	            	}
	            	case 208://手机注册
	            	{
	            		android.util.Log.i("sdk_cell_register", "success");
	            		// Uses parseWholeUser rather than parseUserDetail. Status 4020 goes to
	            		// onError. Status 0 stores the account with an empty pending name as the
	            		// current user and calls onSuccess. Any other status stores nothing and
	            		// calls no callback.
	            		ResponseWhole user = AccountParser.parseWholeUser(str_data);
	            		if(user.status==4020){
	            			if(controller.cellRegisterCallback!=null) controller.cellRegisterCallback.onError(user);
	            		}else if(user.status==0){
	            			Account account = UiHelper.injureAccount(user, "");
	            			account.extraInfo = "way_login";
                            AccountManager.setCurrentUser(account);
                            AccountStore.saveAccount(account);
	            			if(controller.cellRegisterCallback!=null) controller.cellRegisterCallback.onSuccess(user);
	            		}
	            		break;
	            	}
	            	case 209://手机注册-获取验证码
	            	{
	            		android.util.Log.i("sdk_cell_register_captcha", str_data);
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		// The status alone picks onSuccess or onError, and the whole parsed
	            		// response is passed either way.
	            		if(responseUser.status==0){
	            			controller.captchaCallback.onSuccess(responseUser);
	            		}else{
	            			controller.captchaCallback.onError(responseUser);
	            		}
	            		break;
	            	}
	            	case 210:
	            	{
	            		android.util.Log.i("sdk_cell_register_verify_captcha", str_data);
	            		ResponseWhole user = AccountParser.parseUserDetail(str_data);
	            		// There are three outcomes for the optional callback: unparsable goes to
	            		// doWhenFailed, status 0 to onSuccess with the response, and anything else
	            		// to onError with the response.
	            		if(user==null){
	            			if(controller.verifyCaptchaCallback!=null) controller.verifyCaptchaCallback.doWhenFailed();
	            		}else if(user.status==0){
                			if(controller.verifyCaptchaCallback!=null) controller.verifyCaptchaCallback.onSuccess(user);
	            		}else{
	            			if(controller.verifyCaptchaCallback!=null) controller.verifyCaptchaCallback.onError(user);
	            		}
	            		break;
	            	}
	            	case 211:
	            	{
	            		UiHelper.dismissLoadingDialog();
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);

	            		if(responseUser == null)
	            		{
	            			if(controller.bindCallback!=null) controller.bindCallback.doWhenFailed();
	            		}else{
	            			if(responseUser.status == 0)
	            			{
	            				// The account is built with controller.cellToken. The login with
	            				// the response's phone and the account password starts before
	            				// bindCallback.onSuccess is told.
	            				Account account = UiHelper.injureAccount(responseUser, controller.cellToken);
	            				
	            				controller.login(responseUser.phone, account.password);// 自动登录
	            				
	            				if(controller.bindCallback!=null) controller.bindCallback.onSuccess(responseUser);
	            			}
	            			else
	            			{
	            				if(controller.bindCallback!=null) controller.bindCallback.onError(responseUser);
	            			}
	            		}
	            		break;
	            	}
	            	case 212:
	            	{
	            		// Only logs, whether the update fails to parse, succeeds or returns a
	            		// server message.
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			android.util.Log.i("sdk_login_time_update", "failed");
	            		}else{
	            			if(responseUser.status == 0)
	            			{
	            				android.util.Log.i("sdk_login_time_update", "success");
	            			}
	            			else
	            			{
	            				android.util.Log.i("sdk_login_time_update", responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	case 213:
	            	{
	            		// parseAccounts fills the list passed in and returns the status wrapper.
	            		// The list reaches listCallback only when status is 0.
	            		ArrayList<Account> list = new ArrayList<Account>();
	            		ResponseWhole responseWhole = AccountParser.parseAccounts(list,str_data);
	            		if(responseWhole.status == 0)
	            		{
	            			controller.listCallback.onListReceived(list);
	            		}else{
	            			UiHelper.showToast(AppListLoader.activity, responseWhole.message);
	            		}
	            		
	            		break;
	            	}
	            	case 214:
	            	{
	            		// A status of 0 hands the parsed response to
	            		// responseCallback.onActiveLoaded. Any other status only toasts.
	            		ResponseWhole responseWhole = AccountParser.parseUserDetail(str_data);
	            		if(responseWhole.status == 0)
	            		{
	            			controller.responseCallback.onActiveLoaded(responseWhole);
	            		}else{
	            			UiHelper.showToast(AppListLoader.activity, responseWhole.message);
	            		}
	            		break;
	            	}
	            	case 215:
	            	{
	            		// Cases 215 to 217 decide by the presence of a field rather than by
	            		// status: tipslist non-null here, guideHtml non-empty in 216 and
	            		// recommendList non-null in 217.
	            		ResponseTips responseTips = AccountParser.parseTips(str_data);
	            		if(responseTips.tipslist!=null){
	            			controller.tipsListCallback.doWhenSuccess(responseTips);
	            		}else{
	            			controller.tipsListCallback.doWhenBindFiled();
	            		}
	            		break;
	            	}
	            	case 216:
	            	{
	            		ResponseTips responseTips = AccountParser.parseTips(str_data);
	            		if(!TextUtils.isEmpty(responseTips.guideHtml)){
	            			controller.guideCallback.doWhenSuccess(responseTips);
	            		}else{
	            			controller.guideCallback.doWhenFailed();
	            		}
	            		break;
	            	}
	            	case 217:
	            	{
	            		ResponseTips responseTips = AccountParser.parseTips(str_data);
	            		if(responseTips.recommendList!=null){
	            			controller.recommendCallback.doWhenSuccess(responseTips);
	            		}else{
	            			controller.recommendCallback.doWhenBindFailed();
	            		}
	            		break;
	            	}
	            	case 218:
	            	{
	            		BalanceModel bModel = AccountParser.parseBalance(str_data);
	            		// Only successState 1 counts as success. Any other value passes the same
	            		// model to doWhenFailed.
	            		if(bModel.successState==1){
	            			controller.balanceCallback.doWhenSuccess(bModel);
	            		}else{
	            			controller.balanceCallback.doWhenFailed(bModel);
	            		}
	            		break;
	            	}
	            	case 219:{
	            		ResponsePayRecord responseRecord = AccountParser.parsePayRecord(str_data);
	            		// Success passes the record list and total. Failure passes the response's
	            		// msg text.
	            		if(responseRecord.successState==1){
	            			controller.payRecordCallback.doWhenSuccess(responseRecord.list,responseRecord.total);
	            		}else{
	            			controller.payRecordCallback.doWhenFailed(responseRecord.msg);
	            		}
	            		break;
	            	}
	            	case 221:
	            	{
	            		ResponseWhole responseUser = AccountParser.parseUserDetail(str_data);
	            		if(responseUser == null)
	            		{
	            			UiHelper.showToast(AppListLoader.activity, "服务器返回出错");
	            		}else{
		            		// A status of 0 logs in with the username and password held on the
		            		// controller.
		            		if(responseUser.status == 0){
	            				controller.login(controller.username, controller.password);
	            			}else{
	            				UiHelper.showToast(AppListLoader.activity, responseUser.message);
	            			}
	            		}
	            		break;
	            	}
	            	// Ids without a case, such as 109, 111 or 220, are dropped after the loading
	            	// dialog has been closed.
	            	default:
	            		break;
	            }			
            }
        }
    }
}
