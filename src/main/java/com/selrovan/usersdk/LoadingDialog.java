/*
 * Modal loading dialog with an animated image and a message line, styled and laid out from
 * resources looked up by name through Res.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载对话框
 * 
 */
final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // 设置对话框样式
        super(context, Res.getResId("style", "YYHMyProgressDialog"));
        // The style id is resolved in the super call, which Java requires first, so it is looked
        // up before setPkgName runs; the layout lookup below comes after it.
        Res.setPkgName(context.getPackageName());
        // 设置用对话框显示布局（动画效果）
        setContentView(Res.getResId("layout", "yyh_dialog_custom"));
        // 设置对话框外部不可以点
        setCanceledOnTouchOutside(false);
    }

    /**
     * 在对话框获取焦点时调用的方法
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, and starts the animation each time; the
        // image's background must be an AnimationDrawable or the cast fails.
        ImageView imageView = (ImageView) this.findViewById(Res.getResId("id",
                "yyh_dialog_loadingImageView"));
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置对话框显示的内容
     */
    public final LoadingDialog setMessage(String msg) {
        // Works only after the constructor's setContentView, since the text view is found in that
        // layout.
        TextView tipTextView = (TextView) findViewById(Res.getResId("id", "yyh_dialog_msg"));
        // 设置对话框的显示内容
        tipTextView.setText(msg);
        // 返回此对话框
        return this;
    }

}
