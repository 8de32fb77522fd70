/*
 * Account-center home page: it shows the signed-in account's name, id, last login time and
 * phone/QQ binding state, and lets the user change the password, bind a new phone or QQ, or switch
 * account. onViewCreated looks up every view, stores the five collapsible areas in sectionAreas,
 * attaches listener objects that hold this fragment, and posts a delayed UpdateViewTask. The
 * static helpers take the page as an argument, read its EditText fields, check the input, and
 * either shake the offending field or show a loading dialog and hand the request to AppListLoader
 * with a callback. updateViewByAccount and updateBindInfo refill the labels from an Account and
 * collapse every section.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Layout ids are resolved by name through Res.getResId, so each id string below must exist in the
 * host's resources or findViewById returns null.
 */
public class FragCenterFirstPage extends Fragment {

    private TextView usernameView;
    private TextView openIdView;
    private TextView lastLoginView;

    private TextView bindPhoneMsgView;
    private TextView bindPhoneStateView;

    private TextView bindQqMsgView;
    private TextView bindQqStateView;
    private CheckBox showPswCheck;

    private ImageView snsIconView;

    private LinearLayout cgpswLayout;
    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout cgacLayout;

    private Button changePswButton;
    private Button bindPhoneButton;
    private Button bindQqButton;
    private Button cancellationButton;
    private Button getCaptchaButton;
    private Button bindPhoneOriginalButton;

    private TextView switchAccountView;
    private TextView accountTipView;

    private LinearLayout changePswArea;
    private LinearLayout bindPhoneArea;
    private LinearLayout originalPhoneArea;
    private LinearLayout bindQqArea;
    private LinearLayout cancellationArea;

    EditText originalPhoneInput;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText phoneInput;
    EditText phoneCaptchaInput;
    EditText qqInput;

    private RelativeLayout changePswShowLayout;
    private RelativeLayout bindPhoneShowLayout;
    private RelativeLayout bindQqShowLayout;
    private RelativeLayout cancellationShowLayout;

    /**
     * Holds the five collapsible areas by index: 0 change password, 1 bind phone, 2 bind QQ, 3
     * cancellation, 4 original phone. toggleSection and hideSection index into it, so it must be
     * filled in onViewCreated before they run.
     */
    LinearLayout[] sectionAreas;

    /**
     * Used with String.format, so the %1$s slot receives either the masked number or unboundText.
     */
    private String phoneFormat = "手机号：%1$s";
    private String qqFormat = "QQ号：%1$s";

    private String unboundText = "未绑定";
    /**
     * Shown as the action caption when nothing is bound; changeActionText replaces it once a value
     * exists.
     */
    private String bindActionText = ">立即绑定";
    private String changeActionText = ">修改绑定";

    private String lastLoginFormat = "您最近一次的登录时间：%1$s";

    boolean passwordShown = false;
    boolean bindingNewPhone;

    /**
     * 获取绑定新手机的验证码
     */
    static void requestPhoneCaptcha(FragCenterFirstPage page) {
        // Only checks that a number was typed; any non-blank text is sent on to the loader.
        String phone = page.phoneInput.getText().toString();
        if (phone != null && !phone.trim().equals("")) {
            // The send time is stored under FragRegist's key, so this cooldown is shared with the
            // registration page; -1 means nothing has been stored.
            long lastTime = PasswordEncoder.getLong(FragRegist.lastCaptureTimeKey);
            long now = System.currentTimeMillis();
            // 60秒内不允许重复获取验证码
            if (lastTime != -1L && 60000L + lastTime > now) {
                // Remaining seconds are 60 minus the whole seconds elapsed: a request made 12.5 s
                // ago gives (12500 / 1000) = 12, so the toast says 48.
                String msg = String.format("点击过于频繁，还需要等待%1$s秒",
                        String.valueOf(60 - (int) ((now - lastTime) / 1000L)));
                UiHelper.showToast(page.getActivity(), msg);
            } else {
                // The timestamp is saved before the request goes out, so a failing request still
                // starts the 60-second cooldown.
                PasswordEncoder.putLong(FragRegist.lastCaptureTimeKey, now);
                UiHelper.showLoading("获取中...", page.getActivity());
                AppListLoader.getInstance(page.getActivity(), null).getCapcode(phone, 110);
            }
        } else {
            // Clearing whitespace-only input before the shake leaves the field empty for the next
            // try.
            if (phone != null) {
                page.phoneInput.setText("");
            }
            page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResId("anim", "yyh_anim_repeat_tran")));
        }
    }

    /**
     * 展开或收起指定区域
     */
    static void toggleSection(FragCenterFirstPage page, int index) {
        // For YYH_ACCOUNT users the areas behave as an accordion: the clicked one flips between
        // GONE and VISIBLE and every other open one is closed. For other account types only the
        // clicked area flips and the rest keep their state.
        if (AccountManager.getCurrentUser().accountType.equals("YYH_ACCOUNT")) {
            System.out.println("if");
            // 只展开被点击的区域，其余区域收起
            for (int i = 0; i < 5; i++) {
                if (i == index) {
                    page.sectionAreas[i].setVisibility(
                            page.sectionAreas[i].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                } else if (page.sectionAreas[i].getVisibility() == View.VISIBLE) {
                    page.sectionAreas[i].setVisibility(View.GONE);
                }
            }
            return;
        }
        System.out.println("else:" + index);
        page.sectionAreas[index].setVisibility(
                page.sectionAreas[index].getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty or null list shows an error toast instead of opening the dialog.
     */
    static void showSubAccountDialog(FragCenterFirstPage page, List list) {
        if (list != null && list.size() > 0) {
            new SubAccountDialog(page.getActivity(), list, new UserChangeCallback(page)).show();
        } else {
            UiHelper.showToast(page.getActivity(), "访问出错");
        }
    }

    /**
     * 修改密码
     */
    static void changePassword(FragCenterFirstPage page) {
        // Both passwords must be non-empty and pass UiHelper.isValidPasswordLength; the old one is
        // checked first, so only one field shakes per click.
        String oldPassword = page.oldPasswordInput.getText().toString();
        String newPassword = page.newPasswordInput.getText().toString();
        if (oldPassword != null && !oldPassword.equals("") && UiHelper.isValidPasswordLength(oldPassword)) {
            if (newPassword != null && !newPassword.equals("") && UiHelper.isValidPasswordLength(newPassword)) {
                UiHelper.showLoading("修改中...", page.getActivity());
                // Both passwords are encoded with PasswordEncoder before sending, while the
                // callback receives the new password as typed.
                AppListLoader.getInstance(page.getActivity(), null)
                        .changePassword(PasswordEncoder.encode(oldPassword), PasswordEncoder.encode(newPassword),
                                YYHAccountCenter.currentAccount.openName,
                                new QuickLoginPasswordCallback(page, newPassword));
            } else {
                page.newPasswordInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                        Res.getResId("anim", "yyh_anim_repeat_tran")));
                // An empty field only shakes; a non-empty field of the wrong length also gets the
                // length-error toast.
                if (newPassword != null && !newPassword.equals("")) {
                    UiHelper.showPasswordLengthError(page.getActivity());
                }
            }
        } else {
            page.oldPasswordInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResId("anim", "yyh_anim_repeat_tran")));
            if (oldPassword != null && !oldPassword.equals("")) {
                UiHelper.showPasswordLengthError(page.getActivity());
            }
        }
    }

    /**
     * Collapses one area without touching the others, unlike toggleSection.
     */
    static void hideSection(FragCenterFirstPage page, int index) {
        page.sectionAreas[index].setVisibility(View.GONE);
    }

    /**
     * 设置密码输入框是否隐藏
     */
    final void setPasswordVisible(boolean show) {
        // Switching the input type changes both password fields together and keeps the checkbox in
        // step with the chosen state.
        if (show) {
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            showPswCheck.setChecked(show);
        } else {
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPswCheck.setChecked(show);
        }
    }

    /**
     * 绑定新手机
     */
    static void bindPhone(FragCenterFirstPage page) {
        // The phone field only has to be non-blank; the request itself carries the account ticket
        // and the captcha, not the typed number.
        String phone = page.phoneInput.getText().toString();
        if (phone != null && !phone.trim().equals("")) {
            String captcha = page.phoneCaptchaInput.getText().toString();
            // A whitespace-only captcha is cleared and shaken, just like a blank phone number.
            if (captcha != null && !captcha.trim().equals("")) {
                UiHelper.showLoading("绑定手机中...", page.getActivity());
                AppListLoader.getInstance(page.getActivity(), null)
                        .bindPhone(YYHAccountCenter.currentAccount.ticket, captcha, new ShowPageOneCallback(page));
            } else {
                if (captcha != null) {
                    page.phoneCaptchaInput.setText("");
                }
                page.phoneCaptchaInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                        Res.getResId("anim", "yyh_anim_repeat_tran")));
            }
        } else {
            if (phone != null) {
                page.phoneInput.setText("");
            }
            page.phoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResId("anim", "yyh_anim_repeat_tran")));
        }
    }

    /**
     * 绑定QQ
     */
    static void bindQq(FragCenterFirstPage page) {
        String qq = page.qqInput.getText().toString();
        // TextUtils.isEmpty treats null and "" as empty, so any other text, even spaces, is sent
        // as the QQ number.
        if (TextUtils.isEmpty(qq)) {
            if (page.qqInput != null) {
                page.qqInput.setText("");
            }
            page.qqInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(),
                    Res.getResId("anim", "yyh_anim_repeat_tran")));
        } else {
            UiHelper.showLoading("绑定QQ中...", page.getActivity());
            AppListLoader.getInstance(page.getActivity(), null)
                    .bindQq(YYHAccountCenter.currentAccount.ticket, qq, new ShowPageTwoCallback(page));
        }
    }

    /**
     * 更新账号绑定信息
     */
    final void updateBindInfo(Account account) {
        String caption = null;
        String msg = null;

        // A phone stored as the literal text "null" is treated the same as no phone.
        if (account.phone == null || account.phone.equals("") || account.phone.equals("null")) {
            caption = bindActionText;
            msg = String.format(phoneFormat, unboundText);
        } else {
            // The phone is masked to its first two and last two characters around seven asterisks:
            // "13812345678" becomes "13*******78".
            String firstFourStr = account.phone.substring(0, 2);
            String lastFourStr = account.phone.substring(account.phone.length() - 2,
                    account.phone.length());

            StringBuilder sb = new StringBuilder(firstFourStr);
            sb.append("*******");
            sb.append(lastFourStr);

            msg = String.format(phoneFormat, sb.toString());
            caption = changeActionText;
        }

        // Both messages are wrapped in full-width parentheses to match the surrounding Chinese
        // text.
        bindPhoneMsgView.setText("（" + msg + "）");
        bindPhoneStateView.setText(caption);

        String qq = account.qq;
        caption = null;
        msg = null;
        if (TextUtils.isEmpty(qq)) {
            caption = bindActionText;
            msg = String.format(qqFormat, unboundText);
        } else {
            caption = changeActionText;
            msg = String.format(qqFormat, qq);
        }

        bindQqMsgView.setText("（" + msg + "）");
        bindQqStateView.setText(caption);
    }

    /**
     * TextUtils.equals is null-safe, so if both the argument and the current user's phone are null
     * this returns true.
     */
    static boolean isCurrentPhone(String phone) {
        return TextUtils.equals(phone, AccountManager.getCurrentUser().phone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	// Falls back to an inflater built from the activity when none is passed in.
    	if(inflater ==null){
    		inflater = LayoutInflater.from(getActivity());
    	}
        View v = inflater.inflate(Res.getResId("layout", "yyh_accountcenter_shouye"), container, false);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ycl_yundao", "fragCenterFirstPate-onDestroy");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("ycl_yundao", "fragCenterFirstPate-onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every lookup below must finish before setPasswordVisible and the listener setup run,
        // because both use these fields directly.
        usernameView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_username"));
        openIdView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_openid"));
        lastLoginView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_lastlogin_time"));

        bindPhoneMsgView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_bindphone_msg"));
        bindPhoneStateView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_bindphone_state"));

        bindQqMsgView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_bindqq_msg"));
        bindQqStateView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_bindqq_state"));

        changePswShowLayout = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_center_changepsw_show"));
        bindPhoneShowLayout = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_center_bindphone_area_show"));
        bindQqShowLayout = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_center_bindqq_area_show"));
        cancellationShowLayout = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_center_cancellation_show"));

        changePswArea = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_changepsw_area"));

        bindPhoneArea = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_bindphone_area"));
        bindQqArea = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_bindqq_area"));
        cancellationArea = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_cancellation_area"));
        originalPhoneArea = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_original_phone"));

        // Order here fixes the index meaning used by toggleSection, hideSection and the final
        // sectionAreas[3] call.
        sectionAreas = new LinearLayout[5];
        sectionAreas[0] = changePswArea;
        sectionAreas[1] = bindPhoneArea;
        sectionAreas[2] = bindQqArea;
        sectionAreas[3] = cancellationArea;
        sectionAreas[4] = originalPhoneArea;

        oldPasswordInput = (EditText) view.findViewById(Res.getResId("id", "yyh_password_old"));

        newPasswordInput = (EditText) view.findViewById(Res.getResId("id", "yyh_password_new"));

        phoneInput = (EditText) view.findViewById(Res.getResId("id", "yyh_input_phonenum"));

        phoneCaptchaInput = (EditText) view.findViewById(Res.getResId("id", "yyh_capture_num_phoneway"));

        qqInput = (EditText) view.findViewById(Res.getResId("id", "yyh_center_intput_qq"));

        originalPhoneInput = (EditText) view
                .findViewById(Res.getResId("id", "yyh_input_phonenum_original"));

        showPswCheck = (CheckBox) view.findViewById(Res.getResId("id", "yyh_psw_switch"));

        // The saved "yyh_show_psw" preference, false when absent, decides whether the password
        // fields start in plain text; the checkbox listener is attached later, so this initial
        // setChecked happens before it is registered.
        boolean show = PasswordEncoder.getBoolean(
                "yyh_show_psw", false);
        setPasswordVisible(show);

        changePswButton = (Button) view.findViewById(Res.getResId("id", "yyh_center_btn_changepsw"));
        bindPhoneButton = (Button) view.findViewById(Res.getResId("id", "yyh_center_bindphone"));
        bindQqButton = (Button) view.findViewById(Res.getResId("id", "yyh_center_bindqq"));

        getCaptchaButton = (Button) view.findViewById(Res.getResId("id", "yyh_get_capture_phoneway"));

        cancellationButton = (Button) view.findViewById(Res.getResId("id", "yyh_center_btn_cancellation"));
        bindPhoneOriginalButton = (Button) view.findViewById(Res.getResId("id", "yyh_center_bindphone_original"));

        switchAccountView = (TextView) view.findViewById(Res.getResId("id", "tv_btn_switch_account"));

        accountTipView = (TextView) view.findViewById(Res.getResId("id", "tv_account_tip"));


        // If no current user exists, the activity is closed and no listeners are attached.
        Account account = AccountManager.getCurrentUser();
        if (account == null) {
            // 无法获取帐号信息，关闭页面
            getActivity().finish();
            return;
        }

        snsIconView = (ImageView) view.findViewById(Res.getResId("id", "yyh_sns_image"));

        cgpswLayout = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_cgpsw_lay"));

        phoneLayout = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_phone_lay"));
        emailLayout = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_email_lay"));

        cgacLayout = (LinearLayout) view.findViewById(Res.getResId("id", "yyh_center_cgac_lay"));

        // Weibo, QQ and Renren logins get their network icon and lose the password, phone and
        // email rows; any other type keeps the layout's defaults here.
        if (account.accountType.equals("WEIBO_SINA_ACCOUNT")) {
            snsIconView.setImageResource(Res.getResId("drawable", "yyh_weibo_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("QQ_OPEN_ACCOUNT")) {
            snsIconView.setImageResource(Res.getResId("drawable", "yyh_qq_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
        } else if (account.accountType.equals("SNS_RENREN_ACCOUNT")) {
            snsIconView.setImageResource(Res.getResId("drawable", "yyh_renren_icon_small"));
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
        }

        // 事件绑定
        cancellationShowLayout.setOnClickListener(new FirstPageDebugClickListener(this));
        changePswShowLayout.setOnClickListener(new PageZeroClickListener(this));
        bindPhoneShowLayout.setOnClickListener(new PhoneCheckClickListener(this));
        bindQqShowLayout.setOnClickListener(new PageTwoClickListener(this));

        showPswCheck.setOnCheckedChangeListener(new ShowPasswordListener(this));

        getCaptchaButton.setOnClickListener(new ActionOneClickListener(this));

        // 修改密码
        changePswButton.setOnClickListener(new ActionTwoClickListener(this));

        // 确认手机号
        bindPhoneButton.setOnClickListener(new ActionThreeClickListener(this));

        // 绑定qq
        bindQqButton.setOnClickListener(new ActionFourClickListener(this));

        // 注销
        cancellationButton.setOnClickListener(new LogoutClickListener(this));
        // 绑定原有手机
        bindPhoneOriginalButton.setOnClickListener(new PhoneVerifyClickListener(this));

        // 更换账号
        switchAccountView.setOnClickListener(new LoadAccountsClickListener(this));

        // 控制按钮的显示状态
        final int landButtonBackground = Res
                .getResId("drawable", "yyh_button_slector_register_cell");
        final int unclickable = Res
                .getResId("drawable", "yyh_button_register_unclickable_firstpage");
        final int landCapturelBackground = Res.getResId("drawable",
                "yyh_button_slector_register_cell_captcha_firstpage");
        final int capturedisunclickable = Res.getResId("drawable",
                "yyh_button_register_unclickable_captcha_firstpage");

        // 修改密码按钮
        oldPasswordInput.addTextChangedListener(new ButtonToggleWatcher(changePswButton,
                oldPasswordInput,
                newPasswordInput, 1, landButtonBackground, unclickable));
        newPasswordInput.addTextChangedListener(new ButtonToggleWatcher(changePswButton,
                newPasswordInput,
                oldPasswordInput, 1, landButtonBackground, unclickable));
        // Every watched button starts disabled until its watcher sees enough input.
        changePswButton.setEnabled(false);

        // 绑定qq按钮
        qqInput.addTextChangedListener(new ButtonToggleWatcher(bindQqButton, qqInput, null, 0,
                landButtonBackground, unclickable));
        bindQqButton.setEnabled(false);

        // 绑定原手机
        originalPhoneInput.addTextChangedListener(new ButtonToggleWatcher(bindPhoneOriginalButton,
                originalPhoneInput, null, 2, landButtonBackground,
                unclickable));
        bindPhoneOriginalButton.setEnabled(false);

        // 绑定新手机
        phoneInput.addTextChangedListener(new ButtonToggleWatcher(getCaptchaButton, phoneInput,
                null, 2, landCapturelBackground, capturedisunclickable));
        getCaptchaButton.setEnabled(false);

        // 绑定新手机获取验证码
        phoneCaptchaInput.addTextChangedListener(new ButtonToggleWatcher(bindPhoneButton,
                phoneCaptchaInput,
                null,
                0, landButtonBackground, unclickable));
        bindPhoneButton.setEnabled(false);

        // The update task runs 500 ms later on the main thread, after the rest of this method has
        // already run.
        new Handler().postDelayed(new UpdateViewTask(this), 500);
        
        // All areas are collapsed and then only the cancellation area (index 3) is opened.
        hideAllSections();
        sectionAreas[3].setVisibility(View.VISIBLE);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.d("status", "onViewStateRestored in");
    }

    /**
     * The display name is the nickname, or the open name when the nickname is empty; the same name
     * goes to the header and the account tip.
     */
    final void updateViewByAccount(Account account) {
        String name;

        if (TextUtils.isEmpty(account.nickName)) {
            name = account.openName;
        } else {
            name = account.nickName;
        }

        usernameView.setText(name);
        openIdView.setText("(" + String.valueOf(account.userId) + ")");

        // The "kk" pattern prints the hour as 1 to 24, so midnight appears as 24.
        lastLoginView.setText(String.format(lastLoginFormat,
                DateFormat.format("yyyy-MM-dd kk:mm:ss", account.timestamp)));
        accountTipView.setText(name);

        updateBindInfo(account);

        // Only the account whose ticket matches the stored current ticket gets its
        // network-specific layout; any other account loses its icon and the password row but shows
        // phone and email.
        if (TextUtils.equals(account.ticket, AccountStore.getCurrentTicket())) {
            if (account == null) {
                // 无法获取帐号信息，关闭页面
                getActivity().finish();
            }

            if (account.accountType.equals("WEIBO_SINA_ACCOUNT")) {
                snsIconView.setImageResource(Res.getResId("drawable", "yyh_weibo_icon_small"));
                cgpswLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
            } else if (account.accountType.equals("QQ_OPEN_ACCOUNT")) {
                snsIconView.setImageResource(Res.getResId("drawable", "yyh_qq_icon_small"));
                cgpswLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
            } else if (account.accountType.equals("SNS_RENREN_ACCOUNT")) {
                snsIconView.setImageResource(Res.getResId("drawable", "yyh_renren_icon_small"));
                cgpswLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                cgacLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_2"));
            } else {
                // A non-SNS current account has all three rows restored, undoing any hiding from
                // an earlier update.
                cgpswLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            snsIconView.setImageResource(0);
            cgpswLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
        }
        // Every refresh ends with all five areas collapsed.
        hideAllSections();
    }

    private void hideAllSections() {
        for (int i = 0; i < 5; i++) {
            sectionAreas[i].setVisibility(View.GONE);
        }
    }
}
