/*
 * Abstract base for the payment screens, itself a LinearLayout that ends up holding one built page
 * tree. Each constructor records screen width, display density and orientation from the hosting
 * DallanexActivity; the titled constructor also turns on scrolling and may add the bottom logo.
 * Subclasses supply the body through buildContent, and getView assembles the tree around it, so
 * getView is called after construction. The factory methods give widgets a common look through
 * ButtonDrawables, ButtonStateDrawable, ColorTheme and DensityUtil, and getInitEntity hands pages
 * the activity's OrderInfo.
 */
package com.dallanex.quickpay;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.Gravity;

import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public abstract class BasePage extends LinearLayout
{
  protected boolean loading = false;

  public int nextButtonId = 2097154;
  public int cancelButtonId = 2097155;

  protected DallanexActivity activity;
  /**
   * Width in pixels, density and orientation are read once in the constructor, so a later rotation
   * does not update them.
   */
  protected int screenWidth;
  protected float density;
  protected int orientation;
  protected View headerView = null;

  private String headerTitle = "";
  private boolean scrollable;
  private boolean bottomLogo;

  /**
   * Leaves scrollable and bottomLogo false and headerTitle empty, so getView adds the root
   * directly, with no ScrollView and no logo.
   */
  public BasePage(DallanexActivity activity)
  {
    super(activity);

    this.activity = activity;
    setLayoutParams(createLinearFill());
    this.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.density = metrics.density;
    this.orientation = getResources().getConfiguration().orientation;
  }

  /**
   * Always sets scrollable, so getView wraps pages made this way in a ScrollView; bottomLogo
   * chooses whether the logo row is added.
   */
  public BasePage(DallanexActivity activity, String headerTitle, boolean bottomLogo)
  {
    super(activity);
    this.activity = activity;

    setLayoutParams(createLinearFill());
    this.scrollable = true;
    this.bottomLogo = bottomLogo;

    this.headerTitle = headerTitle;
    this.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.density = metrics.density;
    this.orientation = getResources().getConfiguration().orientation;
  }

  public static RelativeLayout.LayoutParams createRelativeMatchWidth()
  {
    return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  }

  public static RelativeLayout.LayoutParams createRelativeWrap()
  {
    return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  }

  public static LinearLayout.LayoutParams createLinearFill()
  {
    return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
  }

  public static LinearLayout.LayoutParams createLinearMatchWidth()
  {
    return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  }

  public static LinearLayout.LayoutParams createLinearWrap()
  {
    return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  }

  public View createButton(int id, String text)
  {
    Button button = new Button(this.activity);
    LinearLayout.LayoutParams params = createLinearMatchWidth();
    // 7 dp above and below, converted to pixels for this screen's density.
    params.setMargins(0, DensityUtil.dip2px(this.activity, 7.0F), 0, DensityUtil.dip2px(this.activity, 7.0F));
    button.setLayoutParams(params);
    button.setBackgroundDrawable(new ButtonDrawables(this.activity).forwardButtonDrawable());
    button.setText(text);
    button.setTextColor(ColorTheme.colorWhiteAlt);
    button.setTextSize(16.0F);
    button.setId(id);
    return button;
  }

  public View createSecondaryButton(String text)
  {
    Button button = new Button(this.activity);
    // These are RelativeLayout params, which take effect when the parent is a RelativeLayout;
    // padding is zeroed so the text is not inset from the drawable's edges.
    button.setLayoutParams(createRelativeMatchWidth());
    button.setPadding(0, 0, 0, 0);
    button.setBackgroundDrawable(new ButtonDrawables(this.activity).smsButtonDrawable());
    button.setText(text);
    button.setTextColor(Color.parseColor("#848584"));
    button.setTypeface(null, Typeface.BOLD);
    button.setTextSize(15.0F);
    // Every secondary button gets this same fixed id, whatever the page.
    button.setId(131074);
    return button;
  }

  /**
   * Shorthand for the five-argument form, with the value drawn in ColorTheme.colorMidGray, the
   * same color as the label.
   */
  public View createInfoRow(String backgroundName, String labelText, String iconName, String valueText)
  {
    return createInfoRow(backgroundName, labelText, iconName, valueText, ColorTheme.colorMidGray);
  }

  public EditText createEditText()
  {
    // Empty hint, id -1 and match-parent width.
    return createEditText("", -1, 0);
  }

  public EditText createEditText(String hint, int id)
  {
    return createEditText(hint, id, 0);
  }

  /**
   * widthMode chooses the width: 0 matches the parent, 1 wraps the content, and any other value is
   * a fixed width in pixels, so a real width of 0 or 1 px cannot be requested. An id of -1 is
   * View.NO_ID.
   */
  public EditText createEditText(String hint, int id, int widthMode)
  {
    EditText editText = new EditText(this.activity);
    // 0 = match parent width, 1 = wrap content, anything else is a fixed width
    switch (widthMode) {
    case 0:
      editText.setLayoutParams(createLinearMatchWidth());
      break;
    case 1:
      editText.setLayoutParams(createLinearWrap());
      break;
    default:
      // Here widthMode itself becomes the width in pixels, so 300 gives a field 300 px wide.
      editText.setLayoutParams(createLinearParams(widthMode));
    }

    editText.setId(id);
    editText.setHint(hint);
    editText.setHintTextColor(ColorTheme.colorLightGray);
    editText.setSingleLine(true);
    editText.setTextSize(17.333334F);
    editText.setTextColor(ColorTheme.colorBlackAlt);
    editText.setBackgroundDrawable(new ButtonStateDrawable(this.activity, "ump_edit_bg_normal", "ump_edit_bg_focus").getStateDrawable());
    return editText;
  }

  public LinearLayout.LayoutParams createLinearParams(int width)
  {
    // -2 is LayoutParams.WRAP_CONTENT, so only the width is fixed.
    return new LinearLayout.LayoutParams(width, -2);
  }

  /**
   * Builds one row: the background drawable is named by backgroundName, an icon is shown only when
   * iconName is not null, then come the label labelText and the value valueText in the
   * given color.
   */
  public LinearLayout createInfoRow(String backgroundName, String labelText, String iconName, String valueText, int valueColor)
  {
    LinearLayout row = new LinearLayout(this.activity);
    row.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, backgroundName));
    row.setGravity(Gravity.CENTER_VERTICAL);
    // One variable holds first the optional icon and then the label, and the children are added so
    // that the row reads icon, label, value.
    Object view;
    if (iconName != null)
    {
      view = new ImageView(this.activity);
      LinearLayout.LayoutParams iconParams = createLinearWrap();
      iconParams.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
      ((ImageView)view).setLayoutParams(iconParams);
      ((ImageView)view).setImageResource(ResourceUtil.getDrawableId(this.activity, iconName));
      row.addView((View)view);
    }
    view = new TextView(this.activity);
    ((TextView)view).setId(2386054);
    LinearLayout.LayoutParams labelParams = createLinearWrap();
    // Label and value both sit 10 dp from the previous child, with 3 dp above and below.
    labelParams.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
    ((TextView)view).setLayoutParams(labelParams);
    ((TextView)view).setText(labelText);
    ((TextView)view).setTextSize(15.0F);
    ((TextView)view).setTextColor(ColorTheme.colorMidGray);
    TextView valueView = new TextView(this.activity);
    LinearLayout.LayoutParams valueParams = createLinearWrap();
    valueParams.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
    valueView.setLayoutParams(valueParams);
    valueView.setText(valueText);
    valueView.setTextSize(15.0F);
    valueView.setTextColor(valueColor);
    row.addView((View)view);
    row.addView(valueView);
    return row;
  }

  public TextView createLinkText(String text, View.OnClickListener listener)
  {
    SpannableString spannable = new SpannableString(text);
    // Characters 3 to 11 of the text form the clickable link.
    spannable.setSpan(new LinkSpan(this, listener), 3, 11, 33);

    TextView textView = new TextView(this.activity);
    LinearLayout.LayoutParams params = createLinearWrap();
    textView.setPadding(DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F));
    textView.setLayoutParams(params);
    textView.setText(spannable);
    textView.setTextSize(15.0F);
    textView.setLineSpacing(7.0F, 1.0F);
    textView.setTextColor(Color.rgb(51, 51, 51));
    // Without LinkMovementMethod the TextView does not pass touches to the span, so
    // LinkSpan.onClick would never run.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    return textView;
  }

  /**
   * Called once per getView call, with the container the subclass fills with its widgets.
   */
  protected abstract void buildContent(LinearLayout parent);

  protected View createImage(String drawableName)
  {
    ImageView imageView = new ImageView(this.activity);
    LinearLayout.LayoutParams params = createLinearMatchWidth();
    params.setMargins(DensityUtil.dip2px(this.activity, 5.0F), 0, DensityUtil.dip2px(this.activity, 5.0F), 0);
    imageView.setLayoutParams(params);
    // The drawable is set as the background, so it stretches to the full width less 5 dp on each
    // side.
    imageView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, drawableName));
    return imageView;
  }

  public View getBottomLogoView()
  {
    ImageView imageView = new ImageView(this.activity);
    imageView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "ump_bottom_logo"));
    LinearLayout.LayoutParams params = createLinearWrap();
    params.gravity = 1;
    // 17 dp above the logo and 10 dp below it.
    params.setMargins(0, DensityUtil.dip2px(this.activity, 17.0F), 0, DensityUtil.dip2px(this.activity, 10.0F));
    imageView.setLayoutParams(params);
    return imageView;
  }

  /**
   * Orientation as it was when the page was constructed.
   */
  public int getCurrentScreenOrientation()
  {
    return this.orientation;
  }

  public String getHeaderTitle() {
    return this.headerTitle;
  }

  /**
   * Pages reach the order through the activity, so all pages of one activity see the same
   * OrderInfo object.
   */
  protected OrderInfo getInitEntity() {
    return this.activity.orderInfo;
  }

  public BasePage getView() {
    LinearLayout root = new LinearLayout(this.activity);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setBackgroundColor(Color.rgb(236, 239, 242));
    if (this.bottomLogo) {
      LinearLayout content = new LinearLayout(this.activity);
      content.setOrientation(LinearLayout.VERTICAL);
      content.setBackgroundColor(Color.rgb(236, 239, 242));
      buildContent(content);
      // With the logo, the content takes weight 1 in the vertical root, so it absorbs spare height
      // and pushes the logo down; with fillViewport the root is at least the ScrollView's height,
      // so on a short page the logo sits at the foot of the screen.
      LinearLayout.LayoutParams params = createLinearMatchWidth();
      params.weight = 1.0F;
      root.addView(content, params);
      root.addView(getBottomLogoView());
    } else {
      // Without the logo, the subclass fills the root directly.
      buildContent(root);
    }
    if (this.scrollable) {
      ScrollView scrollView = new ScrollView(this.activity);
      scrollView.setFillViewport(true);
      scrollView.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      // Each call adds one more child, so calling getView twice stacks two page trees.
      addView(scrollView, createLinearFill());
    } else {
      addView(root, createLinearFill());
    }
    return this;
  }
}
