package com.dallanex.quickpay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.ConfigStore;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.util.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The first screen: a loading image while the gateway is asked for the order and its banks
 * (the init request), then the bank-select frame. A failed init shows why, and leaving that
 * message ends the pay as cancelled.
 */
public class InitDialogPage extends BasePage implements ResponseListener {

    public InitDialogPage(DallanexActivity activity) {
        super(activity);
        activity.useMainView = true;
        refresh(activity);
        TerminalInfo info = new TerminalInfo();
        UmpSdkParamBean param = activity.payParam;
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        info.setTerminalId(DallanexActivity.terminalId);
        info.setImei(phone.getDeviceId());
        info.setImsi(phone.getSubscriberId());
        info.setSystemVersion(Build.VERSION.RELEASE);
        info.setMobileType(Build.MODEL);
        info.setResolution(screenWidth + "*" + activity.getResources().getDisplayMetrics().heightPixels);
        info.setMobileId(param.getPayInfoBean() == null ? null : param.getPayInfoBean().getMobileId());
        info.setTradeNo(activity.tradeNo);
        info.setMerCustId(activity.merCustId);
        info.setBankCode(activity.shortBankName);
        info.setCardType(param.getCardType());
        info.setMerId(param.getMerId());
        info.setSign(param.getSignInfo());
        AsyncHttpClient.getInstance(activity).sendRequest(activity,
                System.getProperty("dallanex.gateway.url", "https://m.pay-gateway.example:8080/wirelessbusi/commenurl"),
                new HttpRequest("", info, activity), new NetworkResponseHandler(this));
    }

    /** (Re)builds the loading screen, as after a turn of the phone. */
    public void refresh(DallanexActivity activity) {
        removeAllViews();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView image = new ImageView(activity);
        int size = DensityUtil.dip2px(activity, 40);
        image.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_loading"));
        addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(activity);
        text.setText("正在加载...");
        addView(text, createLinearWrap());
        post(new AnimationStarter(this, image));
    }

    @Override
    protected void buildContent(LinearLayout layout) {
    }

    /** The order and its banks have come: on to the bank-select frame. */
    @Override
    public void onResponse(int id, Object reply) {
        if (activity.isFinishing()) {
            return;
        }
        Map map = ResponseParser.parse((String) reply);
        if (map == null || !"0000".equals(map.get("retCode"))) {
            showError(map == null ? "初始化失败" : (String) map.get("retMsg"), false);
            return;
        }
        OrderInfo order = new OrderInfo();
        order.setOrderId((String) map.get("orderId"));
        order.setMerId((String) map.get("merId"));
        order.setAmount((String) map.get("amount"));
        order.setGoodsName((String) map.get("goodsName"));
        order.setOrderDesc((String) map.get("orderDesc"));
        order.setOrderTime((String) map.get("orderTime"));
        order.setTradeNo((String) map.get("tradeNo"));
        order.setMerCustId((String) map.get("merCustId"));
        order.setBankName((String) map.get("bankName"));
        order.setBinBankId((String) map.get("binBankId"));
        try {
            order.setBankList(banks((String) map.get("banks")));
        } catch (JSONException e) {
            showError("初始化失败", false);
            return;
        }
        ConfigStore store = new ConfigStore(activity);
        store.setValue("terminalId", (String) map.get("terminalId"));
        store.setValue("encryptKey", (String) map.get("encryptKey"));
        DallanexActivity.terminalId = (String) map.get("terminalId");
        activity.orderInfo = order;
        activity.useMainView = false;
        BankSelectView frame = new BankSelectView(activity);
        activity.payProgress = frame;
        activity.setContentView(frame);
    }

    /** Groups of banks: [{"key": "0" or "1", "items": [{bankId, bankName, binBankId, payElements, bankStyle}]}]. */
    private static ArrayList banks(String text) throws JSONException {
        ArrayList groups = new ArrayList();
        JSONArray array = new JSONArray(text == null ? "[]" : text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject group = array.getJSONObject(i);
            JSONArray list = group.getJSONArray("items");
            ArrayList items = new ArrayList();
            for (int j = 0; j < list.length(); j++) {
                JSONObject b = list.getJSONObject(j);
                BankBean bank = new BankBean();
                bank.setBankId(b.optString("bankId"));
                bank.setBankName(b.optString("bankName"));
                bank.setBinBankId(b.optString("binBankId"));
                bank.setPayElements(b.optString("payElements", null));
                bank.setBankStyle(b.optString("bankStyle"));
                items.add(bank);
            }
            OptionGroup optionGroup = new OptionGroup();
            optionGroup.setKey(group.getString("key"));
            optionGroup.setItems(items);
            groups.add(optionGroup);
        }
        return groups;
    }

    @Override
    public void onError(int id) {
        if (!activity.isFinishing()) {
            showError("网络连接失败，请稍后再试", true);
        }
    }

    private void showError(String message, boolean network) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false);
        if (network) {
            builder.setPositiveButton("确定", new DialogDismissListener(this));
            builder.setNegativeButton("退出", new FinishClickListener(this));
            builder.setOnKeyListener(new KeyDismissListener(this));
        } else {
            builder.setPositiveButton("确定", new CancelClickListener(this));
            builder.setOnKeyListener(new BackKeyListener(this));
        }
        builder.show();
    }

    /** The user leaves the init message: the pay ends as cancelled. */
    public void onBackKeyPressed(DialogInterface dialog) {
        dialog.dismiss();
        activity.finishWithResult("1001", "用户取消支付");
    }
}
