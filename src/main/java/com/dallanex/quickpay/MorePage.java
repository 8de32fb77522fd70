/*
 * Builds a help screen made of three tappable header rows (questions, cooperation, about), each
 * followed by a collapsible panel of text. buildContent stacks a hidden summary panel and the
 * row/panel pairs inside a scroll view, all panels starting hidden. Each header gets its own
 * toggle listener that reads this page's fields to hide the other panels, flip the arrow images
 * and show or hide its own panel. Rows and arrows are located through resource ids that createRow
 * assigns to the arrow views, and the two arrow bitmaps are decoded once and shared by every row
 * and listener.
 */
package com.dallanex.quickpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.Gravity;
import android.view.View;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class MorePage extends BasePage {
  /**
   * Header rows from createRow; the toggle listeners find each row's arrow view by the id
   * createRow gives it.
   */
  RelativeLayout questionsRow;
  RelativeLayout cooperationRow;
  RelativeLayout aboutRow;

  /**
   * Collapsible panels, all created hidden; the listeners hide every panel but the one tapped, and
   * none of them ever shows summaryPanel.
   */
  LinearLayout summaryPanel;
  LinearLayout cooperationPanel;
  LinearLayout questionsPanel;
  LinearLayout aboutPanel;

  /**
   * Decoded once and shared: createRow starts each arrow with the down image, and the listeners
   * swap between the two without decoding again.
   */
  Bitmap arrowDownBitmap;
  Bitmap arrowUpBitmap;

  public MorePage(DallanexActivity activity) {
    super(activity);

    // Both arrow images are looked up by resource name through ResourceUtil and decoded from the
    // activity's resources.
    this.arrowDownBitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtil.getResourceId(activity, "ump_more_arrow_down"));
    this.arrowUpBitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtil.getResourceId(activity, "ump_more_arrow_up"));
  }

  /**
   * Builds a full-width header row holding an icon, a title and a right-hand arrow, and returns it
   * unattached so the caller decides where it goes in the layout.
   */
  private RelativeLayout createRow(int iconResId, String text) {
    RelativeLayout row = new RelativeLayout(this.activity);

    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(Layouts.matchWrapParams);
    row.setLayoutParams(layout);
    // Every row gets its own StateListDrawable from getItemBackground rather than sharing one
    // instance.
    row.setBackgroundDrawable(getItemBackground());
    row.setGravity(Gravity.FILL_HORIZONTAL);

    ImageView icon = new ImageView(this.activity);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
    iconParams.addRule(15);
    // Offsets are given in dp and converted through DensityUtil.dip2px so they scale with screen
    // density; the icon sits 10 dp in and the title 50 dp in, leaving room for the icon.
    iconParams.setMargins(DensityUtil.dip2px(this.activity, 10.0F), 0, 0, 0);
    icon.setLayoutParams(iconParams);
    // The icon image is decoded fresh from iconResId on every call, unlike the arrows, which reuse
    // the page's shared bitmap.
    icon.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), iconResId));
    row.addView(icon);

    TextView title = new TextView(this.activity);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
    titleParams.addRule(15);
    titleParams.setMargins(DensityUtil.dip2px(this.activity, 50.0F), 0, 0, 0);
    title.setLayoutParams(titleParams);
    title.setTextSize(16.0F);
    title.setTextColor(ColorTheme.colorBlack);
    title.setText(text);
    row.addView(title);

    ImageView arrow = new ImageView(this.activity);
    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
    // Only the arrow adds rule 11 on top of rule 15, and it keeps a 15 dp right margin.
    arrowParams.addRule(11);
    arrowParams.addRule(15);
    arrowParams.setMargins(0, 0, DensityUtil.dip2px(this.activity, 15.0F), 0);
    arrow.setLayoutParams(arrowParams);
    // Starts pointing down to match its panel, which is created hidden.
    arrow.setImageBitmap(this.arrowDownBitmap);
    // The arrow reuses the icon's resource id so the click listeners can look it up.
    arrow.setId(iconResId);
    row.addView(arrow);

    return row;
  }

  /**
   * Builds one question-and-answer entry where characters 0 up to index are tinted dark gray as
   * the heading and the rest keep the steel text color. index must not exceed the text length, or
   * setSpan throws.
   */
  private TextView createTextView(String text, int index) {
    TextView textView = new TextView(this.activity);
    textView.setPadding(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 5.0F), 
        DensityUtil.dip2px(this.activity, 5.0F), DensityUtil.dip2px(this.activity, 5.0F));
    SpannableString spannableString = new SpannableString(text);
    // The span overrides the TextView's steel color only inside its range. For "3.银行预留手机号码错误？\n…"
    // with index 13, it covers exactly the thirteen characters through the question mark, leaving
    // the newline and answer in steel.
    spannableString.setSpan(
        new ForegroundColorSpan(ColorTheme.colorDarkGray), 0, index, 17);
    textView.setTextColor(ColorTheme.colorSteel);
    textView.setText(spannableString);

    return textView;
  }

  @Override
  protected final void buildContent(LinearLayout parent) {
    parent.setBackgroundColor(getResources().getColor(android.R.color.white));
    parent.setLayoutParams(new LinearLayout.LayoutParams(Layouts.matchWrapParams));
    parent.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout contentLayout = new LinearLayout(this.activity);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    ScrollView panelScroll = new ScrollView(this.activity);
    panelScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // fillViewport stretches the column to at least the scroll view's height even when every panel
    // is collapsed.
    panelScroll.setFillViewport(true);

    this.summaryPanel = new LinearLayout(this.activity);
    this.summaryPanel.setId(0);
    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);
    this.summaryPanel.setLayoutParams(panelParams);
    this.summaryPanel.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F));
    this.summaryPanel.setOrientation(LinearLayout.VERTICAL);
    // Every panel starts GONE, so the page opens showing only the three headers.
    this.summaryPanel.setVisibility(View.GONE);
    TextView summaryText = new TextView(this.activity);
    // The summary text is the hint of HelpContentRegistry's first entry, which must be an
    // OptionItem or the cast throws ClassCastException. The dark-gray span covers characters 0 to
    // 3, so the resulting string needs at least three characters or setSpan throws.
    SpannableString summarySpannable = new SpannableString("" + ((OptionItem)(HelpContentRegistry.entries.get(0))).getHint());
    summarySpannable.setSpan(
        new ForegroundColorSpan(ColorTheme.colorDarkGray), 0, 3, 17);
    summaryText.setPadding(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 5.0F), 
        DensityUtil.dip2px(this.activity, 5.0F), 0);
    summaryText.setTextColor(ColorTheme.colorSteel);
    summaryText.setText(summarySpannable);
    this.summaryPanel.addView(summaryText);
    contentLayout.addView(this.summaryPanel);

    // The resource name given here also serves as the arrow's id, and QuestionToggleListener looks
    // the arrow up by the same name, so the two must change together.
    this.questionsRow = createRow(ResourceUtil.getResourceId(this.activity, "ump_more_questions"), "");
    this.questionsPanel = new LinearLayout(this.activity);
    LinearLayout.LayoutParams questionsParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);    
    this.questionsPanel.setLayoutParams(questionsParams);
    this.questionsPanel.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F));
    this.questionsPanel.setOrientation(LinearLayout.VERTICAL);
    this.questionsPanel.setVisibility(View.GONE);

    TextView qaText1 = createTextView("", 21);
    this.questionsPanel.addView(qaText1);
    // Each index passed to createTextView is the length of that entry's question line and must be
    // recounted when the text changes: "2.收不到短信验证码怎么办？" has 14 characters, hence 14.
    TextView qaText2 = createTextView("2.收不到短信验证码怎么办？\n网络通讯异常时会造成短信丢失或延时，如果出现丢失或者延时未收到短信，需要您耐心等待一下，并请确认您的短信没有被安全软件拦截。您也可以尝试再次点击页面上的“获取”按钮，重新获取验证码。如有疑问请致电：4000000000。", 14);
    this.questionsPanel.addView(qaText2);
    TextView qaText3 = createTextView("3.银行预留手机号码错误？\n银行预留手机号码错误，应致电相关发卡银行进行修改。", 13);
    this.questionsPanel.addView(qaText3);
    TextView qaText4 = createTextView("4.我在银行预留的手机号码已停用怎么办？\n银行预留手机号码错误，应致电相关发卡银行进行修改。", 20);
    this.questionsPanel.addView(qaText4);
    TextView qaText5 = createTextView("5.手机支付单笔支付限额是多少？\n单笔支付限额以发卡行规定限额为准。", 16);
    this.questionsPanel.addView(qaText5);
    TextView qaText6 = createTextView("6.如何使用快捷支付？\n当用户成功在易付收银台成功支付过一笔订单的用户，在下次支付时，可以不必输入银行卡号，快速选择历史卡进行支付。", 11);
    this.questionsPanel.addView(qaText6);
    TextView qaText7 = createTextView("7.银行卡扣款成功了却显示支付失败？\n如果您确认已扣款已成功了，由于网络延迟原因返回信息有误，请您不必着急，以商户客户端支付结果为准。", 18);
    this.questionsPanel.addView(qaText7);
    TextView qaText8 = createTextView("8.信息泄露如何处理？\n若发生银行卡遗失、密码泄露，请第一时间致电发卡行冻结相关银行卡。", 11);
    this.questionsPanel.addView(qaText8);
    // addView order sets the vertical order, so each header is added just before its panel and the
    // panel unfolds directly under it.
    contentLayout.addView(this.questionsRow);
    contentLayout.addView(this.questionsPanel);

    // The cooperation section holds three title/value blocks stacked vertically inside the panel.
    this.cooperationRow = createRow(ResourceUtil.getResourceId(this.activity, "ump_more_cooporation"), "");
    this.cooperationPanel = new LinearLayout(this.activity);
    LinearLayout.LayoutParams cooperationParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);
    this.cooperationPanel.setLayoutParams(cooperationParams);
    this.cooperationPanel.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F));
    this.cooperationPanel.setOrientation(LinearLayout.VERTICAL);
    this.cooperationPanel.setVisibility(View.GONE);
    LinearLayout block1 = new LinearLayout(this.activity);
    // Blocks use wrap-content params; the first gets horizontal padding only, while the second and
    // third also take 10 dp of top padding to space them from the block above.
    LinearLayout.LayoutParams block1Params = new LinearLayout.LayoutParams(Layouts.wrapParams);
    block1.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 0, 
        DensityUtil.dip2px(this.activity, 10.0F), 0);
    block1.setLayoutParams(block1Params);
    block1.setOrientation(LinearLayout.VERTICAL);

    TextView block1Title = new TextView(this.activity);
    block1Title.setTextColor(ColorTheme.colorDarkGray);
    block1Title.setText("易付手机支付：");
    block1.addView(block1Title);
    TextView block1Value = new TextView(this.activity);
    block1Value.setTextColor(ColorTheme.colorSteel);
    block1Value.setPadding(DensityUtil.dip2px(this.activity, 0.0F), 0, 0, 0);
    // setAutoLinkMask has to run before setText, because the TextView converts matching text into
    // tappable links only when the text is set.
    block1Value.setAutoLinkMask(1);
    block1Value.setText("");
    block1.addView(block1Value);
    this.cooperationPanel.addView(block1);
    LinearLayout block2= new LinearLayout(this.activity);
    LinearLayout.LayoutParams block2Params = new LinearLayout.LayoutParams(Layouts.wrapParams);
    block2.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 0);
    block2.setLayoutParams(block2Params);
    block2.setOrientation(LinearLayout.VERTICAL);

    TextView block2Title = new TextView(this.activity);
    block2Title.setTextColor(ColorTheme.colorDarkGray);
    block2Title.setText("");
    block2.addView(block2Title);
    TextView block2Value = new TextView(this.activity);
    block2Value.setTextColor(ColorTheme.colorSteel);
    block2Value.setPadding(DensityUtil.dip2px(this.activity, 0.0F), 0, 0, 0);
    block2Value.setAutoLinkMask(1);
    block2Value.setText("www.pay-portal.example");
    block2.addView(block2Value);
    this.cooperationPanel.addView(block2);
    LinearLayout block3 = new LinearLayout(this.activity);
    LinearLayout.LayoutParams block3Params = new LinearLayout.LayoutParams(Layouts.wrapParams);
    block3.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 0);
    block3.setLayoutParams(block3Params);
    block3.setOrientation(LinearLayout.VERTICAL);

    TextView block3Title = new TextView(this.activity);
    block3Title.setTextColor(ColorTheme.colorDarkGray);
    block3Title.setText("");
    block3.addView(block3Title);
    TextView block3Value = new TextView(this.activity);
    block3Value.setTextColor(ColorTheme.colorSteel);
    block3Value.setPadding(DensityUtil.dip2px(this.activity, 0.0F), 0, 0, 0);
    block3Value.setAutoLinkMask(2);
    block3Value.setText("");
    block3.addView(block3Value);
    this.cooperationPanel.addView(block3);
    contentLayout.addView(this.cooperationRow);
    contentLayout.addView(this.cooperationPanel);

    // The about section stacks version text, a divider, a horizontal contact block, a divider, a
    // footer and a final divider.
    this.aboutRow = createRow(ResourceUtil.getResourceId(this.activity, "ump_more_about"), "");
    this.aboutPanel = new LinearLayout(this.activity);
    LinearLayout.LayoutParams aboutParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);    
    this.aboutPanel.setLayoutParams(aboutParams);
    this.aboutPanel.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F), 
        DensityUtil.dip2px(this.activity, 10.0F));
    this.aboutPanel.setOrientation(LinearLayout.VERTICAL);
    this.aboutPanel.setVisibility(View.GONE);

    TextView aboutText = new TextView(this.activity);
    SpannableString aboutSpannable = new SpannableString("易付一键支付\n版本号： V1.3\n适用于Android1.6及以上操作系统");
    aboutText.setTextColor(ColorTheme.colorSteel);
    aboutText.setPadding(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 5.0F), 
        DensityUtil.dip2px(this.activity, 5.0F), 0);
    aboutText.setText(aboutSpannable);
    this.aboutPanel.addView(aboutText);

    ImageView imageView1 = new ImageView(this.activity);

    // Each divider gets its own LayoutParams copied from createLinearMatchWidth, with 10 dp above
    // and below, and draws an image resource as its background.
    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) createLinearMatchWidth());
    imageParams.setMargins(0, DensityUtil.dip2px(this.activity, 10.0F), 0, DensityUtil.dip2px(this.activity, 10.0F));
    imageView1.setLayoutParams(imageParams);
    imageView1.setBackgroundResource(ResourceUtil.getResourceId(this.activity, "ump_orderdetail_divideline"));
    this.aboutPanel.addView(imageView1);
    LinearLayout aboutBlock = new LinearLayout(this.activity);
    LinearLayout.LayoutParams aboutBlockParams = new LinearLayout.LayoutParams(Layouts.wrapParams);
    aboutBlock.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 0, 
        DensityUtil.dip2px(this.activity, 10.0F), 0);
    aboutBlock.setLayoutParams(aboutBlockParams);
    // Unlike the cooperation blocks, this block is horizontal, so title and value sit side by
    // side, and the value's 10 dp left padding keeps them apart.
    aboutBlock.setOrientation(LinearLayout.HORIZONTAL);

    TextView aboutBlockTitle = new TextView(this.activity);
    aboutBlockTitle.setTextColor(ColorTheme.colorSteel);
    aboutBlockTitle.setText("");
    aboutBlock.addView(aboutBlockTitle);
    TextView aboutBlockValue = new TextView(this.activity);
    aboutBlockValue.setTextColor(ColorTheme.colorSteel);
    aboutBlockValue.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 0, 0, 0);
    // The link mask is set before the text, just as in the cooperation blocks, so linkification
    // applies when setText runs.
    aboutBlockValue.setAutoLinkMask(4);
    aboutBlockValue.setText("");
    aboutBlock.addView(aboutBlockValue);
    this.aboutPanel.addView(aboutBlock);

    ImageView imageView2 = new ImageView(this.activity);

    LinearLayout.LayoutParams imageParams2 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) createLinearMatchWidth());
    imageParams2.setMargins(0, DensityUtil.dip2px(this.activity, 10.0F), 0, DensityUtil.dip2px(this.activity, 10.0F));
    imageView2.setLayoutParams(imageParams2);
    imageView2.setBackgroundResource(ResourceUtil.getResourceId(this.activity, "ump_orderdetail_divideline"));
    this.aboutPanel.addView(imageView2);

    TextView aboutFooter = new TextView(this.activity);
    aboutFooter.setTextColor(ColorTheme.colorSteel);
    aboutFooter.setPadding(DensityUtil.dip2px(this.activity, 10.0F), 0, DensityUtil.dip2px(this.activity, 5.0F), 0);
    aboutFooter.setText("示例支付 版权所有 \nCopyright© 2003-2014");
    this.aboutPanel.addView(aboutFooter);

    ImageView imageView3 = new ImageView(this.activity);

    LinearLayout.LayoutParams imageParams3 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) createLinearMatchWidth());
    imageParams3.setMargins(0, DensityUtil.dip2px(this.activity, 10.0F), 0, DensityUtil.dip2px(this.activity, 10.0F));
    imageView3.setLayoutParams(imageParams3);
    imageView3.setBackgroundResource(ResourceUtil.getResourceId(this.activity, "ump_orderdetail_divideline"));
    this.aboutPanel.addView(imageView3);
    contentLayout.addView(this.aboutRow);
    contentLayout.addView(this.aboutPanel);

    // The column fills the ScrollView in both directions, and the ScrollView is the only child
    // added to parent.
    panelScroll.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    parent.addView(panelScroll);

    // Listeners go on only after all three rows and four panels are assigned, because every
    // listener reads all of these fields when a tap arrives.
    this.questionsRow.setOnClickListener(new QuestionToggleListener(this));
    this.cooperationRow.setOnClickListener(new CooperationToggleListener(this));
    this.aboutRow.setOnClickListener(new AboutToggleListener(this));
  }

  /**
   * Returns a new StateListDrawable on each call. The platform uses the first state set that the
   * view's current state fully matches, so the larger sets come before their subsets. The first
   * two sets give the ump_more_bg_touch drawable, and the rest give ump_more_bg_normal.
   */
  public Drawable getItemBackground() {
    StateListDrawable drawable = new StateListDrawable();
    Drawable focused = this.activity.getResources().getDrawable(ResourceUtil.getResourceId(this.activity, "ump_more_bg_touch"));
    Drawable normal = this.activity.getResources().getDrawable(ResourceUtil.getResourceId(this.activity, "ump_more_bg_normal"));
    drawable.addState(
      new int[] { 16842910, 16842908, 16842919 }, focused);
    drawable.addState(
      new int[] { 16842910, 16842919 }, focused);
    drawable.addState(
      new int[] { 16842910, 16842908 }, normal);
    drawable.addState(
      new int[] { 16842910 }, normal);
    // An empty state set matches every state, so it must stay last; anywhere earlier it would hide
    // every entry after it.
    drawable.addState(
      new int[0], normal);

    return drawable;
  }
}
