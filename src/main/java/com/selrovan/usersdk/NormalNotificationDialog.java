/*
 * A notification dialog that fills in its title and HTML content in onCreate and turns every link
 * in that content into an UrlSpanClickListener bound to this dialog. setTitle and setContent must
 * be called before the dialog is first shown, because onCreate is the only place that reads those
 * values.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.TextView;

public class NormalNotificationDialog extends Dialog {
	
	private String title;
	private String content;
	
	private TextView titleView;
	private TextView contentView;
	
	private TextView knownButton;
	
	CheckBox noMoreAlertCheckBox;
	
	Context mContext;
	
	public NormalNotificationDialog( Context context ) {
		
		super(context, Res.getResId("style", "YYHDialogThemeDialog"));
		
		mContext = context;
		
		setCanceledOnTouchOutside( false );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		setContentView( Res.getResId("layout", "yyh_normal_notification_v2") );
		
		titleView = (TextView)findViewById(Res.getResId("id", "yyh_tvtitle"));
		contentView = (TextView)findViewById(Res.getResId("id", "yyh_tvcontent"));
		
		if( title != null ) {
			titleView.setText( title );
		}
		
		if( content != null ) {
			
			contentView.setText(Html.fromHtml(content));
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			
			
			// 为所有的连接加上点击的处理
			CharSequence text = contentView.getText();
			if(text instanceof Spannable){
				int end = text.length();
				Spannable sp = (Spannable)contentView.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans also drops the bold or colour spans copied from the HTML, so the
				// click spans added next are the only ones left. Their start and end positions are
				// read from sp, the original text.
				style.clearSpans();//should clear old spans
				for(URLSpan url : urls){
				    style.setSpan(new UrlSpanClickListener(this, url.getURL()), sp.getSpanStart(url),
				            sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				contentView.setText(style);
			}
		}
		
		knownButton = (TextView) findViewById(Res.getResId("id", "yyh_btnknown"));
		noMoreAlertCheckBox = (CheckBox)findViewById(Res.getResId("id", "yyh_ckbnomorealert"));
		
		knownButton.setOnClickListener(new SignKnownClickListener(this));
	}
	
	/**
	 * For String arguments, this overload is chosen over Dialog.setTitle(CharSequence). It only
	 * stores the value and leaves the window title unchanged.
	 */
	public void setTitle( String title ) {
		this.title = title;
	}
	
	public void setContent( String content ) {
		this.content = content;
	}

}
