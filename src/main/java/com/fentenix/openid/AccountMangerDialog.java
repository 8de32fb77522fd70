/*
 * Shows a full-screen account dialog that either prompts the user to bind a phone number or
 * displays the number already bound. The constructor builds the dialog and calls initView, which
 * looks up the views and fills in the text through showContent. The bind button calls
 * IpayAccountApi.bindMobileUI with a BindMobileResultCallback, which reads this object's activity
 * field to show toasts.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.openid.ui.Account_ui;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceHelper;

public class AccountMangerDialog implements android.view.View.OnClickListener {

    private BaseDialog accountDialog;
    Activity activity;
    public TextView accountText = null;
    public Button bindBtn = null;
    public Button cancelBtn = null;
    public String mPhoneN = "";
    private View titlebar;
    private TextView titleText;
    private int screenWith = 0;
    private int screenHeight = 0;
    private String mobileStr = "";
    private String nameStr = "";
    /**
     * Ready-made listener for other views; it only dismisses the dialog.
     */
    public View.OnClickListener cancelListener = new CancelClickListener(this);

    AccountMangerDialog(Activity mainActivity, String userName, String mobile) {
        accountDialog = new BaseDialog(mainActivity);
        accountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        accountDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        screenWith = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        activity = mainActivity;
        this.mobileStr = mobile;
        this.nameStr = userName;
        accountDialog.setDialogContentView(Account_ui.getView(mainActivity));

        // Sizes the window to the display width and height read above.
        accountDialog.getWindow().setLayout(screenWith, screenHeight);
        // Must run after setDialogContentView, since initView looks up views inside that content.
        initView(mainActivity, accountDialog);
    }

    /**
     * The result arrives through BindMobileResultCallback, which only shows a toast; the text in
     * this dialog is not refreshed.
     */
    public void bindUi(Activity mActivity) {
        IpayAccountApi.getInstance().bindMobileUI(mActivity, new BindMobileResultCallback(this));
    }

    public void cancel() {
        if (accountDialog != null && accountDialog.isShowing())
            accountDialog.dismiss();
    }

    public void dismiss() {
        if (accountDialog.isShowing())
            accountDialog.dismiss();
    }

    public BaseDialog getDialog() {
        return accountDialog;
    }

    public void initView(Activity mActivity, BaseDialog myDialog) {
        titlebar = myDialog.findViewById(ResourceHelper.getResourceId("titlebar"));
        titleText = (TextView) titlebar.findViewById(ResourceHelper.getResourceId("t_title"));
        titleText.setText("账户管理");
        // These numeric ids are the same ones matched in onClick, so both places must change
        // together.
        accountText = (TextView) myDialog.findViewById(2182);
        bindBtn = (Button) myDialog.findViewById(2180);
        bindBtn.setOnClickListener(this);
        cancelBtn = (Button) myDialog.findViewById(2181);
        cancelBtn.setOnClickListener(this);
        // Called last because showContent writes into accountText and bindBtn.
        showContent();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
        case 2180:
            bindUi(activity);
            break;
        case 2181:
            cancel();
            break;
        }
    }

    public void show() {
        accountDialog.show();
    }

    public void showContent() {
        // A null or empty mobile shows the bind prompt with the button visible; otherwise the
        // number is shown and the button hidden.
        if (TextUtils.isEmpty(mobileStr)) {
            String textHtml = "当前账户<font color=blue>" + nameStr + "</font>未绑定手机号码，请绑定!";
            accountText.setText(Html.fromHtml(textHtml));
            bindBtn.setVisibility(View.VISIBLE);
        } else {
            String textHtml = "<font color=blue>" + nameStr + "</font>账户绑定的手机号码为：" + mobileStr + "\n其他功能，敬请期待！";
            accountText.setText(Html.fromHtml(textHtml));
            bindBtn.setVisibility(View.GONE);
        }
    }
}
