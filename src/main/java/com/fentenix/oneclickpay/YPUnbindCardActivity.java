/*
 * Screen where the user supplies the card details a one-click payment still needs, then pays.
 * onCreate loads the card number, items and order from the launching intent into a
 * PayTaskController, shows bank, masked card number and amount, hides every input panel and
 * reveals only those named in cardParamNames. Several attached listeners call updatePayButtonState
 * after each change, so the pay button stays enabled only while every visible panel holds
 * acceptable input. Panel visibility is the shared state: validateInputs and submitInputParams
 * read it to choose which fields to check and send, and results come back on messageHandler.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.fastpay.keyboard.SecureKeyboard;
import com.fentenix.fastpay.model.base.ParamItem;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.util.ResourceUtil;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.util.StringUtil;

import java.util.ArrayList;

/**
 * 输入卡信息界面
 * 
 */
public class YPUnbindCardActivity extends Activity {

    /** 证件类型名称数组 **/
    private String[] idTypeNames = new String[] { "身份证" };
    /** 卡对应的银行 **/
    private String cardBankName;
    /** 卡对应的模式后的卡号 **/
    private String maskedCardNo;
    /** 控制器 **/
    PayTaskController payTask;
    /**
     * 支付密码展示面板
     */
    private View passwordLayout;
    /**
     * 持卡人姓名展示面板
     */
    View cardHolderLayout;
    EditText ownerNameEdit;
    /**
     * 证件类型号码展示面板
     */
    View identifyLayout;
    EditText identifyNumberEdit;
    /**
     * 信用卡信息展示面板
     */
    View creditCardInfoLayout;
    TextView validateTextView;
    /**
     * A plain TextView rather than an EditText; its text arrives through secureKeyboard, which
     * onCreate binds to it.
     */
    TextView cvv2Edit;
    /**
     * 手机号码展示面板
     */
    View phoneLayout;
    EditText phoneNumberEdit;
    /**
     * 短信验证号码展示面板
     */
    View smsLayout;
    EditText smsCodeEdit;
    /** 协议同意划框面板 **/
    CheckBox protocolCheckBox;
    private TextView agreeTextView; // 协议文字
    private TextView bankNameView;
    private TextView cardNoView;
    private TextView amountView;
    /**
     * Sent as TimeAvailable; when the credit card panel is visible the year must hold at least two
     * characters, because submitInputParams drops the first two.
     */
    String expiryYear;
    String expiryMonth;

    private Button payButton;
    /**
     * Sent unchanged as CDTType whenever the identity panel is visible.
     */
    String cdtType;

    /**
     * Built at field initialisation, so it already exists when onCreate hands it to the
     * controller.
     */
    private Handler messageHandler = new YPPayResultHandler(this);
    SecureKeyboard secureKeyboard;
    /**
     * Reused for every submission; submitInputParams clears it first, so items never pile up
     * across attempts.
     */
    ArrayList cardParams = new ArrayList();

    /**
     * 弹出提示信息
     * 
     * @param toastStr 提示信息
     */
    private void showToast(String toastStr) {
        Toast.makeText(YPUnbindCardActivity.this, toastStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据各输入框内容刷新支付按钮的可用状态
     */
    static void updatePayButtonState(YPUnbindCardActivity activity) {
	// Checks visible panels in a fixed order and disables the button at the first unmet
	// requirement; hidden panels are skipped. Emptiness is tested before substring(0, 1), which
	// would throw on empty text. A phone passes only if it starts with 1 and is exactly 11
	// characters, so a 10-character number starting with 1 keeps the button disabled. The button
	// is enabled only when every check passes, including a ticked protocol box if that box is
	// visible.
	if (activity.cardHolderLayout.getVisibility() == View.VISIBLE &&
	    TextUtils.isEmpty(activity.ownerNameEdit.getText().toString())) {
	    activity.setSubmitEnabled(false);
	} else if (activity.identifyLayout.getVisibility() == View.VISIBLE &&
		   TextUtils.isEmpty(activity.identifyNumberEdit.getText().toString())) {
	    activity.setSubmitEnabled(false);
	} else {
	    if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
		if (TextUtils.isEmpty(activity.cvv2Edit.getText().toString())) {
		    activity.setSubmitEnabled(false);
		    return;
		}
		if (TextUtils.isEmpty(activity.validateTextView.getText().toString())) {
		    activity.setSubmitEnabled(false);
		    return;
		}
	    }
	    if (activity.phoneLayout.getVisibility() == View.VISIBLE) {
		if (TextUtils.isEmpty(activity.phoneNumberEdit.getText().toString())) {
		    activity.setSubmitEnabled(false);
		    return;
		}
		if (!(activity.phoneNumberEdit.getText().toString()).substring(0, 1).equalsIgnoreCase("1")) {
		    activity.setSubmitEnabled(false);
		    return;
		}
		if (activity.phoneNumberEdit.getText().toString().length() != 11) {
		    activity.setSubmitEnabled(false);
		    return;
		}
	    }
	    if (activity.smsLayout.getVisibility() == View.VISIBLE &&
		TextUtils.isEmpty(activity.smsCodeEdit.getText().toString())) {
		activity.setSubmitEnabled(false);
	    } else if (activity.protocolCheckBox.getVisibility() == View.VISIBLE &&
		       !activity.protocolCheckBox.isChecked()) {
		activity.setSubmitEnabled(false);
	    } else {
		activity.setSubmitEnabled(true);
	    }
	}
    }

    /**
     * 校验输入内容，不合法时提示用户
     */
    static Boolean validateInputs(YPUnbindCardActivity activity) {
	// Follows the same order as updatePayButtonState, but reports the first problem with a toast
	// and usually moves focus to that field before returning false. For the credit card panel only
	// the CVV is checked, not the expiry text, and a phone not starting with 1 is also cleared.
	Boolean valid;
	if (activity.cardHolderLayout.getVisibility() == View.VISIBLE &&
	    TextUtils.isEmpty(activity.ownerNameEdit.getText().toString())) {
	    activity.showToast("请输入持卡人姓名");
	    activity.ownerNameEdit.requestFocus();
	    valid = false;
	} else if (activity.identifyLayout.getVisibility() == View.VISIBLE &&
		   TextUtils.isEmpty(activity.identifyNumberEdit.getText().toString())) {
	    activity.showToast("证件号码不能为空");
	    activity.identifyNumberEdit.requestFocus();
	    valid = false;
	} else if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE &&
		   TextUtils.isEmpty(activity.cvv2Edit.getText().toString())) {
	    activity.showToast("请输入卡后三位安全码");
	    valid = false;
	} else {
	    if (activity.phoneLayout.getVisibility() == View.VISIBLE) {
		String phone = activity.phoneNumberEdit.getText().toString();
		Boolean phoneValid;
		if (TextUtils.isEmpty(phone)) {
		    activity.showToast("手机号码不能为空");
		    activity.phoneNumberEdit.requestFocus();
		    phoneValid = false;
		} else if (!phone.substring(0, 1).equalsIgnoreCase("1")) {
		    activity.showToast("请输入合法的手机号码");
		    activity.phoneNumberEdit.setText("");
		    activity.phoneNumberEdit.requestFocus();
		    phoneValid = false;
		} else if (phone.length() != 11) {
		    activity.showToast("手机号码长度必须为11位");
		    activity.phoneNumberEdit.requestFocus();
		    phoneValid = false;
		} else {
		    phoneValid = true;
		}
		if (!phoneValid) {
		    activity.phoneNumberEdit.requestFocus();
		    return false;
		}
	    }
	    if (activity.smsLayout.getVisibility() == View.VISIBLE &&
		TextUtils.isEmpty(activity.smsCodeEdit.getText().toString())) {
		activity.showToast("短信验证码不能为空");
		activity.smsCodeEdit.requestFocus();
		valid = false;
	    } else if (activity.protocolCheckBox.getVisibility() == View.VISIBLE &&
		       !activity.protocolCheckBox.isChecked()) {
		activity.showToast("请同意一键支付协议");
		valid = false;
	    } else {
		valid = true;
	    }
	}
	return valid;
    }

    /**
     * 收集展示中的输入项并提交
     */
    static void submitInputParams(YPUnbindCardActivity activity) {
	// Builds the request from visible panels only, in the order name, identity type and number,
	// expiry and CVN2, phone, SMS code. The list then goes to payTask, which posts its busy
	// message and starts the HTTP call.
	activity.cardParams.clear();
	if (activity.cardHolderLayout.getVisibility() == View.VISIBLE) {
	    ParamItem nameItem = new ParamItem();
	    nameItem.name = "Name";
	    nameItem.value = activity.ownerNameEdit.getText().toString();
	    activity.cardParams.add(nameItem);
	}
	if (activity.identifyLayout.getVisibility() == View.VISIBLE) {
	    ParamItem typeItem = new ParamItem();
	    typeItem.name = "CDTType";
	    typeItem.value = activity.cdtType;
	    activity.cardParams.add(typeItem);
	    ParamItem numItem = new ParamItem();
	    numItem.name = "CDTNum";
	    numItem.value = activity.identifyNumberEdit.getText().toString();
	    activity.cardParams.add(numItem);
	}
	if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
	    ParamItem timeItem = new ParamItem();
	    timeItem.name = "TimeAvailable";
	    // Keeps the year from its third character on and appends the month, so year ABCD with
	    // month MM becomes CDMM.
	    timeItem.value = activity.expiryYear.substring(2) + activity.expiryMonth;
	    activity.cardParams.add(timeItem);
	    ParamItem cvnItem = new ParamItem();
	    cvnItem.name = "CVN2";
	    cvnItem.value = activity.cvv2Edit.getText().toString();
	    activity.cardParams.add(cvnItem);
	}
	if (activity.phoneLayout.getVisibility() == View.VISIBLE) {
	    ParamItem phoneItem = new ParamItem();
	    phoneItem.name = "PhoneNum";
	    phoneItem.value = activity.phoneNumberEdit.getText().toString();
	    activity.cardParams.add(phoneItem);
	}
	if (activity.smsLayout.getVisibility() == View.VISIBLE) {
	    ParamItem smsItem = new ParamItem();
	    smsItem.name = "SmsCheckCode";
	    smsItem.value = activity.smsCodeEdit.getText().toString();
	    activity.cardParams.add(smsItem);
	}
	activity.payTask.submitCardParams(activity.cardParams);
    }

    /**
     * Back does not close the screen directly: a confirmation dialog opens instead, and its cancel
     * and confirm buttons each get a listener holding this activity.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("支付未完成，是否退出?");
        builder.setNegativeButton("取消", new NoopDialogListener(this));
        builder.setPositiveButton("确定", new CloseResultDialogListener(this));
        builder.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	// The layout and every view id are looked up by name through ResourceUtil, so these names must
	// match the packaged resources.
	setContentView(ResourceUtil.getLayoutId(this, "fentenix_oneclickpay_layout_pay_dialog")); // 使用布局脚本
	// The controller reports progress and results to messageHandler.
	this.payTask = new PayTaskController(this, messageHandler); // 初始化控制器
	// 初始化属性
	if (this.payTask.itemsResponse == null) {
	    // A new controller has no itemsResponse, so these values always come from the intent,
	    // which must carry all three extras.
	    this.payTask.cardNo = (String)this.getIntent().getSerializableExtra("CARD_NO");
	    this.payTask.itemsResponse = (GetItemsMessageResponse)this.getIntent().getSerializableExtra("GetItemsMessageResponse");
	    this.payTask.orderResponse = (GetOrderMessageResponse)this.getIntent().getSerializableExtra("GetOrderMessageResponse");
	}

	payTask.cardTypeInfo = CardRequest.parse(this.payTask.itemsResponse.cardInfo);
	// The list is fixed here, so only the phone and credit card panels are revealed below and the
	// other panels stay hidden.
	this.payTask.cardParamNames = new String[]{"PhoneNum","CVN2","TimeAvailable"};
	 // cardType is a 1-based index into the card_type array: a value of 1 picks the first entry,
	 // whose text is appended to the bank name.
	 String cardType =
		 this.getResources().getStringArray(ResourceUtil.getArrayId(this, "card_type"))[Integer
	 					.parseInt(payTask.cardTypeInfo.cardType) - 1];
	cardBankName = payTask.cardTypeInfo.bankName + cardType;
	maskedCardNo = StringUtil.maskString(payTask.cardNo);

	// 获取消费金额，并告知用户
	amountView = (TextView)this.findViewById(ResourceUtil.getId(this, "pay_amount"));
	// The amount is in hundredths: 1250 becomes 12.5 and is formatted as 12.50 before being placed
	// into the pay_amount template.
	float amount = payTask.orderResponse.amount.intValue() / 100f;
	String text = String.format(ResourceUtil.getString(this, "pay_amount"), String.format("%2.2f", amount));
	amountView.setText(text);

	bankNameView = (TextView)this.findViewById(ResourceUtil.getId(this, "bank_name"));
	bankNameView.setText(cardBankName);

	cardNoView = (TextView)this.findViewById(ResourceUtil.getId(this, "card_no"));
	cardNoView.setText(maskedCardNo);

	// 设置为不对用户展示所有输入框 - begin
	cardHolderLayout = this.findViewById(ResourceUtil.getId(this, "gp_card_holder_name"));
	ownerNameEdit = (EditText)this.findViewById(ResourceUtil.getId(this, "ownerNameEditText"));
	
	identifyLayout = this.findViewById(ResourceUtil.getId(this, "gp_card_holder_identify"));
	identifyNumberEdit = (EditText)this.findViewById(ResourceUtil.getId(this, "identifyNumber"));

	creditCardInfoLayout = this.findViewById(ResourceUtil.getId(this, "gp_credit_card_info"));
	validateTextView = (TextView)this.findViewById(ResourceUtil.getId(this, "validateTextView"));
	cvv2Edit = (TextView)this.findViewById(ResourceUtil.getId(this, "cvv2_id"));
	
	//初始化安全键盘
	secureKeyboard = new SecureKeyboard(this, ResourceUtil.getString(this, "card_end_dim"));
	// CVV entry goes through the secure keyboard; the field is made password-styled and
	// non-focusable, so its text is masked and it never takes focus itself.
	secureKeyboard.bindTextView(cvv2Edit);

	cvv2Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	cvv2Edit.setFocusable(false);

	passwordLayout = this.findViewById(ResourceUtil.getId(this, "gp_card_password"));

	phoneLayout = this.findViewById(ResourceUtil.getId(this, "gp_card_holder_phone"));
	phoneNumberEdit = (EditText)this.findViewById(ResourceUtil.getId(this, "phoneNumber"));

	smsLayout = this.findViewById(ResourceUtil.getId(this, "gp_card_holder_phone_valid"));
	smsCodeEdit = (EditText)this.findViewById(ResourceUtil.getId(this, "smsCode"));

	payButton = (Button)this.findViewById(ResourceUtil.getId(this, "payButton"));
	// Starts disabled and is enabled only through updatePayButtonState.
	setSubmitEnabled(false);

	protocolCheckBox = (CheckBox)this.findViewById(ResourceUtil.getId(this, "protocolCheckBox"));

	agreeTextView = (TextView)this.findViewById(ResourceUtil.getId(this, "agree"));
	// The agreement phrase is rendered from HTML; taps on this view are handled by
	// AgreementOpenListener, which opens AgreementActivity.
	agreeTextView.setText(Html.fromHtml("同意<a href=\"www.sina.com\">一键支付协议</a>"));

	// 设置为不对用户展示所有输入框 - end
	passwordLayout.setVisibility(View.GONE);
	// Every panel is hidden first, so only those named in cardParamNames become visible; the
	// password panel is never revealed.
	cardHolderLayout.setVisibility(View.GONE);
	phoneLayout.setVisibility(View.GONE);
	smsLayout.setVisibility(View.GONE);
	creditCardInfoLayout.setVisibility(View.GONE);
	identifyLayout.setVisibility(View.GONE);

	// 对于不同参数要求/不同访问数据展示不同的输入框 - begin
	if (payTask.cardParamNames != null) {
	    for (int i = 0; i < payTask.cardParamNames.length; i++) {
		// Names match case-insensitively, duplicates are harmless and unrecognised names are
		// ignored; CVN2 and TimeAvailable share one panel, as do CDTType and CDTNum.
		if (payTask.cardParamNames[i].equalsIgnoreCase("CardPwd")) {
		    // 支付密码面板保持隐藏
		} else if (payTask.cardParamNames[i].equalsIgnoreCase("Name")) {
		    cardHolderLayout.setVisibility(View.VISIBLE);
		} else if (payTask.cardParamNames[i].equalsIgnoreCase("PhoneNum")) {
		    phoneLayout.setVisibility(View.VISIBLE);
		} else if (payTask.cardParamNames[i].equalsIgnoreCase("SmsCheckCode")) {
		    smsLayout.setVisibility(View.VISIBLE);
		} else if (payTask.cardParamNames[i].equalsIgnoreCase("CVN2") || payTask.cardParamNames[i].equalsIgnoreCase("TimeAvailable")) {
		    creditCardInfoLayout.setVisibility(View.VISIBLE);
		} else if (payTask.cardParamNames[i].equalsIgnoreCase("CDTType") || payTask.cardParamNames[i].equalsIgnoreCase("CDTNum")) {
		    identifyLayout.setVisibility(View.VISIBLE);
		}
	    }
	}
	if (creditCardInfoLayout.getVisibility() == View.VISIBLE) {
	    // With the credit card panel shown, initial focus goes to the none_et view rather than to
	    // an input field.
	    findViewById(ResourceUtil.getId(this, "none_et")).requestFocus();
	}
	// 对于不同参数要求/不同访问数据展示不同的输入框 - end
	cvv2Edit.setOnClickListener(new UnbindSubmitListener(this));
	cvv2Edit.addTextChangedListener(new UnbindTextWatcher(this));
	validateTextView.addTextChangedListener(new CardTextWatcher(this));
	identifyNumberEdit.addTextChangedListener(new IdentifyNumberWatcher(this));
	phoneNumberEdit.addTextChangedListener(new PhoneNumberWatcher(this));
	smsCodeEdit.addTextChangedListener(new SmsCodeWatcher(this));
	protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
	agreeTextView.setOnClickListener(new AgreementOpenListener(this));
	cvv2Edit.setOnFocusChangeListener(new CvvFocusListener(this));
    
	secureKeyboard.setOnInputListener(new CardNumberCallback(this));
	payButton.setOnClickListener(new UnbindClickListener(this));

	validateTextView.setOnClickListener(new ExpiryDateClickListener(this));

    }

    /**
     * 根据事件类型生成对应的弹出框 - 繁忙
     */
    @Override
    protected Dialog onCreateDialog(int id) {
	// Every id yields a plain ProgressDialog; its text is set later in onPrepareDialog.
	ProgressDialog loadingDialog;
	switch (id) {
	case 3:
	    loadingDialog = new ProgressDialog(this);
	    break;
	default:
	    loadingDialog = new ProgressDialog(this);
	}
	return loadingDialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
	// Only id 3 gets the processing message and is made non-cancelable, so the user cannot dismiss
	// it while a request runs; other ids get the default preparation.
	switch (id) {
	case 3:
	    ((ProgressDialog)dialog).setMessage("正在处理中,请稍候...");
	    ((ProgressDialog)dialog).setCancelable(false);
	    break;
	default:
	    super.onPrepareDialog(id, dialog);
	}

    }

    /**
     * The only place that toggles the pay button, used by onCreate and updatePayButtonState.
     */
    private void setSubmitEnabled(boolean enabled) {
	payButton.setEnabled(enabled);
    }
}
