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

/**
 * Base for the payment pages. Subclasses fill buildContent, and getView wraps that content in the
 * optional bottom logo and a ScrollView.
 */
public abstract class BasePage extends LinearLayout
{
  protected boolean loading = false;

  /**
   * These fixed view ids let pages find their own buttons; they must not clash with any other id
   * used in the same layout.
   */
  public int nextButtonId = 2097154;
  public int cancelButtonId = 2097155;

  protected DallanexActivity activity;
  protected int screenWidth;
  protected float density;
  protected int orientation;
  protected View headerView = null;

  private String headerTitle = "";
  private boolean scrollable;
  private boolean bottomLogo;

  /**
   * This form leaves scrollable and bottomLogo false and the title empty, so getView adds the
   * content directly with no ScrollView.
   */
  public BasePage(DallanexActivity paramActivity)
  {
    super(paramActivity);

    this.activity = paramActivity;
    setLayoutParams(createLinearFill());
    // Display.getWidth is deprecated, but it still gives the width in pixels.
    this.screenWidth = paramActivity.getWindowManager().getDefaultDisplay().getWidth();
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    this.density = localDisplayMetrics.density;
    this.orientation = getResources().getConfiguration().orientation;
  }

  /**
   * This form always turns on scrolling; the boolean only decides whether the bottom logo is
   * shown.
   */
  public BasePage(DallanexActivity paramActivity, String paramString, boolean paramBoolean)
  {
    super(paramActivity);
    this.activity = paramActivity;

    setLayoutParams(createLinearFill());
    this.scrollable = true;
    this.bottomLogo = paramBoolean;

    this.headerTitle = paramString;
    this.screenWidth = paramActivity.getWindowManager().getDefaultDisplay().getWidth();

    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    this.density = localDisplayMetrics.density;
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

  /**
   * Builds the full-width primary button with 7dp above and below it; the caller picks the id.
   */
  public View createButton(int paramInt, String paramString)
  {
    Button localButton = new Button(this.activity);
    LinearLayout.LayoutParams localLayoutParams = createLinearMatchWidth();
    localLayoutParams.setMargins(0, DensityUtil.dip2px(this.activity, 7.0F), 0, DensityUtil.dip2px(this.activity, 7.0F));
    localButton.setLayoutParams(localLayoutParams);
    localButton.setBackgroundDrawable(new ButtonDrawables(this.activity).forwardButtonDrawable());
    localButton.setText(paramString);
    localButton.setTextColor(ColorTheme.colorWhiteAlt);
    localButton.setTextSize(16.0F);
    localButton.setId(paramInt);
    return localButton;
  }

  /**
   * Always uses id 131074, so two of these buttons in one page would share an id. The layout
   * params are RelativeLayout ones, so the button is meant for a RelativeLayout parent.
   */
  public View createSecondaryButton(String paramString)
  {
    Button localButton = new Button(this.activity);
    localButton.setLayoutParams(createRelativeMatchWidth());
    localButton.setPadding(0, 0, 0, 0);
    localButton.setBackgroundDrawable(new ButtonDrawables(this.activity).smsButtonDrawable());
    localButton.setText(paramString);
    localButton.setTextColor(Color.parseColor("#848584"));
    localButton.setTypeface(null, Typeface.BOLD);
    localButton.setTextSize(15.0F);
    localButton.setId(131074);
    return localButton;
  }

  /**
   * Uses mid gray as the value color.
   */
  public View createInfoRow(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    return createInfoRow(paramString1, paramString2, paramString3, paramString4, ColorTheme.colorMidGray);
  }

  public EditText createEditText()
  {
    return createEditText("", -1, 0);
  }

  public EditText createEditText(String paramString, int paramInt)
  {
    return createEditText(paramString, paramInt, 0);
  }

  /**
   * paramInt2 chooses the width: 0 matches the parent, 1 wraps the content, and any other value is
   * a fixed width in pixels, so a real width of 0 or 1 px cannot be requested. An id of -1 is
   * View.NO_ID.
   */
  public EditText createEditText(String paramString, int paramInt1, int paramInt2)
  {
    EditText localEditText = new EditText(this.activity);
    // 0 = match parent width, 1 = wrap content, anything else is a fixed width
    switch (paramInt2) {
    case 0:
      localEditText.setLayoutParams(createLinearMatchWidth());
      break;
    case 1:
      localEditText.setLayoutParams(createLinearWrap());
      break;
    default:
      localEditText.setLayoutParams(createLinearParams(paramInt2));
    }

    localEditText.setId(paramInt1);
    localEditText.setHint(paramString);
    localEditText.setHintTextColor(ColorTheme.colorLightGray);
    localEditText.setSingleLine(true);
    localEditText.setTextSize(17.333334F);
    localEditText.setTextColor(ColorTheme.colorBlackAlt);
    localEditText.setBackgroundDrawable(new ButtonStateDrawable(this.activity, "ump_edit_bg_normal", "ump_edit_bg_focus").getStateDrawable());
    return localEditText;
  }

  public LinearLayout.LayoutParams createLinearParams(int paramInt)
  {
    return new LinearLayout.LayoutParams(paramInt, -2);
  }

  /**
   * Builds one row: the background drawable is named by paramString1, an icon is shown only when
   * paramString3 is not null, then come the label paramString2 and the value paramString4 in the
   * given color.
   */
  public LinearLayout createInfoRow(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, paramString1));
    localLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
    Object localObject;
    if (paramString3 != null)
    {
      localObject = new ImageView(this.activity);
      LinearLayout.LayoutParams localLayoutParams1 = createLinearWrap();
      localLayoutParams1.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
      ((ImageView)localObject).setLayoutParams(localLayoutParams1);
      ((ImageView)localObject).setImageResource(ResourceUtil.getDrawableId(this.activity, paramString3));
      localLinearLayout.addView((View)localObject);
    }
    localObject = new TextView(this.activity);
    ((TextView)localObject).setId(2386054);
    LinearLayout.LayoutParams localLayoutParams2 = createLinearWrap();
    localLayoutParams2.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
    ((TextView)localObject).setLayoutParams(localLayoutParams2);
    ((TextView)localObject).setText(paramString2);
    ((TextView)localObject).setTextSize(15.0F);
    ((TextView)localObject).setTextColor(ColorTheme.colorMidGray);
    TextView localTextView = new TextView(this.activity);
    LinearLayout.LayoutParams localLayoutParams3 = createLinearWrap();
    localLayoutParams3.setMargins(DensityUtil.dip2px(this.activity, 10.0F), DensityUtil.dip2px(this.activity, 3.0F), 0, DensityUtil.dip2px(this.activity, 3.0F));
    localTextView.setLayoutParams(localLayoutParams3);
    localTextView.setText(paramString4);
    localTextView.setTextSize(15.0F);
    localTextView.setTextColor(paramInt);
    localLinearLayout.addView((View)localObject);
    localLinearLayout.addView(localTextView);
    return localLinearLayout;
  }

  /**
   * The text must be at least 11 characters long, or setSpan throws. Flag 33 is
   * SPAN_EXCLUSIVE_EXCLUSIVE.
   */
  public TextView createLinkText(String paramString, View.OnClickListener paramOnClickListener)
  {
    SpannableString localSpannableString = new SpannableString(paramString);
    // Characters 3 to 11 of the text form the clickable link.
    localSpannableString.setSpan(new LinkSpan(this, paramOnClickListener), 3, 11, 33);

    TextView localTextView = new TextView(this.activity);
    LinearLayout.LayoutParams localLayoutParams = createLinearWrap();
    localTextView.setPadding(DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F), DensityUtil.dip2px(this.activity, 3.0F));
    localTextView.setLayoutParams(localLayoutParams);
    localTextView.setText(localSpannableString);
    localTextView.setTextSize(15.0F);
    localTextView.setLineSpacing(7.0F, 1.0F);
    localTextView.setTextColor(Color.rgb(51, 51, 51));
    // Without LinkMovementMethod the span would not receive clicks.
    localTextView.setMovementMethod(LinkMovementMethod.getInstance());
    return localTextView;
  }

  protected abstract void buildContent(LinearLayout paramLinearLayout);

  protected View createImage(String paramString)
  {
    ImageView localImageView = new ImageView(this.activity);
    LinearLayout.LayoutParams localLayoutParams = createLinearMatchWidth();
    localLayoutParams.setMargins(DensityUtil.dip2px(this.activity, 5.0F), 0, DensityUtil.dip2px(this.activity, 5.0F), 0);
    localImageView.setLayoutParams(localLayoutParams);
    localImageView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, paramString));
    return localImageView;
  }

  public View getBottomLogoView()
  {
    ImageView localImageView = new ImageView(this.activity);
    localImageView.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "ump_bottom_logo"));
    LinearLayout.LayoutParams localLayoutParams = createLinearWrap();
    localLayoutParams.gravity = 1;
    localLayoutParams.setMargins(0, DensityUtil.dip2px(this.activity, 17.0F), 0, DensityUtil.dip2px(this.activity, 10.0F));
    localImageView.setLayoutParams(localLayoutParams);
    return localImageView;
  }

  public int getCurrentScreenOrientation()
  {
    return this.orientation;
  }

  public String getHeaderTitle() {
    return this.headerTitle;
  }

  protected OrderInfo getInitEntity() {
    return this.activity.orderInfo;
  }

  /**
   * Call this once per page, because each call adds another child. With bottomLogo set, the
   * content gets weight 1 so the logo stays below it. The ScrollView uses fillViewport so short
   * content still fills the screen.
   */
  public BasePage getView() {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout.setBackgroundColor(Color.rgb(236, 239, 242));
    if (this.bottomLogo) {
      LinearLayout localObject = new LinearLayout(this.activity);
      localObject.setOrientation(LinearLayout.VERTICAL);
      localObject.setBackgroundColor(Color.rgb(236, 239, 242));
      buildContent(localObject);
      LinearLayout.LayoutParams localLayoutParams = createLinearMatchWidth();
      localLayoutParams.weight = 1.0F;
      localLinearLayout.addView(localObject, localLayoutParams);
      localLinearLayout.addView(getBottomLogoView());
    } else {
      buildContent(localLinearLayout);
    }
    if (this.scrollable) {
      ScrollView localObject = new ScrollView(this.activity);
      localObject.setFillViewport(true);
      localObject.addView(localLinearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      addView(localObject, createLinearFill());
    } else {
      addView(localLinearLayout, createLinearFill());
    }
    return this;
  }
}
