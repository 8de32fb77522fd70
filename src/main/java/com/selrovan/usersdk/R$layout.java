/*
 * Maps each layout resource name to its int ID, with type byte 0x03. Lines are not in value order:
 * 0x7f030000 is declared ninth, and the highest value, 0x7f030026, falls in the middle.
 */
package com.selrovan.usersdk;

public final class R$layout {
		public static final int yyh_accountcenter_tips=0x7f030011;
		/**
		 * Index 0x01 comes right after the footer's 0x00, which is declared seven lines lower.
		 */
		public static final int yyh_account_center_pay_record_item=0x7f030001;
		public static final int yyh_accountcenter_empty=0x7f030008;
		public static final int yyh_activity_main=0x7f030015;
		public static final int yyh_accountcenter_listview_header=0x7f03000d;
		public static final int yyh_accountcenter_tips_items=0x7f030013;
		public static final int yyh_accountcenter_jingpin=0x7f03000b;
		public static final int yyh_dialog_custom=0x7f030016;
		public static final int yyh_account_center_listview_footer=0x7f030000;
		public static final int yyh_dialog_layout=0x7f030018;
		public static final int yyh_accountcenter_account_list=0x7f030003;
		public static final int yyh_accountcenter_tips_sub_categroy_item=0x7f030014;
		public static final int yyh_accountcenter_huodong=0x7f03000a;
		public static final int yyh_dialog_custom_ticket_login=0x7f030017;
		public static final int yyh_accountcenter_active=0x7f030005;
		public static final int yyh_accountcenter_active_listitem=0x7f030006;
		public static final int yyh_accountcenter_about=0x7f030002;
		public static final int yyh_accountcenter_new_tips=0x7f03000e;
		public static final int yyh_accountcenter_app_listitem=0x7f030007;
		/**
		 * Index 0x1b; the login layouts that follow it in value, 0x1c and 0x1d, are declared
		 * further down.
		 */
		public static final int yyh_login_dialog_layout=0x7f03001b;
		public static final int yyh_webview_activity_layout=0x7f030026;
		public static final int yyh_accountcenter_shouye=0x7f030010;
		public static final int yyh_splash_layout=0x7f030023;
		public static final int yyh_accountcenter_tips_category_item=0x7f030012;
		public static final int yyh_register_layout=0x7f030022;
		public static final int yyh_accountcenter_pay=0x7f03000f;
		public static final int yyh_accountcenter_account_list_item=0x7f030004;
		public static final int yyh_footer_view=0x7f030019;
		public static final int yyh_accountcenter_layout=0x7f03000c;
		public static final int yyh_login_history_item=0x7f03001c;
		public static final int yyh_login_layout=0x7f03001d;
		public static final int yyh_install_selrovan_framework=0x7f03001a;
		/**
		 * These last six lines rise in order, from 0x1e to 0x21 and then 0x24 and 0x25; 0x22 and
		 * 0x23 are declared higher up.
		 */
		public static final int yyh_normal_notification=0x7f03001e;
		public static final int yyh_normal_notification_v2=0x7f03001f;
		public static final int yyh_personal_notification=0x7f030020;
		public static final int yyh_qiuqiu_layout=0x7f030021;
		public static final int yyh_tip_top_welcome=0x7f030024;
		public static final int yyh_toast_newly_bg=0x7f030025;
	}
