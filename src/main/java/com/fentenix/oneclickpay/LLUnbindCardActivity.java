package com.fentenix.oneclickpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.util.ResourceUtil;
import com.fentenix.fastpay.util.StringUtil;
import com.zenbevio.pay.sdk.model.CardInfo;

/**
 * 连连通道的新卡支付：证件号、（信用卡的有效期与 CVV2）、预留手机号与短信验证码，经收款平台 SDK 签约并支付。
 * 结果码：0 成功，1 初始化失败，2 支付失败（附 pay_error_retcode），3 取消
 */
public class LLUnbindCardActivity extends Activity {
    ZenbevioPayController payController;
    CountDownTimer smsCountdown;
    String expiryYear;
    String expiryMonth;
    TextView expiryText;
    /** CVV2，经安全键盘输入 */
    EditText queryInput;
    EditText phoneInput;
    SecureKeyboard cardQuery;
    private CardRequest card;
    private View creditCardInfoLayout;
    private EditText idInput;
    private EditText smsInput;
    private Button sendSmsButton;
    private Button payButton;
    private CheckBox protocolCheckBox;
    private Handler messageHandler = new PayResultHandler(this, (byte) 0);

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** 各输入项齐全且同意协议时支付按钮可用 */
    void onInputChanged() {
        payButton.setEnabled(missingInput() == null);
    }

    /** 第一个未填的项的提示，都已填时为 null */
    private String missingInput() {
        if (TextUtils.isEmpty(idInput.getText().toString())) {
            return "证件号码不能为空";
        }
        if (creditCardInfoLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(expiryText.getText().toString())) {
                return "请选择信用卡有效期";
            }
            if (TextUtils.isEmpty(queryInput.getText().toString())) {
                return "请输入卡后三位安全码";
            }
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            return "手机号码不能为空";
        }
        if (TextUtils.isEmpty(smsInput.getText().toString())) {
            return "短信验证码不能为空";
        }
        return protocolCheckBox.isChecked() ? null : "请同意一键支付协议";
    }

    boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else if (!phone.substring(0, 1).equalsIgnoreCase("1")) {
            showToast("请输入合法的手机号码");
            phoneInput.setText("");
        } else if (phone.length() != 11) {
            showToast("手机号码长度必须为11位");
        } else {
            return true;
        }
        phoneInput.requestFocus();
        return false;
    }

    /** 选好有效期后接着输入 CVV2 */
    static void askCvv2(LLUnbindCardActivity activity) {
        if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(activity.queryInput.getText().toString())) {
            activity.cardQuery.show("");
        }
    }

    static boolean validateInputs(LLUnbindCardActivity activity) {
        String missing = activity.missingInput();
        if (missing == null && !activity.validatePhone(activity.phoneInput.getText().toString())) {
            return false;
        }
        if (missing == null && activity.payController.paymentHandler == null) {
            missing = "请先获取短信验证码";
        }
        if (missing != null) {
            activity.showToast(missing);
        }
        return missing == null;
    }

    /** 以填好的卡信息和短信验证码支付 */
    static void submit(LLUnbindCardActivity activity) {
        CardInfo cardInfo = new CardInfo();
        cardInfo.setCard_no(activity.payController.cardNumber);
        cardInfo.setCard_type("1".equals(activity.card.cardType) ? "0" : "1");
        cardInfo.setId_no(activity.idInput.getText().toString());
        cardInfo.setBind_mob(activity.phoneInput.getText().toString());
        if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
            cardInfo.setVali_date(activity.expiryYear.substring(2) + activity.expiryMonth);
            cardInfo.setCvv2(activity.queryInput.getText().toString());
        }
        activity.payController.paymentHandler.pay(cardInfo, activity.smsInput.getText().toString());
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("支付未完成，是否退出?");
        builder.setNegativeButton("取消", new DialogNoOpListener(this));
        builder.setPositiveButton("确定", new DialogCloseListener(this));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "fentenix_oneclickpay_layout_pay_dialog"));
        payController = new ZenbevioPayController(this, messageHandler);
        payController.cardNumber = getIntent().getStringExtra("CARD_NO");
        payController.payResponse = (GetItemsMessageResponse) getIntent().getSerializableExtra("GetItemsMessageResponse");
        payController.orderInfo = (GetOrderMessageResponse) getIntent().getSerializableExtra("GetOrderMessageResponse");
        card = CardRequest.parse(payController.payResponse.cardInfo);

        String cardType = getResources().getStringArray(ResourceUtil.getArrayId(this, "card_type"))[Integer.parseInt(card.cardType) - 1];
        ((TextView) findViewById(ResourceUtil.getId(this, "pay_amount"))).setText(String.format(ResourceUtil.getString(this, "pay_amount"),
                String.format("%2.2f", payController.orderInfo.amount.intValue() / 100f)));
        ((TextView) findViewById(ResourceUtil.getId(this, "bank_name"))).setText(card.bankName + cardType);
        ((TextView) findViewById(ResourceUtil.getId(this, "card_no"))).setText(StringUtil.maskString(payController.cardNumber));

        // 姓名与支付密码不经此通道提交；有效期与 CVV2 只有信用卡需要
        findViewById(ResourceUtil.getId(this, "gp_card_holder_name")).setVisibility(View.GONE);
        findViewById(ResourceUtil.getId(this, "gp_card_password")).setVisibility(View.GONE);
        creditCardInfoLayout = findViewById(ResourceUtil.getId(this, "gp_credit_card_info"));
        creditCardInfoLayout.setVisibility("2".equals(card.cardType) ? View.VISIBLE : View.GONE);
        idInput = (EditText) findViewById(ResourceUtil.getId(this, "identifyNumber"));
        expiryText = (TextView) findViewById(ResourceUtil.getId(this, "validateTextView"));
        queryInput = (EditText) findViewById(ResourceUtil.getId(this, "cvv2_id"));
        queryInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        queryInput.setFocusable(false);
        cardQuery = new SecureKeyboard(this, ResourceUtil.getString(this, "card_end_dim"));
        cardQuery.bindTextView(queryInput);
        phoneInput = (EditText) findViewById(ResourceUtil.getId(this, "phoneNumber"));
        smsInput = (EditText) findViewById(ResourceUtil.getId(this, "smsCode"));
        sendSmsButton = (Button) findViewById(ResourceUtil.getId(this, "sendSmsButton"));
        payButton = (Button) findViewById(ResourceUtil.getId(this, "payButton"));
        payButton.setEnabled(false);
        protocolCheckBox = (CheckBox) findViewById(ResourceUtil.getId(this, "protocolCheckBox"));
        TextView agree = (TextView) findViewById(ResourceUtil.getId(this, "agree"));
        agree.setText(Html.fromHtml("同意<a href=\"www.sina.com\">一键支付协议</a>"));

        smsCountdown = new CountDownTimer(60000, 1000) {
            public void onTick(long left) {
                sendSmsButton.setEnabled(false);
                sendSmsButton.setText((left + 999) / 1000 + "秒后重发");
            }

            public void onFinish() {
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText("获取验证码");
            }
        };

        idInput.addTextChangedListener(new CardNoWatcher(this));
        ((EditText) findViewById(ResourceUtil.getId(this, "ownerNameEditText"))).addTextChangedListener(new NameWatcher(this));
        expiryText.addTextChangedListener(new CardExpiryWatcher(this));
        expiryText.setOnClickListener(new ExpiryPickerClickListener(this));
        queryInput.setOnClickListener(new QueryClickListener(this));
        queryInput.setOnFocusChangeListener(new QueryFocusListener(this));
        cardQuery.setOnInputListener(new InputTextCallback(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        smsInput.addTextChangedListener(new CodeWatcher(this));
        sendSmsButton.setOnClickListener(new SendSmsClickListener(this));
        protocolCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        agree.setOnClickListener(new AgreementClickListener(this));
        payButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在处理中,请稍候...");
        dialog.setCancelable(false);
        return dialog;
    }
}
