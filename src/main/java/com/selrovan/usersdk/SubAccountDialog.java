/*
 * Shows the user's accounts as a list with an empty-state message, plus a hidden panel for
 * creating a sub-account with a nickname. The constructor filters and stores the list and picks a
 * default selection. It looks up views through Res and hands itself to the adapter and click
 * listeners, which can read its package-visible fields. Whether a ChangeUserCallback is passed
 * decides both the filtering and the default selection. resetData later swaps in a new list.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.model.ChangeUserCallback;

import java.util.List;

public class SubAccountDialog extends Dialog {
	Context mContext;
	private static long countdownMillis = 60 * 1000; // 注册子账号的60倒数
	private ListView accountListView;
	List<Account> accounts;
	Account lastAccount;
	EditText nicknameEdit;
	RelativeLayout subAccountsLayout;
	RelativeLayout createSubLayout;
	int selectedIndex = -1;
	private TextView emptyMsgView;
	private TextView registerSubButton;
	private TextView cancelButton;
	private TextView createLoginButton;
	private SubAccountAdapter listAdapter;
	TextView headView;
	ChangeUserCallback callback;

	public SubAccountDialog(Context context) {
		super(context, Res.getResId("style", "YYHDialogThemeDialog"));
	}

	public SubAccountDialog(Context context, List<Account> accounts,
			ChangeUserCallback callback) {
		this(context);
		this.callback = callback;
		// accounts must be non-empty. The last element is taken before filtering, so lastAccount
		// can be the current user even after that entry is removed below.
		lastAccount = accounts.get(accounts.size() - 1);
		Account currentUser = AccountManager.getCurrentUser();
		this.accounts = accounts;
		// With a callback, entries whose ticket matches the current user are removed from the
		// caller's own list, since the list is stored rather than copied.
		if (currentUser != null && this.callback != null) {
			for (int i = 0; i < accounts.size(); ++i) {
				if (TextUtils.equals(accounts.get(i).ticket, currentUser.ticket))
					accounts.remove(i);
			}
		}
		this.mContext = context;
		// requestWindowFeature has to come before setContentView, because window features cannot
		// be changed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int layoutId = Res
				.getResId("layout", "yyh_accountcenter_account_list");
		setContentView(layoutId);

		headView = (TextView) findViewById(Res.getResId("id", "tv_head"));
		subAccountsLayout = (RelativeLayout) findViewById(Res.getResId("id",
				"rl_sub_accounts"));
		accountListView = (ListView) findViewById(Res.getResId("id",
				"lv_account_list"));
		registerSubButton = (TextView) findViewById(Res.getResId("id",
				"tv_btn_register_sub_account"));
		emptyMsgView = (TextView) findViewById(Res.getResId("id", "tv_msg"));
		createSubLayout = (RelativeLayout) findViewById(Res.getResId("id",
				"rl_create_sub_accounts"));
		nicknameEdit = (EditText) findViewById(Res.getResId("id",
				"et_sub_acc_nickname"));
		cancelButton = (TextView) findViewById(Res.getResId("id",
				"tv_btn_sub_cancel"));
		createLoginButton = (TextView) findViewById(Res.getResId("id",
				"tv_btn_sub_create_login"));

		accountListView.setOnItemClickListener(new AccountItemClickListener(
				this));
		registerSubButton.setOnClickListener(new RegisterSubClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		createLoginButton.setOnClickListener(new CreateLoginClickListener(this));

		// e.g. a first lastUpdateTime of 100 and a last of 200 selects index size - 1; a tie also
		// selects the last entry.
		if (this.callback == null && this.accounts != null) {
			// 没有回调时，默认选中 lastUpdateTime 较大的一端
			selectedIndex = this.accounts.get(0).lastUpdateTime > this.accounts
					.get(this.accounts.size() - 1).lastUpdateTime ? 0
					: this.accounts.size() - 1;
		} else
			selectedIndex = -1;
		listAdapter = new SubAccountAdapter(this);

		if (this.accounts != null && this.accounts.size() > 0) {
			accountListView.setAdapter(listAdapter);
			accountListView.setVisibility(View.VISIBLE);
			emptyMsgView.setVisibility(View.GONE);
		} else {
			accountListView.setVisibility(View.GONE);
			emptyMsgView.setVisibility(View.VISIBLE);
		}
		// The constructor always opens on the account list; the create-sub-account panel starts
		// hidden.
		subAccountsLayout.setVisibility(View.VISIBLE);
		createSubLayout.setVisibility(View.GONE);
	}

	/**
	 * Setting the adapter again forces the list view to rebuild its rows; emptyMsgView keeps
	 * whatever visibility it already had.
	 */
	public void resetData(List<Account> accounts) {
		this.accounts = accounts;
		if (accounts != null && accounts.size() > 0) {
			accountListView.setAdapter(listAdapter);
			accountListView.setVisibility(View.VISIBLE);
		} else
			accountListView.setVisibility(View.GONE);
	}
}
