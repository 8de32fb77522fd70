/*
 * Builds and drives a card-entry screen that sends either a quick payment or a card-signing
 * request, depending on the request type in the pay parameters. buildContent lays out a bank info
 * view, the input form, the agreement row and the submit button, then prefills masked holder,
 * mobile and identity values from the pay info bean. createFormFields picks the input rows from
 * the card type, and the EditText field of any row it does not build stays null; the validation,
 * completeness and request-building methods rely on that null to skip the field. Static helpers
 * that take the page as an argument run the card-bin lookup, validation and submission. Network
 * replies come back through onResponse or onError, keyed by the request code given to HttpRequest:
 * 3 for the card-bin lookup, 4 for payment and 14 for signing.
 */
package com.dallanex.quickpay;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.ButtonStyler;
import com.dallanex.quickpay.util.CryptoUtil;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.DialogUtil;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.StringUtil;
import com.dallanex.quickpay.util.TextFormatter;
import com.dallanex.quickpay.util.ViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Passed as the ResponseListener to every NetworkResponseHandler it creates, so request replies
 * from the lookup, payment and signing calls are all handled by this one object.
 */
public class QuickPayCardView extends BasePage implements ResponseListener {
    /**
     * 提示弹出框
     */
    PopupWindow popup;

    /**
     * Text view inside the popup; the constructor sets its colour and adds it to the popup
     * container.
     */
    TextView popupId;

    /**
     * Replaced with a new dialog each time showYearDialog runs.
     */
    AlertDialog yearDialog;

    /**
     * Replaced with a new dialog each time showMonthDialog runs.
     */
    AlertDialog monthDialog;

    private RelativeLayout cardNumberLayout;

    /**
     * Set from a successful card-bin reply (request code 3), and the same value is stored in that
     * reply's cache entry.
     */
    private String token;

    /**
     * Created by getCardBinProgressBar and attached to the lookup progress image.
     */
    private RotateAnimation spinAnimation;

    /**
     * 160 dip converted to pixels for the current screen density; used as the popup width.
     */
    int popupWidth;

    /**
     * Card number with spaces removed; isCardNumberValid and buildRequest both overwrite it as a
     * side effect.
     */
    private String cardNumber;

    private String message = "";

    /**
     * buildRequest reads only its last element for the passWd value, and sends an empty value
     * while the list is empty.
     */
    List smsCodeHistory;

    /**
     * buildRequest reads only its last element for the CVV2 value, and sends an empty value while
     * the list is empty.
     */
    List cvvHistory;

    /**
     * Maps a card number without spaces to its CardBinInfo. onResponse case 3 fills it and
     * queryCardBin reads it, so a number already looked up skips the network call.
     */
    Map cardInfoCache = new HashMap();

    /**
     * Created in buildContent; its prompt text is passed to the result pages after a successful
     * payment or signing.
     */
    private BankInfoView promptView;

    /**
     * Copied from the pay parameters in the constructor; it chooses the form rows, the card-number
     * hint and the title suffix, and isSameBank compares a lookup's type against it.
     */
    String cardType = "";
    /**
     * Stored from a successful what-513 reply when the request type is SIGN, and sent as the reg
     * trace by submitRequest.
     */
    String signature = "";

    EditText headerEdit;

    EditText cardNumberEdit;

    EditText identityCodeEdit;

    EditText cardHolderEdit;

    EditText cvvEdit;

    EditText smsCodeEdit;

    EditText mobileEdit;

    EditText captchaEdit;

    PayCallback callback;

    /**
     * View id given to the SMS code field.
     */
    int smsCodeId = 196615;

    private int submitId = 196617;

    int cvvId = 196625;

    private int cardHolderId = 196611;

    private int identityCodeId = 196612;

    public int mobileId = 131073;

    private Button captchaButton;

    Button submitButton;

    private ImageView cardBinProgress;

    Button expiryYearButton;

    Button expiryMonthButton;

    ImageView cardNumberTagIcon;

    ImageView cvvTagIcon;

    ImageView cardHolderTagIcon;

    ImageView identityCodeTagIcon;

    ImageView smsCodeTagIcon;

    ImageView mobileTagIcon;

    ImageView captchaTagIcon;

    ImageView cardNumberClear;

    ImageView cardHolderClear;

    ImageView identityCodeClear;

    ImageView mobileClear;

    ImageView captchaClear;

    CheckBox agreementCheckBox;

    ViewHelper viewHelper;

    String expiryMonth;

    String expiryYear;

    /**
     * -1 leaves no item pre-checked when showYearDialog opens its single-choice list.
     */
    int yearIndex = -1;

    /**
     * -1 leaves no item pre-checked when showMonthDialog opens its single-choice list.
     */
    int monthIndex = -1;

    /**
     * Passed as the hint-colour argument when the card-number row is built.
     */
    private int labelColor = 3150384;

    private int smsHintId = 196626;

    public int pageId = 131075;

    /**
     * The activity given to the constructor, kept with its concrete type; used for density
     * conversion, hiding the soft keyboard and building some views.
     */
    final DallanexActivity activity2;

    // 快捷支付传递的参数
    final UmpSdkParamBean payParam;

    private Handler handler = new Handler();

    /**
     * One instance is shared by the CVV and SMS code fields.
     */
    private View.OnTouchListener keyboardTouchListener = new KeyboardTouchListener(this);

    private BankBean bankBean;

    /**
     * Inserted into the notice text shown after a successful what-513 reply.
     */
    String smsNoticeText = "";

    /**
     * 记录上一次查询成功的卡号
     */
    public String lastCardNumber = null;

    /**
     * 查询卡信息时的卡号
     */
    String cardNumberRaw = "";

    /**
     * Boxed flag; isExpiryValid and updateSubmitButton treat the expiry as entered only when both
     * this and expiryYearSelected are true.
     */
    Boolean expiryMonthSelected = false;

    Boolean expiryYearSelected = false;

    /**
     * Its progress indicator is dismissed on every payment, signing and what-513 reply, on every
     * error, and in showCardNumberError.
     */
    ProgressHelper progressHelper;

    /**
     * Becomes true only when createFormFields builds the expiry row. It gates the expiry checks in
     * validateInput and updateSubmitButton and the valid date in buildRequest.
     */
    boolean hasExpiry = false;

    /**
     * validateInput fails while this stays false, after all field checks have passed.
     */
    public boolean agreed = false;

    /**
     * Copies the card type, the bank and the parameters, creates the code histories and the
     * progress helper, and builds the tip popup.
     */
    public QuickPayCardView(DallanexActivity activity, UmpSdkParamBean param) {
        super(activity, "", true);
        this.cardType = param.getCardType();
        this.activity2 = activity;
        this.payParam = param;
        this.bankBean = param.getBankBean();
        progressHelper = new ProgressHelper(activity);
        smsCodeHistory = new ArrayList();
        cvvHistory = new ArrayList();
        popupWidth = DensityUtil.dip2px(this.activity, 160.0f);

        LinearLayout container = new LinearLayout(this.activity);
        container.setLayoutParams(createLinearWrap());
        container.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, ""));

        popupId = new TextView(this.activity);
        popupId.setTextColor(ColorTheme.colorBrown);

        container.addView(popupId);

        // The popup is focusable and outside-touchable, and it is given a background drawable so
        // that a touch outside it can dismiss it.
        popup = new PopupWindow(container, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * editFlag receives the original value from the pay info, and value receives the masked text
     * to display. When the original is empty or the field was never built, nothing happens, so
     * value is not dereferenced; that lets buildContent pass a null masked value together with an
     * empty original.
     */
    private void fillField(EditText view, String editFlag, String value) {
        if (!TextUtils.isEmpty(editFlag)) {
            if (view != null) {
                value = value.replaceAll("", "");
                // The pay info's own edit flag decides the outcome: either the field keeps the
                // masked text and stays editable, or it is locked as grey, disabled and
                // unfocusable.
                if (!payParam.getPayInfoBean().getEditFlag().equals("")) {
                    view.setText(value);
                    view.setEnabled(true);
                } else {
                    view.setText(value);
                    view.setEnabled(false);
                    view.setFocusable(false);
                    view.setTextColor(Color.GRAY);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard and makes the icon visible, then posts ShowPopupRunnable. Posting
     * defers the popup work until the view's pending layout has run.
     */
    void showView(ImageView view) {
        DialogUtil.hideSoftInput(activity2);
        view.setVisibility(View.VISIBLE);
        view.invalidate();
        view.post(new ShowPopupRunnable(this, view));
    }

    /**
     * 查询卡号对应的卡信息，已缓存时直接比对
     */
    static void queryCardBin(QuickPayCardView page, PayCallback callback) {
        page.callback = callback;
        // Spaces are stripped so this key has the same form as cardNumberRaw, which onResponse
        // uses as the cache key.
        String cardNo = page.cardNumberEdit.getText().toString().replaceAll(" ", "");
        CardBinInfo cardInfo = (CardBinInfo) page.cardInfoCache.get(cardNo);
        // A cache entry without a token or a type counts as a miss, so an incomplete lookup result
        // is looked up again.
        if (TextUtils.isEmpty(cardNo) || cardInfo == null || TextUtils.isEmpty(cardInfo.getToken())
                || TextUtils.isEmpty(cardInfo.getType())) {
            cardInfo = null;
        }
        // On a cache hit, the card's bank is compared with the selected bank, giving onCancel for
        // a match and onError otherwise. onResponse case 3 reports a fresh lookup through the same
        // two outcomes.
        if (cardInfo != null) {
            if (page.isSameBank(cardInfo.getType(), cardInfo.getToken())) {
                callback.onCancel();
            } else {
                callback.onError("");
            }
        } else {
            // The number being queried is recorded here because onResponse caches the reply under
            // this value rather than rereading the field, whose text may change while the request
            // is in flight.
            page.cardNumberRaw = page.cardNumberEdit.getText().toString().replaceAll(" ", "");
            // The card number is encrypted with the activity's key before it leaves the device;
            // request code 3 brings the reply back to onResponse case 3.
            String encryptedCardId = CryptoUtil.encrypt(page.cardNumberRaw, DialogUtil.getEncryptKey(page.activity));
            AsyncHttpClient.getInstance(page.activity).sendRequest(page.activity, "",
                    new HttpRequest("", 3, new String[][]{{"", encryptedCardId}}, page.activity),
                    new NetworkResponseHandler(page));
        }
    }

    /**
     * Shows and logs the message, dismisses progress and re-enables submit. It then stores the
     * message as the tag icon's tag and shows that icon through showView, with the clear icon
     * hidden so the two don't overlap.
     */
    static void showCardNumberError(QuickPayCardView page, String message) {
        DialogUtil.showDialog(page.activity, "", message);
        Analytics.logEvent(page.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", message, true);
        page.progressHelper.dismissProgress();
        page.submitButton.setClickable(true);
        page.cardNumberTagIcon.setVisibility(View.VISIBLE);
        page.cardNumberTagIcon.setTag(message);
        page.showView(page.cardNumberTagIcon);
        page.cardNumberClear.setVisibility(View.GONE);
    }

    /**
     * Handles three cases: focused with text shows the clear icon, unfocused and empty hides both
     * icons, and unfocused with text swaps a visible tag icon for the clear icon unless showTag is
     * set. Focused and empty changes nothing. For example, leaving a filled field with showTag
     * false while its tag icon shows hides the tag and shows the clear icon.
     */
    static void updateIcons(boolean hasFocus, boolean isEmpty, ImageView tagIcon, ImageView clearIcon,
            boolean showTag) {
        if (hasFocus && !isEmpty) {
            clearIcon.setVisibility(View.VISIBLE);
            tagIcon.setVisibility(View.GONE);
        } else if (!hasFocus && isEmpty) {
            clearIcon.setVisibility(View.GONE);
            tagIcon.setVisibility(View.GONE);
        } else if (!hasFocus && !isEmpty && !showTag && tagIcon.getVisibility() == View.VISIBLE) {
            tagIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when cardType matches a fixed code and the bank's bin id matches a second one.
     * Special-bank cards get their own row set, skip the holder and identity checks, and have CVV2
     * hidden on the result pages.
     */
    final boolean isSpecialBank() {
        if ("".equals(cardType)) {
            return "".equals(payParam.getBankBean().getBinBankId());

        }
        return false;
    }

    /**
     * bankId is compared with this page's card type and cardType2 with the selected bank's bin id.
     * Both callers pass a lookup's type and token in that order.
     */
    private boolean isSameBank(String bankId, String cardType2) {
        return bankId.equals(cardType) && cardType2.equals(bankBean.getBinBankId());
    }

    /**
     * The field, tag icon, clear icon and lookup spinner all sit in one RelativeLayout, and the
     * three images are aligned to the same right-hand spot, so their visibility alone decides
     * which one the user sees.
     */
    private View createCardNumberRow(String lable, int hintColor) {
        cardNumberLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams layoutParams = createLinearMatchWidth();
        int margin = DensityUtil.dip2px(activity, 6.6666665f);
        layoutParams.setMargins(0, margin, 0, 0);
        cardNumberLayout.setLayoutParams(layoutParams);
        cardNumberLayout.setGravity(Gravity.CENTER);
        cardNumberEdit = createEditText(lable, hintColor, 0);
        TextFormatter formatter = new TextFormatter(cardNumberEdit);
        cardNumberEdit.addTextChangedListener(formatter.getWatcher());
        // The 23-character cap applies to the text as typed, spaces included, whereas
        // isCardNumberValid counts characters only after the spaces are removed.
        cardNumberEdit.addTextChangedListener(new MaxLengthTextWatcher(this, cardNumberEdit, 23));
        cardNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        cardNumberEdit.setFocusable(true);
        cardNumberEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0, 0, 0);
        // Focus changes on this field are handled by CardNumberFocusListener.
        cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));

        LinearLayout.LayoutParams tmpLayoutParams = createLinearMatchWidth();
        tmpLayoutParams.weight = 1.0f;
        tmpLayoutParams.height = DensityUtil.dip2px(activity2, 42.666668f);

        cardNumberLayout.addView(cardNumberEdit, tmpLayoutParams);

        cardNumberTagIcon = createTagIcon("");
        cardNumberLayout.addView(cardNumberTagIcon);

        cardNumberClear = createClearIcon(cardNumberEdit);
        cardNumberLayout.addView(cardNumberClear);

        // The spinner starts hidden (GONE) with the spin animation already attached.
        cardBinProgress = getCardBinProgressBar();

        RelativeLayout.LayoutParams progressParams = createRelativeWrap();
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.setMargins(0, 0, DensityUtil.dip2px(activity, 3.0f), 0);

        cardNumberLayout.addView(cardBinProgress, progressParams);

        return cardNumberLayout;
    }

    /**
     * Clicking it clears the given field through ClearTextClickListener. It starts GONE, and
     * updateIcons is one of the callers that makes it visible.
     */
    private ImageView createClearIcon(final EditText editText) {
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundResource(ResourceUtil.getDrawableId(activity, ""));
        imageView.setPadding(10, 10, 10, 10);

        RelativeLayout.LayoutParams layoutParams = createRelativeWrap();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(activity, 3.0f), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(View.GONE);

        imageView.setOnClickListener(new ClearTextClickListener(this, editText));
        return imageView;
    }

    /**
     * An n of 1 builds the month button and an n of 2 builds the year button, each followed by a
     * label in the same row; any other n returns an empty row. The new button is also kept in
     * expiryMonthButton or expiryYearButton.
     */
    private LinearLayout createButtonRow(int n) {
        Button button;
        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.weight = 1.0f;
        row.setLayoutParams(linearParams);
        row.setGravity(Gravity.CENTER_VERTICAL);

        if (n == 1) {
            expiryMonthButton = new Button(activity);
            expiryMonthButton.setGravity(Gravity.CENTER);
            expiryMonthButton.setTextColor(Color.BLACK);
            expiryMonthButton.setTextSize(15f);

            button = expiryMonthButton;

            LinearLayout.LayoutParams view = createLinearMatchWidth();
            view.weight = 1.0f;
            view.leftMargin = DensityUtil.dip2px(activity2, 13.333333f);
            view.rightMargin = DensityUtil.dip2px(activity2, 6.6666665f);
            button.setLayoutParams(view);
            button.setBackgroundDrawable(new ButtonStateDrawable(activity, "", "").getStateDrawable());
            // Clicks on the month button are handled by RefreshClickListener.
            button.setOnClickListener(new RefreshClickListener(this));

            row.addView(button);
            row.addView(createLabel(""));
            return row;
        } else if (n == 2) {

            expiryYearButton = new Button(activity);
            expiryYearButton.setTextColor(Color.BLACK);
            expiryYearButton.setTextSize(15f);
            expiryYearButton.setGravity(Gravity.CENTER);

            button = expiryYearButton;

            LinearLayout.LayoutParams view = createLinearMatchWidth();
            view.weight = 1.0f;
            view.leftMargin = DensityUtil.dip2px(activity2, 13.333333f);
            view.rightMargin = DensityUtil.dip2px(activity2, 6.6666665f);
            button.setLayoutParams(view);
            button.setBackgroundDrawable(new ButtonStateDrawable(activity, "", "").getStateDrawable());
            // Clicks on the year button are handled by ResetClickListener.
            button.setOnClickListener(new ResetClickListener(this));

            row.addView(button);
            row.addView(createLabel(""));
            return row;
        }
        return row;
    }

    /**
     * Returns an empty value when the field was never built. Otherwise it returns the prefilled
     * default if that is non-empty, and only then falls back to the typed text. For example, a
     * default of A with typed text B gives A, so the checks use the unmasked prefilled value
     * rather than the masked text on screen.
     */
    static String textOrDefault(EditText input, String def) {
        if (input == null) {
            return "";
        }
        if (!TextUtils.isEmpty(def)) {
            return def;
        }
        return input.getText().toString();
    }

    private TextView createLabel(String title) {
        TextView labelView = new TextView(activity);

        LinearLayout.LayoutParams layoutParams = createLinearWrap();
        layoutParams.weight = 0.0f;
        labelView.setLayoutParams(layoutParams);
        labelView.setTextSize(16.666666f);
        labelView.setTextColor(Color.rgb(76, 89, 110));
        labelView.setText(title);

        return labelView;
    }

    static boolean hasText(EditText edit) {
        return !TextUtils.isEmpty(edit.getText().toString());
    }

    /**
     * The bankName argument becomes the icon's initial tag and is also handed to
     * BankIconClickListener; showCardNumberError later replaces the tag with an error message.
     */
    private ImageView createTagIcon(final String bankName) {
        ImageView imageView = new ImageView(activity);
        imageView.setTag(bankName);

        imageView.setBackgroundResource(ResourceUtil.getDrawableId(activity, ""));
        imageView.setPadding(10, 10, 10, 10);

        RelativeLayout.LayoutParams layoutParams = createRelativeWrap();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(activity, 3.0f), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(View.GONE);

        imageView.setOnClickListener(new BankIconClickListener(this, bankName, imageView));
        return imageView;

    }

    /**
     * 校验输入项，全部通过时返回true
     */
    static boolean validateInput(QuickPayCardView page) {
        // The checks run in a fixed order and stop at the first failure, so each attempt shows at
        // most one dialog. A check applies only when its field was built (non-null) or, for
        // expiry, when hasExpiry is set.
        boolean valid = false;
        String pageTitle = PageTitles.getPageTitle(QuickPayCardView.class);
        if (page.cardNumberEdit != null && !page.isCardNumberValid()) {
            DialogUtil.showDialog(page.activity, "", "");
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
        } else if (page.cardHolderEdit != null && !page.isCardHolderValid()) {
            Analytics.logSimpleEvent(page.activity, pageTitle, "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.identityCodeEdit != null && !page.isIdentityValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.hasExpiry && !page.isExpiryValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.cvvEdit != null && !page.isCvvValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.smsCodeEdit != null && !page.isSmsCodeValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.mobileEdit != null && !page.isMobileValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (page.captchaEdit != null && !page.isCaptchaValid()) {
            Analytics.logEvent(page.activity, pageTitle, "", "", true);
            DialogUtil.showDialog(page.activity, "", "");
        } else if (!page.agreed) {
            DialogUtil.showDialog(page.activity, "", "");
        } else {
            // 签约时未勾选协议需先确认
            if (page.payParam.getRequestType() == PayType.SIGN && !page.agreementCheckBox.isChecked()) {
                DallanexActivity activity = page.activity;
                DialogCancelListener cancelListener = new DialogCancelListener(page);
                ConfirmAgreementListener confirmListener = new ConfirmAgreementListener(page);
                DialogKeyListener keyListener = new DialogKeyListener(page);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("");
                builder.setPositiveButton("", confirmListener);
                builder.setNegativeButton("", cancelListener);
                builder.setOnKeyListener(keyListener);
                builder.create();
                builder.show();
                return valid;
            }
            valid = true;
        }
        return valid;
    }

    /**
     * 发送支付或签约请求
     */
    static void submitRequest(QuickPayCardView page) {
        // In sign mode the request uses code 14, overwrites the trade number that buildRequest
        // copied from the activity, and carries the signature saved from the SMS-code reply as the
        // reg trace. Pay mode logs the event and uses code 4.
        DialogUtil.hideSoftInput(page.activity2);
        if (page.payParam.getRequestType() == PayType.SIGN) {
            String signature = page.signature;
            CardPayRequest request = page.buildRequest();
            request.setTradeNo("");
            request.setRegTrace(signature);
            AsyncHttpClient.getInstance(page.activity).sendRequest(page.activity, "",
                    new HttpRequest("", 14, request, page.activity), new NetworkResponseHandler(page));
        } else {
            Analytics.logEvent(page.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", false);
            CardPayRequest request = page.buildRequest();
            AsyncHttpClient.getInstance(page.activity).sendRequest(page.activity, "",
                    new HttpRequest("", 4, request, page.activity), new NetworkResponseHandler(page));
        }
    }

    private ImageView getCardBinProgressBar() {

        // Turning 7200 degrees in 20000 ms gives 20 turns in 20 seconds, one per second. The
        // linear interpolator keeps the speed even, and because 7200 is a multiple of 360 each
        // restart begins at the same angle.
        spinAnimation = new RotateAnimation(0, 7200, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        spinAnimation.setStartOffset(0);
        spinAnimation.setDuration(20000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        spinAnimation.setInterpolator(lir);
        spinAnimation.setRepeatMode(Animation.RESTART);
        Drawable loading = activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity2, ""));
        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(loading);
        imageView.setVisibility(View.GONE);
        imageView.setAnimation(spinAnimation);
        return imageView;
    }

    /**
     * 构造页面，有输入框部分
     * 
     * @return LinearLayout
     */
    private LinearLayout getInputArea() {
        LinearLayout inputLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams inputParams = createLinearMatchWidth();
        // The same 31.33 dip side margin is used for the agreement row in getInputView, so the
        // form and the checkbox line up.
        int margin = DensityUtil.dip2px(activity2, 31.333334f);
        inputParams.setMargins(margin, 0, margin, 0);
        inputLayout.setLayoutParams(inputParams);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        inputLayout.addView(getTopLayout());

        inputLayout.addView(getWarnView());

        inputLayout.addView(createFormFields());

        return inputLayout;
    }

    /**
     * 银行名称布局
     * 
     * @return RelativeLayout
     */
    private RelativeLayout getTopLayout() {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(createLinearMatchWidth());

        TextView title = new TextView(activity);
        // The title shows the bank name plus a suffix chosen by the card type; when neither
        // comparison matches, no text is set.
        if (cardType.equals("")) {
            title.setText(bankBean.getBankName() + "");
        } else if (cardType.equals("")) {
            title.setText(bankBean.getBankName() + "");
        }
        // Fixed view id for the title.
        title.setId(804);
        title.setIncludeFontPadding(false);
        title.setTextSize(16.666666f);
        RelativeLayout.LayoutParams textParams = createRelativeWrap();
        textParams.topMargin = DensityUtil.dip2px(activity2, 13.333333f);
        textParams.addRule(RelativeLayout.ALIGN_LEFT);
        title.setLayoutParams(textParams);
        title.setTextColor(ColorTheme.colorDeepBlue);
        layout.addView(title);

        return layout;
    }

    /**
     * 提示布局
     * 
     * @return RelativeLayout
     */
    private RelativeLayout getWarnView() {
        RelativeLayout warnView = new RelativeLayout(activity2);
        warnView.setLayoutParams(createLinearMatchWidth());
        TextView textView = new TextView(activity2);
        textView.setTextSize(16.666666f);

        textView.setText("");
        textView.setLayoutParams(createRelativeWrap());
        warnView.addView(textView);
        return warnView;
    }

    /**
     * 构造输入项
     */
    private View createFormFields() {
        LinearLayout fieldContainer = new LinearLayout(activity);
        fieldContainer.setLayoutParams(createLinearMatchWidth());
        fieldContainer.setOrientation(LinearLayout.VERTICAL);

        // headerEdit is laid out at 0 by 0 pixels and takes the initial focus, so no visible input
        // field is focused when the page opens.
        headerEdit = createEditText("", -1, 0);
        headerEdit.setClickable(true);
        headerEdit.setFocusable(true);
        headerEdit.requestFocus();
        headerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(0, 0);
        headerParams.setMargins(0, DensityUtil.dip2px(activity, 0.0f), 0, 0);
        headerEdit.setLayoutParams(headerParams);
        fieldContainer.addView(headerEdit);

        // 根据卡类型确定输入项
        String[] arrayOfString;
        // The row list comes from one of three split specs, chosen by the card type and
        // isSpecialBank; each token names one input row.
        if ("".equals(cardType)) {
            if (isSpecialBank()) {
                arrayOfString = "".split("");
            } else {
                arrayOfString = "".split("");
            }
        } else {
            arrayOfString = "".split("");
        }

        // 设置输入项
        int i1 = arrayOfString.length;
        // Rows are added in spec order. Tokens with a fixed prefix are skipped, and unknown tokens
        // add nothing, so the fields of rows that are not built stay null and every later check on
        // them is skipped.
        for (int i = 0; i < i1; i++) {

            String format = arrayOfString[i];
            if (!format.startsWith("")) {
                // 设置银行卡号
                if (format.equals("")) {
                    // The card-number hint depends on the card type; both variants use labelColor.
                    fieldContainer.addView(cardType.equals("") ? createCardNumberRow("", labelColor)
                            : createCardNumberRow("", labelColor));
                }
                // 设置持卡人姓名
                else if (format.equals("")) {
                    int viewId = cardHolderId;

                    RelativeLayout cardHolderLayout = new RelativeLayout(activity);
                    LinearLayout.LayoutParams cardHolderParams = createLinearMatchWidth();
                    int margin = DensityUtil.dip2px(activity, 6.6666665f);
                    cardHolderParams.setMargins(0, margin, 0, 0);
                    cardHolderLayout.setLayoutParams(cardHolderParams);

                    cardHolderEdit = createEditText("", viewId, -1);
                    cardHolderEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0,
                            DensityUtil.dip2px(activity, 40.0f), 0);
                    // The holder name has no practical length cap here; isCardHolderValid enforces
                    // 2 to 8 characters.
                    cardHolderEdit.addTextChangedListener(new MaxLengthTextWatcher(this, cardHolderEdit,
                            Integer.MAX_VALUE));
                    cardHolderEdit.setOnFocusChangeListener(new CardHolderFocusListener(this));

                    RelativeLayout.LayoutParams cardHolderEdtParams = createRelativeMatchWidth();
                    cardHolderEdtParams.height = DensityUtil.dip2px(activity2, 42.666668f);
                    cardHolderLayout.addView(cardHolderEdit, cardHolderEdtParams);

                    cardHolderTagIcon = createTagIcon("");
                    cardHolderLayout.addView(cardHolderTagIcon);

                    cardHolderClear = createClearIcon(cardHolderEdit);

                    cardHolderLayout.addView(cardHolderClear);

                    fieldContainer.addView(cardHolderLayout);

                }
                // 此项不单独显示输入框
                else if (format.equals("")) {
                }
                // 设置身份证号码
                else if (format.equals("")) {

                    int viewId = identityCodeId;

                    RelativeLayout identityCodeLayout = new RelativeLayout(activity);
                    LinearLayout.LayoutParams layoutParams = createLinearMatchWidth();
                    int margin = DensityUtil.dip2px(activity, 6.6666665f);
                    layoutParams.setMargins(0, margin, 0, 0);
                    identityCodeLayout.setLayoutParams(layoutParams);

                    identityCodeEdit = createEditText("", viewId, 0);
                    identityCodeEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0,
                            DensityUtil.dip2px(activity, 40.0f), 0);
                    identityCodeEdit.setOnFocusChangeListener(new IdentityCodeFocusListener(this));
                    identityCodeEdit.setCursorVisible(true);
                    // The 18-character cap limits typing only; isIdentityValid does its own
                    // pattern check.
                    identityCodeEdit.addTextChangedListener(new MaxLengthTextWatcher(this, identityCodeEdit, 18));
                    identityCodeEdit.setClickable(true);
                    identityCodeEdit.setFocusable(true);

                    RelativeLayout.LayoutParams layParms = createRelativeMatchWidth();
                    layParms.height = DensityUtil.dip2px(activity2, 42.666668f);
                    identityCodeLayout.addView(identityCodeEdit, layParms);

                    identityCodeTagIcon = createTagIcon("");
                    identityCodeLayout.addView(identityCodeTagIcon);

                    identityCodeClear = createClearIcon(identityCodeEdit);
                    identityCodeLayout.addView(identityCodeClear);

                    fieldContainer.addView(identityCodeLayout);

                }
                // 设置有效期
                else if (format.equals("")) {

                    // Setting this flag is what makes the expiry check part of validation,
                    // completeness and request building.
                    hasExpiry = true;
                    int viewId = smsHintId;

                    LinearLayout expiryLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams expiryParams = createLinearMatchWidth();
                    expiryParams.height = DensityUtil.dip2px(activity2, 42.666668f);
                    expiryParams.setMargins(0, DensityUtil.dip2px(activity, 6.6666665f), 0, 0);
                    expiryLayout.setLayoutParams(expiryParams);
                    expiryLayout.setGravity(Gravity.CENTER_VERTICAL);

                    TextView tvExpiry = new TextView(activity);
                    tvExpiry.setText("");
                    tvExpiry.setTextSize(16.666666f);
                    tvExpiry.setTextColor(Color.rgb(111, 111, 111));

                    expiryLayout.addView(tvExpiry, createLinearWrap());
                    // The year button is added before the month button, so year appears on the
                    // left.
                    expiryLayout.addView(createButtonRow(2));
                    expiryLayout.addView(createButtonRow(1));

                    fieldContainer.addView(expiryLayout);
                }
                // 设置安全码
                else if (format.equals("")) {
                    int viewId = cvvId;
                    LinearLayout cvvLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams cvvParams = createLinearMatchWidth();

                    cvvParams.setMargins(0, DensityUtil.dip2px(activity, 6.6666665f), 0, 0);
                    cvvLayout.setLayoutParams(cvvParams);
                    cvvLayout.setGravity(Gravity.CENTER_VERTICAL);
                    RelativeLayout relativeLayout = new RelativeLayout(activity);
                    LinearLayout.LayoutParams relativeParams = createLinearMatchWidth();

                    relativeParams.weight = 1.0f;
                    relativeParams.setMargins(0, 0, DensityUtil.dip2px(activity, 17.333334f), 0);

                    relativeLayout.setLayoutParams(relativeParams);
                    cvvEdit = createEditText("", viewId, -1);
                    cvvEdit.setOnTouchListener(keyboardTouchListener);
                    cvvEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0, 0, 0);
                    cvvEdit.setOnFocusChangeListener(new SecurityCodeFocusListener(this));
                    // The 3-character cap matches the exact length that isCvvValid requires.
                    cvvEdit.addTextChangedListener(new MaxLengthTextWatcher(this, cvvEdit, 3));

                    RelativeLayout.LayoutParams cvvEditParams = createRelativeMatchWidth();
                    cvvEditParams.height = DensityUtil.dip2px(activity2, 42.666668f);
                    relativeLayout.addView(cvvEdit, cvvEditParams);

                    cvvTagIcon = createTagIcon("");
                    relativeLayout.addView(cvvTagIcon);

                    cvvLayout.addView(relativeLayout);

                    ImageView cvvProtractor = new ImageView(activity);
                    cvvProtractor.setImageResource(ResourceUtil.getDrawableId(activity, ""));
                    cvvLayout.addView(cvvProtractor, createLinearWrap());

                    fieldContainer.addView(cvvLayout);
                }
                // 设置短信验证码
                else if (format.equals("")) {
                    int viewId = smsCodeId;

                    RelativeLayout smsCodeLayout = new RelativeLayout(activity);
                    LinearLayout.LayoutParams smsCodParams = createLinearMatchWidth();
                    smsCodParams.setMargins(0, DensityUtil.dip2px(activity, 6.6666665f), 0, 0);
                    smsCodeLayout.setLayoutParams(smsCodParams);

                    smsCodeEdit = createEditText("", viewId, -1);
                    smsCodeEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0, 0, 0);
                    smsCodeEdit.setOnTouchListener(keyboardTouchListener);
                    smsCodeEdit.setOnFocusChangeListener(new HintFocusListener(this));
                    // The 6-character cap matches the exact length that isSmsCodeValid requires.
                    smsCodeEdit.addTextChangedListener(new MaxLengthTextWatcher(this, smsCodeEdit, 6));

                    RelativeLayout.LayoutParams smsCodeEdtParms = createRelativeMatchWidth();
                    smsCodeEdtParms.height = DensityUtil.dip2px(activity2, 42.666668f);
                    smsCodeLayout.addView(smsCodeEdit, smsCodeEdtParms);

                    smsCodeTagIcon = createTagIcon("");
                    smsCodeLayout.addView(smsCodeTagIcon);

                    fieldContainer.addView(smsCodeLayout);
                }
                // 设置手机号,短信验证码填写
                else if (format.equals("")) {
                    RelativeLayout relativeLayout;
                    RelativeLayout.LayoutParams relativeParams;
                    RelativeLayout.LayoutParams relativeParams0;
                    RelativeLayout.LayoutParams relativeParams1;
                    RelativeLayout.LayoutParams relativeParams2;
                    LinearLayout verifyCodeLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams verifyCodeParams = createLinearMatchWidth();
                    verifyCodeParams.setMargins(0, DensityUtil.dip2px(activity, 6.6666665f), 0, 0);
                    verifyCodeLayout.setLayoutParams(verifyCodeParams);
                    verifyCodeLayout.setOrientation(LinearLayout.VERTICAL);
                    verifyCodeLayout.setFocusable(true);
                    verifyCodeLayout.setFocusableInTouchMode(true);

                    RelativeLayout relativeLayout1 = new RelativeLayout(activity);
                    relativeLayout1.setLayoutParams(createLinearMatchWidth());

                    mobileEdit = createEditText("", mobileId);
                    mobileEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0, 0, 0);
                    mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    mobileEdit.setOnFocusChangeListener(new MobileFocusListener(this));
                    // An 11-character cap on the mobile number; the format check is left to
                    // DialogUtil.isMobileNumber.
                    mobileEdit.addTextChangedListener(new MaxLengthTextWatcher(this, mobileEdit, 11));

                    LinearLayout.LayoutParams mobileEdtParams = createLinearMatchWidth();
                    mobileEdtParams.height = DensityUtil.dip2px(activity2, 42.666668f);
                    mobileEdit.setLayoutParams(mobileEdtParams);
                    relativeLayout1.addView(mobileEdit);

                    mobileTagIcon = createTagIcon("");
                    relativeLayout1.addView(mobileTagIcon);

                    mobileClear = createClearIcon(mobileEdit);

                    relativeLayout1.addView(mobileClear);

                    verifyCodeLayout.addView(relativeLayout1);

                    relativeLayout = new RelativeLayout(activity);
                    LinearLayout.LayoutParams relativeLayoutParams = createLinearMatchWidth();

                    relativeLayoutParams.setMargins(0, DensityUtil.dip2px(activity, 6.6666665f), 0, 0);
                    relativeLayout.setLayoutParams(relativeLayoutParams);

                    captchaEdit = createEditText();
                    captchaEdit.setHint("");
                    captchaEdit.setPadding(DensityUtil.dip2px(activity, 10.0f), 0, 0, 0);

                    relativeParams = BasePage.createRelativeMatchWidth();
                    // Keeps the captcha field to the left of the view with this id, with a right
                    // margin of 36.67 dip.
                    relativeParams.addRule(RelativeLayout.LEFT_OF, 131074);
                    relativeParams.rightMargin = DensityUtil.dip2px(activity2, 36.666668f);
                    relativeParams.height = DensityUtil.dip2px(activity2, 42.666668f);

                    captchaEdit.setLayoutParams(relativeParams);
                    captchaEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    captchaEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
                    captchaEdit.setId(3298354);
                    // The 4-character cap matches the exact length that isCaptchaValid requires.
                    captchaEdit.addTextChangedListener(new MaxLengthTextWatcher(this, captchaEdit, 4));
                    relativeLayout.addView(captchaEdit);

                    relativeParams0 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity2, 110.0f),
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    relativeParams0.setMargins(0, 0, DensityUtil.dip2px(activity, 1.0f), 0);

                    relativeParams0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParams0.addRule(RelativeLayout.CENTER_VERTICAL);

                    captchaButton = (Button) createSecondaryButton("");
                    captchaButton.setLayoutParams(relativeParams0);

                    captchaButton.setHeight(DensityUtil.dip2px(activity2, 42.666668f));

                    captchaButton.setText("");

                    captchaButton.setTextColor(new ButtonStateDrawable(activity2, ColorTheme.colorDeepTeal,
                            ColorTheme.colorIndigo, ColorTheme.colorDarkRed).getColorStates());
                    // Registers the button with the shared ButtonStyler, whose startCountdown
                    // onResponse calls after a successful what-513 reply.
                    ButtonStyler.getInstance().bind(captchaButton);

                    // Clicks on this button are handled by SmsCodeClickListener.
                    captchaButton.setOnClickListener(new SmsCodeClickListener(this));
                    relativeLayout.addView(captchaButton);

                    captchaTagIcon = createTagIcon("");
                    relativeParams1 = createRelativeWrap();
                    relativeParams1.addRule(RelativeLayout.LEFT_OF, 131074);

                    // The right margin is 3 dip plus the 36.67 dip used for the captcha field, so
                    // the tag and clear icons sit just inside the field's right edge.
                    relativeParams1.setMargins(0, 0,
                            DensityUtil.dip2px(activity, 3.0f) + DensityUtil.dip2px(activity2, 36.666668f), 0);

                    relativeParams1.addRule(RelativeLayout.CENTER_VERTICAL);
                    captchaTagIcon.setLayoutParams(relativeParams1);
                    relativeLayout.addView(captchaTagIcon);

                    captchaClear = createClearIcon(captchaEdit);

                    relativeParams2 = createRelativeWrap();
                    relativeParams2.addRule(RelativeLayout.LEFT_OF, 131074);
                    relativeParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeParams2.setMargins(0, 0,
                            DensityUtil.dip2px(activity, 3.0f) + DensityUtil.dip2px(activity2, 36.666668f), 0);

                    captchaClear.setLayoutParams(relativeParams2);
                    relativeLayout.addView(captchaClear);

                    verifyCodeLayout.addView(relativeLayout);
                    fieldContainer.addView(verifyCodeLayout);
                }
            }
        }
        return fieldContainer;
    }

    /**
     * Lists 20 years starting with the current one, from Y up to Y+19. yearIndex pre-checks the
     * earlier choice, and BankDialogClickListener receives the same array.
     */
    static void showYearDialog(QuickPayCardView page) {
        Calendar calendar = Calendar.getInstance();
        String[] years = new String[20];
        int currentYear = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 20; i++) {
            years[i] = "" + (currentYear + i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(page.activity);
        builder.setTitle("");
        builder.setSingleChoiceItems(years, page.yearIndex, new BankDialogClickListener(page, years));
        page.yearDialog = builder.create();
        page.yearDialog.show();
    }

    /**
     * 判断是否选择了有效日期
     * 
     * @return boolean
     * 
     */
    final boolean isExpiryValid() {
        boolean isExpiryValid = true;

        // An expiry counts only after both a month and a year have been picked.
        if (!expiryYearSelected || !expiryMonthSelected)
            return false;

        // Built month first, then year, and parsed in that order below.
        String expiryMonthString = expiryMonth + expiryYear;

        DallanexActivity activity = this.activity;
        if (TextUtils.isEmpty(expiryMonthString)) {

            isExpiryValid = false;
            DialogUtil.showDialog(activity, "", "");
        } else {

            expiryMonthString = expiryMonthString.replace("", "");
            Calendar currentDate = Calendar.getInstance();
            // After a separator is removed, the first two characters are read as the month and the
            // rest as the year, which is compared with the current year minus 2000 (a two-digit
            // year).
            int year = Integer.parseInt(expiryMonthString.substring(2, expiryMonthString.length()));
            int time = currentDate.get(Calendar.YEAR) - 2000;

            // 仅当年份为今年时比较月份
            if ((year - time) == 0) {
                int currenMonth = currentDate.get(Calendar.MONTH) + 1;
                int month = Integer.parseInt(expiryMonthString.substring(0, 2));

                if ((month - currenMonth) < 0) {

                    isExpiryValid = false;
                }
            }
        }
        return isExpiryValid;
    }

    /**
     * Offers twelve entries, with monthIndex pre-checked. IdTypeDialogClickListener receives the
     * same array.
     */
    static void showMonthDialog(QuickPayCardView page) {
        String[] months = {"", "", "", "", "", "", "", "", "", "", "", ""};
        AlertDialog.Builder builder = new AlertDialog.Builder(page.activity);
        builder.setTitle("");
        builder.setSingleChoiceItems(months, page.monthIndex, new IdTypeDialogClickListener(page, months));
        page.monthDialog = builder.create();
        page.monthDialog.show();
    }

    /**
     * 判断卡号是否合法
     * 
     * @return boolean
     * 
     */
    final boolean isCardNumberValid() {
        boolean isCardNumberValid = true;

        // Overwrites the cardNumber field as a side effect. Spaces are removed before counting, so
        // 16 digits typed as four groups of four count as 16 and pass.
        cardNumber = cardNumberEdit.getText().toString();
        cardNumber = cardNumber.replaceAll(" ", "");

        // Accepts 15 to 25 characters inclusive.
        if (cardNumber.length() < 15 || cardNumber.length() > 25) {
            isCardNumberValid = false;

        }
        return isCardNumberValid;
    }

    /**
     * 检查CVV2是否合法
     * 
     * @return boolean
     */
    final boolean isCvvValid() {
        boolean isCvvValid = true;
        String cvv = cvvEdit.getEditableText().toString();

        // Requires exactly 3 characters.
        if (TextUtils.isEmpty(cvv) || cvv.length() != 3) {
            isCvvValid = false;
        }
        return isCvvValid;
    }

    /**
     * 根据输入是否完整设置提交按钮状态
     */
    static void updateSubmitButton(QuickPayCardView page) {
        // Follows the same field order as validateInput but only tests for presence, so the button
        // can be enabled for input that validateInput still rejects. Holder and identity go
        // through textOrDefault, so a prefilled value counts as present even when the field looks
        // empty.
        boolean complete;
        if (page.cardNumberEdit != null && !hasText(page.cardNumberEdit)) {
            complete = false;
        } else if (page.cardHolderEdit != null && TextUtils.isEmpty(
                textOrDefault(page.cardHolderEdit, page.payParam.getPayInfoBean().getCardHolder()))) {
            complete = false;
        } else if (page.identityCodeEdit != null && TextUtils.isEmpty(
                textOrDefault(page.identityCodeEdit, page.payParam.getPayInfoBean().getIdentityCode()))) {
            complete = false;
        } else if (page.hasExpiry
                && (!page.expiryYearSelected.booleanValue() || !page.expiryMonthSelected.booleanValue())) {
            complete = false;
        } else if (page.cvvEdit != null && !hasText(page.cvvEdit)) {
            complete = false;
        } else if (page.smsCodeEdit != null && !hasText(page.smsCodeEdit)) {
            complete = false;
        } else if (page.mobileEdit != null && !hasText(page.mobileEdit)) {
            complete = false;
        } else if (page.captchaEdit != null && !hasText(page.captchaEdit)) {
            complete = false;
        } else {
            complete = true;
        }
        // Skipped when the submit button has not been built; otherwise the enabled state and
        // background are switched together.
        if (page.submitButton != null) {
            if (!complete) {
                page.submitButton.setEnabled(false);
                page.submitButton.setBackgroundResource(ResourceUtil.getDrawableId(page.activity, ""));
            } else {
                page.submitButton.setEnabled(true);
                page.submitButton.setBackgroundDrawable(new ButtonDrawables(page.activity).forwardButtonDrawable());
            }
        }
    }

    /**
     * 检查信用卡户名是否合法
     * 
     * @return boolean
     */
    final boolean isCardHolderValid() {
        boolean isCardHolderValid = true;
        // Special-bank cards skip this check and always pass.
        if (!isSpecialBank()) {
            String text = textOrDefault(cardHolderEdit, payParam.getPayInfoBean().getCardHolder());
            // The prefilled or typed name must be 2 to 8 characters long.
            if (TextUtils.isEmpty(text) || !(text.length() >= 2 && text.length() <= 8)) {
                isCardHolderValid = false;
            }
        }
        return isCardHolderValid;
    }

    /**
     * 检查预留手机号是否合法
     * 
     * @return boolean
     */
    final boolean isMobileValid() {
        boolean isMobileValid = true;

        // A prefilled mobile takes precedence over typed text.
        String mobile = textOrDefault(this.mobileEdit, payParam.getPayInfoBean().getMobileId());

        if (!DialogUtil.isMobileNumber(mobile)) {
            isMobileValid = false;
        }
        return isMobileValid;
    }

    /**
     * 检查手机验证码是否合法
     * 
     * @return boolean
     */
    final boolean isCaptchaValid() {
        boolean isCaptchaValid = true;

        String captchaCode = captchaEdit.getText().toString();

        // Requires exactly 4 characters.
        if (captchaCode == null || captchaCode.length() != 4) {
            isCaptchaValid = false;

        }
        return isCaptchaValid;
    }

    /**
     * 检查身份证是否合法
     * 
     * @return boolean
     */
    final boolean isIdentityValid() {
        boolean isIdentityValid = true;
        // Special-bank cards skip this check and always pass.
        if (!isSpecialBank()) {

            String idcard = textOrDefault(this.identityCodeEdit, payParam.getPayInfoBean().getIdentityCode());
            if (TextUtils.isEmpty(idcard)) {
                isIdentityValid = false;
            } else {
                // Upper-cased before matching, the same way buildRequest upper-cases the identity
                // code it sends.
                idcard = idcard.toString().toUpperCase();
                Pattern p = Pattern.compile("");

                if (p.matcher(idcard).matches()) {
                    isIdentityValid = true;
                } else {
                    isIdentityValid = false;
                }
            }
        }
        return isIdentityValid;
    }

    /**
     * 获取快捷支付请求参数
     * 
     * @return CardPayRequest
     */
    final CardPayRequest buildRequest() {
        // Requires the page to be fully built: cardNumberEdit and agreementCheckBox are used
        // without null checks, while optional fields are added only when their row exists.
        CardPayRequest cardPayRequest = new CardPayRequest();

        cardPayRequest.setMediaType("");

        cardPayRequest.setCardType(payParam.getCardType());

        cardPayRequest.setMerCustId(activity.merCustId); // 设置客户id

        cardPayRequest.setTradeNo(activity.tradeNo);
        cardPayRequest.setMerId(activity.orderInfo.getMerId());

        cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
        // The card number is sent only in encrypted form, using the same key as the card-bin
        // lookup.
        cardPayRequest.setCardId(CryptoUtil.encrypt(cardNumber, DialogUtil.getEncryptKey(activity)));

        if (hasExpiry) {
            // The valid date is sent year first, then month; isExpiryValid reads the same fields
            // month first.
            cardPayRequest.setValidDate(expiryYear + expiryMonth);
        }

        if (cvvEdit != null) {
            cardPayRequest.setCvv2(cvvHistory.size() > 0 ? ((String) cvvHistory.get(cvvHistory.size() - 1)) : "");
        }

        if (cardHolderEdit != null) {
            cardPayRequest.setCardHolder(textOrDefault(cardHolderEdit, payParam.getPayInfoBean().getCardHolder()));
        }

        if (identityCodeEdit != null) {
            cardPayRequest.setIdentityCode(textOrDefault(identityCodeEdit, payParam.getPayInfoBean().getIdentityCode())
                    .toUpperCase());
            cardPayRequest.setIdentityType("");
        }

        if (mobileEdit != null) {
            cardPayRequest.setMediaId(textOrDefault(mobileEdit, payParam.getPayInfoBean().getMobileId()));
        }

        if (captchaEdit != null) {
            cardPayRequest.setVerifyCode(captchaEdit.getText().toString());
        }

        if (smsCodeEdit != null) {
            cardPayRequest.setPassWd(smsCodeHistory.size() > 0 ? ((String) smsCodeHistory.get(smsCodeHistory.size() - 1))
                    : "");
        }

        // The agreement flag is set from the checkbox state in both request types.
        if (agreementCheckBox.isChecked()) {
            cardPayRequest.setIsRegAgreement("");
        } else {
            cardPayRequest.setIsRegAgreement("");
        }

        return cardPayRequest;
    }

    /**
     * 检查短信验证码是否合法
     * 
     * @return boolean
     */
    final boolean isSmsCodeValid() {
        boolean isSmsCodeValid = true;

        String smsCode = smsCodeEdit.getText().toString();

        // Requires exactly 6 characters; an empty value fails too.
        if (TextUtils.isEmpty(smsCode)) {
            isSmsCodeValid = false;

        } else {
            if (smsCode.length() != 6) {
                isSmsCodeValid = false;
            }
        }
        return isSmsCodeValid;
    }

    /**
     * Writes the effective holder, mobile and identity values back into the shared pay info bean
     * and returns the card number without spaces. Because textOrDefault prefers the bean's own
     * values, a filled entry is written back unchanged, and only empty entries take the typed
     * text.
     */
    private String syncPayInfo() {
        String cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
        UmpPayInfoBean payInfoBean = payParam.getPayInfoBean();
        payInfoBean.setIdentityCode(textOrDefault(identityCodeEdit, payParam.getPayInfoBean().getIdentityCode()));
        payInfoBean.setCardHolder(textOrDefault(cardHolderEdit, payParam.getPayInfoBean().getCardHolder()));
        payInfoBean.setMobileId(textOrDefault(mobileEdit, payParam.getPayInfoBean().getMobileId()));
        return cardNumber;
    }

    /**
     * 请求结果回调
     * 
     * @param what
     * @param obj
     */
    @Override
    public final void onResponse(int what, Object obj) {
        // Replies that arrive after the activity has started finishing are dropped, so no dialog
        // or page opens on a closing screen.
        if (activity.isFinishing()) {
            return;
        }

        // Submit is made clickable again for every reply code before the reply is parsed.
        submitButton.setClickable(true);
        String stringResponse = (String) obj;

        new StringBuilder("").append(obj).append("----").append(stringResponse.replaceAll("\n", "   "));

        switch (what) {

            case 513: {

                progressHelper.dismissProgress();
                Map resonseMap = ResponseParser.parseToMap(stringResponse);

                String retCode = (String) resonseMap.get("");
                String retMsg = (String) resonseMap.get("");

                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult(retCode, retMsg), false);
                // A return code of 0000 means success here, as in the other cases.
                if ("0000".equals(retCode)) {

                    ButtonStyler.getInstance().startCountdown();

                    String SMSAlertMsg = "" + smsNoticeText + "";

                    // In sign mode, the value saved here is what submitRequest later sends as the
                    // reg trace.
                    if (payParam.getRequestType() == PayType.SIGN) {
                        signature = (String) resonseMap.get("");
                    }

                    DialogUtil.showDialog(activity, "", SMSAlertMsg);
                    Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "", SMSAlertMsg, true);

                } else {

                    DialogUtil.showDialog(activity, "", retMsg);
                    Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "", retMsg, true);
                }
                break;
            }
            case 3: {
                Map responseMap = ResponseParser.parseToMap(stringResponse);

                String retCode = (String) responseMap.get("");
                String retMsg = (String) responseMap.get("");

                if ("0000".equals(retCode)) {

                    token = (String) responseMap.get("");

                    String type = (String) responseMap.get("");

                    String bankId = (String) responseMap.get("");

                    Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                            DialogUtil.formatResult(retCode, retMsg), false);

                    // A type equal to one fixed code is replaced by another before caching, so the
                    // cache and the bank comparison both use the normalised type.
                    if (!TextUtils.isEmpty(type) && "".equals(type)) {
                        type = "";
                    }
                    // Cached under the number captured when the query was sent, not under the
                    // field's current text.
                    cardInfoCache.put(cardNumberRaw, new CardBinInfo(token, type, bankId));

                    // A match records the queried number as lastCardNumber and reports onCancel; a
                    // mismatch or a failed reply reports onError, and on failure onError gets the
                    // server message.
                    if (isSameBank(type, token)) {
                        lastCardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
                        callback.onCancel();
                    } else {

                        callback.onError("");
                    }
                } else {
                    callback.onError(retMsg);
                }

                break;
            }

            case 4: {
                progressHelper.dismissProgress();
                String message = this.message;
                Map bankInfo = ResponseParser.parseToMap(stringResponse);
                BaseRequest baseRequest = ResponseParser.parseResult(bankInfo);

                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult(baseRequest.getMerchantKey(), baseRequest.getDeviceId()), false);

                // On success without a token, the result page is built from the return code alone.
                // With a token, it also gets the prompt text, the synced pay info, the card number
                // and whether to show CVV2, which is false for special-bank cards.
                if ((baseRequest != null) && "0000".equals(baseRequest.getMerchantKey())) {

                    Object pageObject;
                    if (TextUtils.isEmpty(baseRequest.getToken())) {
                        pageObject = new PayResultPage(this.activity, baseRequest.getMerchantKey()).getView();
                    } else {
                        String cardNumber = syncPayInfo();
                        boolean isShowCvv2 = isSpecialBank() ? false : true;
                        pageObject = new PayResultPage(this.activity, baseRequest.getMerchantKey(),
                                promptView.getPromptText(), payParam, cardNumber, isShowCvv2).getView();
                    }

                    // If showPage throws, the trace is printed and this page stays on screen.
                    try {
                        activity.getPageManager().showPage((BasePage) pageObject, new BackNavigationListener(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                } else {
                    Analytics.logSimpleEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), ""
                            + baseRequest.getDeviceId(), false);
                    // On failure, the value from getDeviceId is shown as the message, and
                    // ClearFieldsDialogListener runs when the dialog is closed.
                    DialogUtil.showDialogWithCallback(activity, "", baseRequest.getDeviceId(),
                            new ClearFieldsDialogListener(this));
                }
                break;
            }

            case 14: {
                progressHelper.dismissProgress();
                String message = this.message;
                Map tradeResult = ResponseParser.parseToMap(stringResponse);
                BaseRequest baseRequest = ResponseParser.parseResult(tradeResult);

                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult(baseRequest.getMerchantKey(), baseRequest.getDeviceId()), false);

                // A successful signing opens BindResultPage with the same arguments as the tokened
                // payment result.
                if ((baseRequest != null) && "0000".equals(baseRequest.getMerchantKey())) {

                    String cardNumber = syncPayInfo();
                    boolean isShowCvv2 = isSpecialBank() ? false : true;
                    BasePage bindPageObject = new BindResultPage(this.activity, baseRequest.getMerchantKey(),
                            promptView.getPromptText(), payParam, cardNumber, isShowCvv2).getView();

                    try {
                        activity.getPageManager().showPage(bindPageObject, new DismissNavigationListener(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure, the message comes from getDeviceId, and
                    // ResetFieldsDialogListener handles the dialog.
                    DialogUtil.showDialogWithCallback(activity, "", baseRequest.getDeviceId(),
                            new ResetFieldsDialogListener(this));
                }

                break;
            }
        }
        return;
    }

    @Override
    protected final void buildContent(LinearLayout contentLayout) {

        // The bank info view is created from the bank's bin id, and sign mode changes its amount
        // text.
        promptView = new BankInfoView(activity2, this.bankBean.getBinBankId());
        if (activity.payParam.getRequestType() == PayType.SIGN) {
            promptView.setMontyText("");
        }

        contentLayout.addView(promptView);

        // ProtocolLoader gets the prompt view, the card type and the bank name.
        new ProtocolLoader(activity2).sendNotify(promptView, cardType, bankBean.getBankName());

        // The input view must be added before the prefills below, because fillField needs the
        // EditText objects that createFormFields creates.
        contentLayout.addView(this.getInputView());

        // 填写持卡人姓名
        String cardHolder = payParam.getPayInfoBean().getCardHolder();
        String maskedHolder = payParam.getPayInfoBean().getCardHolder();
        if (maskedHolder == null) {
            maskedHolder = "";
        } else if (maskedHolder.length() == 2) {
            Matcher matcher = Pattern.compile("").matcher(maskedHolder);
            if (matcher.matches()) {
                maskedHolder = new StringBuffer().append("").append(matcher.group(2)).toString();
            }
        } else if (maskedHolder.length() >= 3) {
            Matcher matcher = Pattern.compile("").matcher(maskedHolder);
            if (matcher.matches()) {
                // For three or more characters, the mask is one character longer than group 2 and
                // is followed by group 3; if group 2 matched 2 characters, the mask is 3
                // characters long.
                maskedHolder = new StringBuffer().append(StringUtil.createMask(matcher.group(2).length() + 1))
                        .append(matcher.group(3)).toString();
            }
        }
        // The unmasked name is the flag and the masked name is the displayed value; with no
        // original name, fillField leaves the field untouched.
        fillField(cardHolderEdit, cardHolder, maskedHolder);

        // 填写手机号
        String mobile = payParam.getPayInfoBean().getMobileId();
        String encodedMobile = payParam.getPayInfoBean().getMobileId();
        if (encodedMobile == null) {
            encodedMobile = "";
        } else {
            // maskLength is the length minus 7, for example 4 for an 11-character number, and sits
            // between groups 1 and 3 when the pattern matches.
            int maskLength = encodedMobile.length() - 7;
            if (encodedMobile == null) {
                encodedMobile = null;
            } else {
                Matcher m = Pattern.compile("").matcher(encodedMobile);
                if (m.matches()) {
                    encodedMobile = new StringBuffer().append(m.group(1)).append(StringUtil.createMask(maskLength))
                            .append(m.group(3)).toString();
                } else if (!Pattern.compile("").matcher(encodedMobile).matches()) {
                    encodedMobile = encodedMobile.replaceAll("", "");
                }
            }
        }

        fillField(mobileEdit, mobile, encodedMobile);

        // 填写身份证号
        String identityCode = payParam.getPayInfoBean().getIdentityCode();
        String idSource = payParam.getPayInfoBean().getIdentityCode();
        String encodedIdNumber = null;
        if (idSource == null) {
            encodedIdNumber = "";
        } else {
            // Keeps the first 6 and last 2 characters and masks the rest, so the value needs at
            // least 8 characters. For 18 characters, maskLength is 10, then 18 after adding 8, so
            // substring(16, 18) gives the last two.
            int maskLength = idSource.length() - 8;
            if (!TextUtils.isEmpty(idSource)) {
                StringBuffer buffer = new StringBuffer().append(idSource.substring(0, 6))
                        .append(StringUtil.createMask(maskLength));
                maskLength += 8;
                encodedIdNumber = buffer.append(idSource.substring(maskLength - 2, maskLength)).toString();
            }
        }
        fillField(identityCodeEdit, identityCode, encodedIdNumber);

        // 布局完成后执行
        if (identityCodeEdit != null) {
            // The posted runnables run after the current layout pass, once the prefilled fields
            // exist on screen.
            identityCodeEdit.post(new HideLayoutRunnable(this));
        }
        if (cardHolderEdit != null) {
            cardHolderEdit.post(new HideHintRunnable(this));
        }
        mobileEdit.post(new HideMessageRunnable(this));

    }

    /**
     * 请求失败回调
     * 
     * @param what
     */
    @Override
    public final void onError(int what) {
        // Uses the same finishing guard as onResponse. It then re-enables submit, ends progress
        // and logs by request code before showing one of two dialogs, chosen by whether the
        // network is available.
        if (activity.isFinishing()) {
            return;
        }
        submitButton.setClickable(true);
        progressHelper.dismissProgress();

        switch (what) {
            case 513:

                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult("", ""), false);
                break;

            case 3:

                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult("", ""), false);
                break;

            case 4:
                Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                        DialogUtil.formatResult("", ""), false);

            default:
                break;
        }
        if (!DialogUtil.isNetworkAvailable(activity)) {
            DialogUtil.showDialog(activity, "", "");
            Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", true);
        } else {
            DialogUtil.showDialog(activity, "", "");
            Analytics.logEvent(activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", true);
        }
    }

    // 快捷支付申请
    protected LinearLayout getInputView() {

        // The page stacks the input area, the agreement row and the submit button in one vertical
        // layout.
        LinearLayout page = new LinearLayout(activity);
        page.setLayoutParams(createLinearFill());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(getInputArea());

        // ==================================第二部分尾部部分布局
        LinearLayout checkBoxLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams checkBoxParams = createLinearMatchWidth();
        int leftAndRight = DensityUtil.dip2px(activity2, 31.333334f);
        checkBoxParams.setMargins(leftAndRight, DensityUtil.dip2px(activity2, 16.666666f), leftAndRight, 0);
        checkBoxParams.gravity = Gravity.CENTER_HORIZONTAL;
        checkBoxLayout.setLayoutParams(checkBoxParams);
        checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 协议勾选框
        agreementCheckBox = new CheckBox(activity);
        LinearLayout.LayoutParams checkParams = createLinearWrap();
        checkParams.gravity = Gravity.CENTER_VERTICAL;
        // The agreement box starts ticked; CheckBoxDrawableListener receives the same drawable id
        // when it changes.
        agreementCheckBox.setChecked(true);
        agreementCheckBox.setText(null);

        int resId = ResourceUtil.getDrawableId(activity, "");
        Drawable agreementDrawable = getResources().getDrawable(resId);
        // The width is set to the drawable's intrinsic width so the box takes only as much room as
        // its image.
        agreementCheckBox.setWidth(agreementDrawable.getIntrinsicWidth());
        agreementCheckBox.setButtonDrawable(resId);
        agreementCheckBox.setBackgroundDrawable(null);
        agreementCheckBox.setOnCheckedChangeListener(new CheckBoxDrawableListener(this, resId));
        checkBoxLayout.addView(agreementCheckBox, checkParams);

        LinearLayout.LayoutParams protocolParams = createLinearWrap();
        protocolParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout protocolLayout = new LinearLayout(activity);
        protocolLayout.setLayoutParams(createLinearWrap());
        protocolLayout.setClickable(false);
        protocolLayout.addView(createLinkText("", new HelpClickListener(this)));
        checkBoxLayout.addView(protocolLayout, protocolParams);

        page.addView(checkBoxLayout);

        // ==================================第三部分尾部部分布局

        Button tmpBtn = null;
        if (payParam.getRequestType() == PayType.PAY) {
            // Both request types use the same view id; only the label depends on the request type.
            tmpBtn = (Button) createButton(submitId, "");
        } else {
            tmpBtn = (Button) createButton(submitId, "");
        }

        submitButton = tmpBtn;

        // The cast assumes createButton gives the button LinearLayout.LayoutParams.
        LinearLayout.LayoutParams payBtnParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();

        // The chained assignment gives the left and right margins the same 18 dip.
        int margin = payBtnParams.leftMargin = DensityUtil.dip2px(activity2, 18.0f);
        payBtnParams.topMargin = DensityUtil.dip2px(activity2, 26.666666f);
        payBtnParams.rightMargin = margin;

        // Submit starts disabled with the inactive background; updateSubmitButton enables it once
        // every built field has content.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, ""));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        page.addView(submitButton);

        return page;

    }

}
