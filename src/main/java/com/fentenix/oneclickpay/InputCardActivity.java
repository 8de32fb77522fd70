/*
 * Card-number entry screen for one-click pay. onCreate wires the input, clear and next controls to
 * helper listeners. It also hands the order details from the intent to a CardInfoRequest, which
 * reports back through a CardInfoHandler. When the launched payment screen returns with request
 * code 1, the result code becomes a call on PayUtil.mPayCallBack, which must be set before this
 * screen opens. Dialog id 0 is a non-cancelable progress dialog for the card lookup.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.util.ResourceUtil;

/**
 * @Description 点一键支付时出现的布局
 */
public class InputCardActivity extends Activity {
    ImageView clearButton;
    Button nextStepButton;
    EditText cardNumberEdit;

    CardInfoRequest cardPresenter;
    /**
     * Built at construction, so it exists when onCreate passes it to CardInfoRequest.
     */
    private Handler resultHandler = new CardInfoHandler(this, (byte) 0);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes only reach super.onActivityResult.
        if (1 == requestCode) {
            // Result codes: 0 reports success. 3 reports payfailed with ONEKEY_PAY_CANCEL. 1 shows
            // an error dialog and keeps the screen open. 2 and any other code finish with
            // ONEKEY_PAY_LL_PAY_ERROR.
            if (0 == resultCode) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                // finish only schedules teardown, so the callback below still runs.
                finish();//销毁activity
                PayUtil.mPayCallBack.paysucess();
            } else if (3 == resultCode) {
                finish();
                //取消
                PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_CANCEL, "已取消");
            } else if (1 == resultCode) {
                // A missing intent or an empty pay_error_retcode extra falls back to the network
                // error text.
                String retCode = null;
                if (data == null) {
                    retCode = "网络连接失败，请检查网络";
                } else {
                    retCode = data
                            .getStringExtra("pay_error_retcode");
                    if (TextUtils.isEmpty(retCode)) {
                        retCode = "网络连接失败，请检查网络";
                    }
                }
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("提示"); //标题
                dialog.setMessage(retCode);
                dialog.setPositiveButton("确定", new DialogOkListener(this)); //确定按钮
                dialog.show();
            } else {
                if (2 == resultCode) {
                    String retCode = null;
                    if (data == null) {
                        retCode = "网络连接失败，请检查网络";
                    } else {
                        retCode = data
                                .getStringExtra("pay_error_retcode");
                        if (TextUtils.isEmpty(retCode)) {
                            retCode = "网络连接失败，请检查网络";
                        }
                    }
                    // Only code 2 shows a message before the shared failure path.
                    Toast.makeText(this, retCode, Toast.LENGTH_LONG).show();
                }
                finish();
                //一键支付失败
                PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_LL_PAY_ERROR, "支付失败");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always reports paycancel, whereas result code 3 reports payfailed.
        finish();
        PayUtil.mPayCallBack.paycancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate; its orderInfo is filled at the end of this method.
        cardPresenter = new CardInfoRequest(this, resultHandler);
        super.onCreate(savedInstanceState);
        //不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutID = ResourceUtil.getLayoutId(this, "fentenix_oneclickpay_layout_input_cardno");
        setContentView(layoutID); //加载xml中布局文件
        cardNumberEdit = (EditText) findViewById(ResourceUtil.getId(this, "cardNumberEditText"));
        nextStepButton = (Button) findViewById(ResourceUtil.getId(this, "nextStepButton")); //声明按钮控件
        clearButton = (ImageView) findViewById(ResourceUtil.getId(this, "clear")); //声明按钮控件
        // Initial state before any text is entered: clear hidden, next disabled.
        clearButton.setVisibility(View.GONE);
        nextStepButton.setEnabled(false);
        clearButton.setOnClickListener(new ClearClickListener(this));//清空输入内容
        nextStepButton.setOnClickListener(new NextStepClickListener(this));//获取银行卡号信息
        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
        // Null if the intent lacks this extra.
        cardPresenter.orderInfo = (GetOrderMessageResponse) getIntent().getSerializableExtra("GetOrderMessageResponse");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every id gets a ProgressDialog, which keeps the cast in onPrepareDialog valid.
        Dialog dialog = null;
        switch (id) {
            case 0:
            default:
                dialog = new ProgressDialog(this);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 0:
                // Runs before each showing; only id 0 gets the message and the non-cancelable
                // setting.
                ProgressDialog developDialog = (ProgressDialog) dialog;
                developDialog.setCancelable(false);
                developDialog.setMessage("正在获取银行卡信息...");
                break;
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }

}
