/*
 * Maps each dimension resource name to its int ID, with type byte 0x06 in the second-highest byte.
 * The 32 constants use entry indexes 0x00 through 0x1f, one each, though the last line is out of
 * order. Each field is a static final int with a constant initializer, so javac copies the value
 * into the classes that read it; a new value reaches only code compiled again.
 */
package com.selrovan.usersdk;

public final class R$dimen {
		public static final int yyh_dialog_width=0x7f060000;
		public static final int yyh_dialog_width_fu=0x7f060001;
		public static final int yyh_dialog_content_height=0x7f060002;
		public static final int yyh_dialog_inputframe_width=0x7f060003;
		public static final int yyh_btn_width=0x7f060004;
		public static final int yyh_btn_height=0x7f060005;
		public static final int yyh_center_item_width=0x7f060006;
		public static final int yyh_center_item_height=0x7f060007;
		public static final int yyh_center_item_content_height=0x7f060008;
		public static final int yyh_dialog_loginarea_margintop=0x7f060009;
		public static final int yyh_center_item_small_content_height=0x7f06000a;
		public static final int yyh_weibosdk_dialog_left_margin=0x7f06000b;
		public static final int yyh_weibosdk_dialog_top_margin=0x7f06000c;
		public static final int yyh_weibosdk_dialog_right_margin=0x7f06000d;
		public static final int yyh_weibosdk_dialog_bottom_margin=0x7f06000e;
		public static final int yyh_notifydialog_personal_width=0x7f06000f;
		public static final int yyh_notifydialog_personal_height=0x7f060010;
		public static final int yyh_login_dialog_layout_parent_width=0x7f060011;
		public static final int yyh_login_dialog_layout_head_height=0x7f060012;
		public static final int yyh_login_dialog_layout_text_size=0x7f060013;
		public static final int yyh_login_dialog_layout_text_size_tv=0x7f060014;
		public static final int yyh_login_dialog_layout_content_height=0x7f060015;
		public static final int yyh_login_dialog_layout_content_padding_lr=0x7f060016;
		public static final int yyh_login_dialog_layout_content_vertical_space=0x7f060017;
		public static final int yyh_login_dialog_layout_content_edittext_height=0x7f060018;
		public static final int yyh_login_dialog_layout_footer_height=0x7f060019;
		public static final int yyh_account_switch_heigth=0x7f06001a;
		public static final int yyh_toolbar_items_margin=0x7f06001b;
		/**
		 * The index jumps from 0x1b to 0x1d here; 0x1c is held by the last constant in the class.
		 */
		public static final int yyh_pay_detail_tag_textsize=0x7f06001d;
		public static final int yyh_pay_detail_tag_margintop=0x7f06001e;
		public static final int yyh_pay_detail_real_textsize=0x7f06001f;
		/**
		 * It is declared last but holds index 0x1c, which falls between 0x1b and 0x1d; lookups use
		 * the value alone, so line order has no effect.
		 */
		public static final int yyh_shouye_msg_bottom=0x7f06001c;
	}
