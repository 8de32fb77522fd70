/*
 * Holds the Chinese user-facing text of a payment client as public static final String fields plus
 * two String arrays. The fields are grouped loosely by screen: update prompts, SMS payment, card
 * top-up, account registration and login, and balance and fee messages. There are no methods and
 * no state, so callers read the fields directly. Many entries are java.util.Formatter patterns
 * with positional %n$s slots that the caller must fill in the right order; the rest are shown as
 * they stand. A few fields hold ASCII parameter key names rather than display text.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

/**
 * Every String field here is a constant expression, so javac copies its value into each class that
 * reads it, and an edited value reaches those callers only after they are recompiled too. The two
 * array fields are not constants and are read at run time.
 */
public class String_List {
	/**
	 * This is a compile-time constant like the rest, so a class compiled against an earlier copy
	 * of this class keeps the value it was built with.
	 */
	public final static String Version = "3.2.60";
	public final static String pay_client_update = "版本升级";
	/**
	 * This is the mandatory-update wording, which tells the user to update first; the optional
	 * wording, which asks whether to update, is pay_confirm_update.
	 */
	public final static String pay_important_update = "已经有新版本啦，为了更好地体验安全支付服务，请先更新版本，谢谢！";
	public final static String pay_confirm_install_hint = "安装提示";
	/**
	 * The embedded \n\n renders this as two paragraphs: first the reason for installing, then the
	 * instruction to tap confirm.
	 */
	public final static String pay_confirm_install = "为保证您的交易安全，需要您安装支付宝安全支付服务，才能进行付款。\n\n点击确定，立即安装。";
	public final static String pay_confirm_update = "已经有新版本啦, 是否进行更新?";
	public final static String pay_wait_query = "稍后查询";
	public final static String pay_query_payresult_time_out = "未查到支付结果，是否继续查询?";
	public final static String pay_sms_not_reach_50 = "抱歉! 短信暂未收到,是否继续发送短信?";
	public final static String pay_sms_send_50 = "再次发送";
	public final static String pay_sms_cancel_50 = "取消发送";
	/**
	 * Each pay_tenpay_err_ field name ends in an eight-digit number, and only seven such numbers
	 * have entries. Code that maps a number to one of these fields must handle numbers with no
	 * entry; pay_tenpay_err_data is the general error text.
	 */
	public final static String pay_tenpay_err_66200000 = "网络异常";
	public final static String pay_tenpay_err_66200001 = "服务端系统繁忙";
	public final static String pay_tenpay_err_66200002 = "共享登录商户身份验证失败";
	public final static String pay_tenpay_err_66200004 = "内存访问出错";
	public final static String pay_tenpay_err_66210013 = "查询订单信息出错";
	public final static String pay_tenpay_err_66210020 = "暂不支持此支付类型";
	public final static String pay_tenpay_err_66210035 = "此订单已支付成功，请勿重复支付";
	public final static String pay_tenpay_err_data = "应用出现异常，请退出重新登录";
	public final static String pay_tenpay_init = "正在初始化,请稍侯...";
	public final static String pay_tenpay_title = "财付通提示";

	public final static String pay_pay_type = "支付方式";
	/**
	 * %1$s takes the name of the field being checked; for example, filling it with "卡号" gives
	 * "卡号输入应为数字,请重新输入！".
	 */
	public final static String pay_card_input_error = "%1$s输入应为数字,请重新输入！";

	public final static String pay_szf_pwd_input_label = "卡密:";
	public final static String pay_szf_card_style_label = "卡类型:";
	/**
	 * This hint only states an 8 to 21 digit range and enforces nothing, so any length check must
	 * keep to the same range in its own code.
	 */
	public final static String pay_szf_edit_hint_label = "8~21位数字";
	public final static String pay_szf_yuan = "单位:元";
	public final static String pay_szf_deno_label = "其它面额(元):";
	public final static String pay_szf_new_deno_label = "卡面额:";
	public final static String pay_szf_new_other_deno_label = "其它面额:";
	public final static String pay_szf_card_input_label = "卡号:";

	/**
	 * There are three labels at indices 0 to 2, and any code that pairs a selected position with
	 * another list depends on this order.
	 */
	public static final String[] pay_shenzhoufu_charge_card_title = new String[] {
			"移动卡", "联通卡", "电信卡" };
	/**
	 * The eight preset denominations run from 5元 to 60元, and each already carries the 元 suffix, so
	 * turning one back into a number needs the suffix removed; for example, index 4 is "30元",
	 * which gives 30.
	 */
	public static final String[] pay_gamecard_deno = new String[] { "5元", "10元",
			"15元", "20元", "30元", "40元", "50元", "60元" };

	public final static String pay_dianka_deno_hint = "(单位:元)";
	public final static String pay_dianka_text_hint = "1~32数字或字母";

	public final static String pay_pwd_display_text = "密码可见";
	public final static String pay_tip2 = "元";

	public final static String wipay_sms_fail = "短信发送失败，请检查可能导致失败的原因：话费余额不足；手机信号异常；手机安全工具权限限制等";
	public final static String asyning_payresult = "正在同步信息,请稍侯...";
	public final static String wipay_pay_result_fail = "同步信息失败,为了防止金额损失,请及时联系客服.";
	public final static String wipay_pay_result_again = "同步信息失败,为了避免支付失败,请务必检查网络,再点击确定重试.";
	/**
	 * fee_rate and fee_rate_4_charge differ only in the verb: one says the fee is included in a
	 * payment, the other that it is deducted from a top-up. Filling fee_rate with "0.5" gives
	 * "包含0.5元手续费.".
	 */
	public final static String fee_rate = "包含%1$s元手续费.";
	public final static String fee_rate_4_charge = "扣除%1$s元手续费.";
	public final static String getting_wipayid = "正在获取订单号,请稍侯...";
	public final static String now_activing = "正在激活账户,请稍侯...";
	public final static String lead_reg_1 = "本次支付成功！\u00a0您账户有剩余金额，为了您账户安全，建议您立即设置账户信息。";
	public final static String lead_reg_2 = "本次支付成功！\u00a0因为您购买了%1$s商品，为了您账户安全，建议您设置账户名称和密码。";
	public final static String lead_reg_sure = "立即设置";

	public final static String lead_reg_cancel = "下次设置";

	public final static String outtimes_4_charge = "超过短信充值次数上限,请选择其它充值方式.";
	public final static String outtimes_4_pay = "超过短信支付次数上限,请选择其它支付方式.";

	public final static String pay_bbs = "没有最新公告";
	public final static String pay_loading_update_info = "正在更新信息，请稍候...";
	public final static String pay_shenzhoufu_paying = "正在支付,请稍侯...";
	public final static String pay_shenzhoufu_charging = "正在充值,请稍侯...";

	public final static String pay_check_sign_failed = "您的订单信息已被非法篡改。";

	public final static String pay_set_account_info = "设置账户";
	public final static String pay_phone_num_50 = "本手机号码的账号密码找回";

	public final static String pay_account = "账户信息";
	public final static String pay_account_user = "账户名称";
	public final static String pay_account_login_user_50 = "请输入账户名称";

	public final static String pay_account_pwd = "账户密码:";
	public final static String pay_account_confirm_pwd = "确认密码:";
	public final static String pay_account_old_pwd = "原  密  码:";
	public final static String pay_account_new_pwd = "新  密  码:";
	public final static String pay_account_hint = "6~32数字或字母";
	public final static String pay_account_user_50 = "账户名称:";

	/**
	 * The three slots, in order, are the destination number, the item bought and the price in
	 * yuan. The \n breaks give one line each, so a price of "2.00" ends the message with "资费:
	 * 2.00 元,不含通信费".
	 */
	public static final String pay_send_sms_tip = "您将发送短信到:   %1$s\n购买:   %2$s\n资费:   %3$s 元,不含通信费";
	public static final String pay_not_sim_50 = "无SIM卡不能发送短信";
	public static final String pay_not_sim_reg_50 = "无SIM卡,不支持手机号码注册";
	public static final String pay_reg_warn_50 = "本手机号码作为您的爱贝账号";
	public static final String pay_user_name_reg_50 = "用户名注册";

	public final static String pay_phonenum_reg_50 = "手机号注册";
	public final static String pay_sms_warn_50 = "手机号注册将会发送短信验证身份,0.1元通信费由运营商收取.";

	public final static String pay_exist_phone_50 = "手机号码已注册,不允许再次注册";
	public final static String pay_phone_warn_50 = "客服电话:";
	public final static String pay_phone_default_warn_50 = "400-00000000";

	public final static String pay_forget_password_50 = "忘记密码?";
	public final static String pay_account_pwd_modify_succ = "密码修改成功!";
	public final static String pay_account_pwd_modify_fail = "密码修改失败!";

	public final static String pay_forget_password_title_50 = "忘记密码";
	public final static String pay_reset_password_50 = "重置密码:";
	public final static String pay_login = "已有账户请登录";

	public final static String pay_reg_fail_50 = "手机号码注册失败";

	public final static String pay_login_50 = "登录";
	public final static String pay_reg_password_50 = "账户密码:";

	public final static String pay_login_pwd_50 = "账户密码:";
	public final static String pay_protocol_warn_50 = "同意服务协议";
	public final static String pay_protocol_warn = "请确认同意服务协议.";

	public static final String pay_init_error = "系统未初始化!";
	public static final String pay_please_input_account = "请输入%1$s";
	public static final String pay_is_exit = "确定放弃本次支付?";

	public final static String pay_login_pwd = "账户密码:";

	public final static String pay_Cancel = "取消";

	public final static String pay_networking = "正在连接支付中心，请稍后...";
	public final static String pay_paying = "正在支付中...";
	public final static String pay_paying_confirm = "正在支付确认中...";
	public final static String pay_querying_payresult = "正在查询支付结果，请稍候...";
	public final static String pay_getting_chr_trans_id = "正在获取充值流水号,请稍侯...";

	public final static String pay_getting_chargetype_list = "正在获取充值列表, 请稍侯...";

	public final static String pay_btn_cancel = "取消";
	public final static String pay_btn_sure = "确定";
	/**
	 * The amount messages split the failure cases into unparseable input, empty input, over 1000
	 * and under 1. The range 1 to 1000 is also written into pay_input_correct_deno, so changing a
	 * limit means editing every one of these texts.
	 */
	public final static String pay_input_amount_null_error = "您输入的金额不正确,请重新输入!";
	public final static String pay_input_amount_null_error1 = "输入的金额不能为空,请重新输入!";

	public final static String pay_input_amount_big_error = "输入的金额不能超过1000元,请重新输入!";
	public final static String pay_input_amount_small_error = "输入的最小金额为1元,请重新输入!";
	public final static String pay_input_amount_format_error = "您输入的金额不合法,请重新输入!";
	
	public final static String pay_charge_phone_tip = "在“充值%1$s”中可使用话费支付";
	public final static String pay_liandong_send_sms_fail = "短信发送失败，请检查可能导致失败的原因：话费余额不足；手机信号异常；手机安全工具权限限制等";

	public final static String pay_handling = "正在处理中...";

	public final static String pay_consume_query = "交易记录查询";
	/**
	 * This holds HTML anchor markup, so it shows as a link only in a view that parses HTML; as
	 * plain text the tags appear literally.
	 */
	public static final String pay_consume_query_text = "<a href=\"\">(查询交易记录)</a>";
	public final static String pay_quering_consume_history = "消费记录查询中，请稍候...";
	/**
	 * %1$s takes a currency name; filled with pay_v_name it reads "应用豆余额不足，请前往充值.".
	 * pay_pay_not_enough uses the same slot.
	 */
	public final static String pay_no_engouth_tip = "%1$s余额不足，请前往充值.";

	public final static String pay_switch_account = "切换账户";
	public final static String pay_switch_msg = "本机中有余额，登录操作会丢失，建议您先设置账户完善账户信息.";
	public final static String pay_go = "前往";

	/**
	 * pay_now_charge and pay_aibeibi are the same "%1$s:" label pattern, so filling either with
	 * pay_v_name gives "应用豆:".
	 */
	public final static String pay_now_charge = "%1$s:";
	public final static String pay_charge_not_support = "当前不支持应用豆充值";

	public final static String pay_go_pay = "前往支付";
	public final static String pay_charge = "充值";

	public final static String pay_deno_bigger = "所选面额小于支付金额.";
	public final static String pay_pricing = "正在处理中...";
	public final static String pay_v_name = "应用豆";
	public final static String pay_unit_name = "币";
	public final static String pay_aibeibi = "%1$s:";

	public final static String pay_back_aibeibi_text = "预计将到账";

	public final static String pay_card_charging = "正在查询充值结果，请稍候...";
	public final static String pay_is_overdue = "安全支付插件版本过低，无法进行支付，请下载最新版本";
	public final static String pay_pwd_null_50 = "账户密码不能为空";

	public final static String pay_pwd_length_more_32_50 = "账户密码长度不能大于16位";
	public final static String pay_pwd_length_less_6_50 = "账户密码长度不能小于6位";
	public final static String pay_account_remain = "请设置账户信息.";

	public static final String pay_account_tip = "注: 您的%1$s未设置,为了您的账户安全,请设置账户.";
	public static final String pay_account_ledreg_rereg = "为了您的账户安全，请注册";

	public final static String pay_not_account_50 = "没有应用豆账户?";

	public final static String pay_auto_get_50 = "随机";
	public final static String pay_Ensure = "确定";
	public final static String pay_pay_not_enough = "%1$s余额不足!";
	/**
	 * The _min_ pair says "at least N digits" and the _1 pair says "exactly N digits", with N as
	 * %1$s; filling pay_card_no_min_error_1 with "10" gives "卡号长度应为10位.".
	 */
	public final static String pay_card_no_min_error = "卡号长度应最小为%1$s位.";
	public final static String pay_card_no_min_error_1 = "卡号长度应为%1$s位.";
	public final static String pay_card_pwd_min_error = "卡密长度应最小为%1$s位.";
	public final static String pay_card_pwd_min_error_1 = "卡密长度应为%1$s位.";

	public final static String pay_btn_cancel_50 = "取消";
	public final static String pay_btn_reg_50 = "注册";

	public final static String pay_input_correct_deno = "输入面额范围应为1~1000元";
	public final static String pay_input_deno_error = "输入的面额不能低于实际支付金额,请重新输入!";
	public final static String pay_pleast_input_deno = "请输入卡面额";
	public final static String pay_pleast_input_id = "请输入卡号";
	public final static String pay_pleast_input_pwd = "请输入卡密码";
	public final static String pay_error_cardno = "卡号长度错误,请重新输入！";
	public final static String pay_error_cardpassword = "密码长度错误,请重新输入！";

	public static final String pay_error_pwd_to_cardno = "卡号对应的密码错误，请重新输入！";
	public final static String pay_active_username_not_null = "账号不可为空!";
	public final static String pay_active_username_longer = "账号长度为6-64字符!";
	public final static String pay_active_oldpwd_not_null = "原密码不可为空!";
	public final static String pay_active_oldpwd_longer = "原密码长度为6-64字符!";
	public final static String pay_active_newpwd_not_null = "新密码不可为空!";
	public final static String pay_active_newpwd_longer = "新密码长度为6-64字符!";
	public final static String pay_active_pwd_not_null = "密码不可为空!";
	public final static String pay_active_pwd_longer = "密码长度为6-64字符!";
	public final static String pay_active_pwd_noequals = "密码输入不一致!";
	public final static String pay_active_reg = "注册";

	public final static String pay_contact_warn_50 = "其他账号找回,请联系我们";
	public final static String pay_email_warn_50 = "客服邮箱:";
	public final static String pay_email_default_warn_50 = "service@paysupport.example";
	public final static String pay_btn_fast_reg_50 = "一键注册";
	public final static String pay_account_relogin = "请登录";

	public final static String pay_charge_tip = "应用豆：为您提供的虚拟币，在应用汇合作的游戏、音乐、阅读等产品中通行使用。";

	public final static String pay_charge_input_tip = "请选择充值金额:";

	public static final String pay_charge_input_hint = " (单位: 元)";
	public final static String pay_charge_option = "关于%1$s";

	/**
	 * These Hint fields hold ASCII key names, not Chinese display text. Their exact spelling
	 * counts wherever they are matched against order parameter names, so they must not be
	 * translated along with the rest.
	 */
	public final static String pay_out_trade_noHint = "out_trade_no";
	public final static String pay_subjectHint = "subject";

	public final static String pay_sellerHint = "seller";
	public final static String pay_charsetHint = "charset";

	public final static String pay_signTypeHint = "signType";
	public final static String pay_bodyHint = "body";

	public final static String pay_total_feeHint = "total_fee";
	public final static String pay_notify_urlHint = "notify_url";

	public final static String pay_partnerHint = "partner";

	public final static String pay_charge_tips = "充值到账户后,请使用%1$s进行支付.";
	public final static String pay_Retrieve_50 = "一键找回";
	
	public final static String pay_active_activing =  "正在登录中，请稍候...";

	public final static String pay_account_null_50 = "请输入账户名称";
	public final static String pay_account_password_hint_50 = "6-16个字符,区分大小写";
	public final static String pay_account_password_login_hint_50 = "请输入账户密码";
	public final static String pay_account_length_more_32_50 = "账户名称长度不能大于16位";
	public final static String pay_account_length_less_6_50 = "账户名称长度不能小于6位";
	public final static String pay_account_rules_50 = "账户名称不能为纯数字";
	public final static String pay_account_hint_50 = "6-16个数字与字母";

	public final static String pay_account_reg_50 = "账户注册";

	public final static String pay_account_cancel_login = "取消登录";
	
	public final static String pay_active_reging = "正在提交设置中，请稍候...";

	public final static String pay_account_50 = "账户登录";
	public final static String pay_btn_now = "立即查询";
	public final static String pay_btn_sure_50 = "登录账户";
	public final static String pay_card_charge_no_status = "充值尚未到账，请稍候...";
	public final static String pay_card_deno_label = "请选择%1$s面额:";
	public final static String pay_card_warn = "请确保所选面额与卡实际面额一致，否则将可能导致充值失败、意外销卡或资金损失。";
	public final static String pay_charge_btn_text = "充值%1$s";
	public final static String pay_charge_input_warn = "充值金额:";
	public final static String pay_charge_rate_error = "充值异常.";
	/**
	 * The four slots are the total, the goods price, the name of whoever charges the fee, and the
	 * fee. Each \n followed by two spaces starts an indented line of the breakdown.
	 */
	public final static String pay_charge_rate_msg = "本次共需支付:%1$s,其中:\n  商品价格:%2$s\n  %3$s收取手续费:%4$s.";
	public final static String pay_charge_warn = "请选择充值方式:";
	/**
	 * The five slots are the total deducted, the goods price, the yuan deposited, the coin count
	 * and the coin unit name. For example, ("10","6","4","40","应用豆") gives "总共扣除:10" followed by
	 * lines for 6元 and 4元（40个应用豆）.
	 */
	public final static String pay_deno_fast_pay = "总共扣除:%1$s,其中:\n  购买商品价格:%2$s元\n  存入应用豆:%3$s元（%4$s个%5$s）\n是否进行支付？";
	/**
	 * The slots are the price, the phone credit deducted, the surplus in yuan, the coin count and
	 * the unit name. The text presents the surplus as credit minus price, so the caller computes
	 * it; with price "6" and credit "10" it must pass "4".
	 */
	public final static String pay_deno_fast_pay4huajian = "购买本商品需支付%1$s元，需要扣除%2$s元话费，超出部分的%3$s元将自动充值到您账户，折合%4$s个%5$s。请确认是否支付？";
	public final static String pay_deno_no_charge_to_pay = "面额与支付金额不一致，不能进行支付，请选择其它面额或其它支付方式";
	public final static String pay_huajian_getting_trans_id = "正在获取支付订单号...";
	public final static String pay_modify_psd = "修改密码";
	public final static String pay_money_name = "账户余额: ";
	public final static String pay_network_unconnent = "网络连接失败，请检查网络！";
	public final static String pay_no_charge_history = "您暂时还没有充值记录";
	public final static String pay_no_consume_history = "您暂时还没有交易记录";
	public final static String pay_no_tip = "知道了，不再提示";
	public final static String pay_other_deno = "其它金额(元):";
	public final static String pay_please_input_cardno = "请输入%1$s话费卡卡号";
	public final static String pay_please_input_cardno2 = "请输入%1$s游戏点卡卡号";
	public final static String pay_please_input_cardpwd = "请输入%1$s话费卡密码";
	public final static String pay_please_input_cardpwd2 = "请输入%1$s游戏点卡密码";
	public final static String pay_please_input_confirm_pwd = "请输入确认密码";
	public final static String pay_please_input_new_pwd = "请输入新密码";
	public final static String pay_please_input_old_pwd = "请输入原密码";
	public final static String pay_please_input_pwd = "请输入账户密码";
	public final static String pay_push = "你已成功购买商品，本次支付金额为%1$s元，感谢您的支持！";
	public final static String pay_remote_call_failed = "Failure calling remote service";
	/**
	 * The wording matches wipay_sms_fail and pay_liandong_send_sms_fail apart from punctuation, so
	 * a change in the wording has to be made in all three fields.
	 */
	public final static String pay_send_sms_fail_50 = "短信发送失败,请检查可能导致失败的原因:话费余额不足;手机信号异常;手机安全工具权限限制等.";
	public final static String pay_tip1 = "本次支付金额为";
	public final static String pay_type_account = "余额:";
	public final static String pay_type_aibeiLabel = "应付:";
	/**
	 * %1$s is the currency name and %2$s is what one yuan buys; ("应用豆","10应用豆") gives
	 * "应用豆兑换比例：1元=10应用豆.".
	 */
	public final static String pay_type_tips = "%1$s兑换比例：1元=%2$s.";
	public final static String pay_type_warn1 = "请选择支付方式:";
	public final static String pay_warsid_error = "未设置商品信息!";
	/**
	 * The caller fills four slots here: the paying currency, the count, the unit and the rate.
	 */
	public final static String pay_yingyongdou_paytip = "您将使用%1$s支付%2$s个%3$s （1元=%4$s）,请确认.";
	/**
	 * The fee is added as %4$s, which moves the rate to %5$s. A caller that switches from
	 * pay_yingyongdou_paytip to this pattern must pass five arguments, or the rate slot gets no
	 * value.
	 */
	public final static String pay_yingyongdou_paytip4charge = "您将使用%1$s支付%2$s个%3$s （其中%4$s为支付手续费, 1元=%5$s）, 请确认.";
	public final static String pay_yinlian_geting = "正在跳转银联支付，请稍侯...";
	/**
	 * This uses a plain %s rather than %1$s; with a single argument both forms give the same
	 * result, so "5" becomes "5元".
	 */
	public final static String pay_yuan = "%s元";

	/**
	 * apay_price_tv_1 to apay_price_tv_3 have no slots and begin or end with spaces and
	 * punctuation, so they read correctly only when joined with values placed between them.
	 */
	public final static String apay_cp_phone_label = "客服: ";
	public static final String apay_price_tv_1 = "应付金额: ";
	public static final String apay_price_tv_2 = "元";
	public static final String apay_price_tv_3 = ", 或";
	public static final String apay_more_pay = "<a href=\" = \">其他支付</a>";
}
