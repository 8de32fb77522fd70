/*
 * Demo screen for the SDK: a fullscreen layout with a login button from XML, plus buttons added in
 * code for the account center, switching user and a normal activity page. Each button is wired to
 * its own listener class, which receives this activity. All setup happens once in onCreate; back
 * and destroy just defer to the framework.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class YYHMainActivity extends Activity {

	private Button loginButton;
	YYHToolBar toolBar;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before setContentView, because the layout id below is resolved by name through Res.
		Res.setPkgName(getPackageName());
		setContentView(Res.getResId("layout", "yyh_activity_main"));

		AccountManager.zlearCheack(1989);

		PasswordEncoder.encode("PLACEHOLDER_PASSWORD");
		Log.d("demo_PLACEHOLDER_PASSWORD", PasswordEncoder.encode("PLACEHOLDER_PASSWORD"));

		LinearLayout container = (LinearLayout) this.findViewById(Res.getResId("id", "yyh_container"));

		// 登陆按钮
		loginButton = (Button) this.findViewById(Res.getResId("id", "btn_login"));
		loginButton.setOnClickListener(new LoginClickListener(this));
		new Button(this);

		// 打开用户中心按钮
		Button accountButton = new Button(this);
		// One WRAP_CONTENT params object is shared by the account and normal activity buttons. The
		// change-user button is added with the container's default params.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		accountButton.setText("打开用户中心");
		container.addView(accountButton, lp);
		accountButton.setOnClickListener(new AccountCenterClickListener(this));

		Button changeUserBtn = new Button(this);
		changeUserBtn.setText("切换账号");
		changeUserBtn.setOnClickListener(new ChangeUserClickListener(this));
		container.addView(changeUserBtn);

		// 活动按钮，专属活动按钮未加入布局
		Button normalActivityButton = new Button(this);
		Button exclusiveActivityButton = new Button(this);
		normalActivityButton.setText("普通活动");
		exclusiveActivityButton.setText("专属活动");
		normalActivityButton.setOnClickListener(new NormalActivityClickListener(this));
		container.addView(normalActivityButton, lp);

		UiHelper.getDeviceInfo(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
