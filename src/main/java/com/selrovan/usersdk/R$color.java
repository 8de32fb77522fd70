/*
 * Maps each color resource name to the int ID that Android resource calls take in place of the
 * name. Each value packs package byte 0x7f, type byte 0x07 for colors, and a 16-bit entry index in
 * the low half.
 */
package com.selrovan.usersdk;

public final class R$color {
		/**
		 * Here line order matches value order: the first entry has index 0x0000 and each later
		 * line adds one, ending at 0x0018.
		 */
		public static final int yyh_center_selected=0x7f070000;
		public static final int yyh_center_unselected=0x7f070001;
		public static final int yyh_header_btn_unpressed=0x7f070002;
		public static final int yyh_header_btn_pressed=0x7f070003;
		public static final int yyh_header_bg=0x7f070004;
		public static final int yyh_a_1=0x7f070005;
		public static final int yyh_c_3=0x7f070006;
		public static final int yyh_c_1=0x7f070007;
		public static final int yyh_c_2=0x7f070008;
		public static final int yyh_b_1=0x7f070009;
		public static final int yyh_d_1=0x7f07000a;
		public static final int yyh_gray_8=0x7f07000b;
		public static final int yyh_tips_gray=0x7f07000c;
		public static final int yyh_sdk_open=0x7f07000d;
		public static final int yyh_windowbg_dialog=0x7f07000e;
		public static final int yyh_pressed=0x7f07000f;
		public static final int yyh_hint_color=0x7f070010;
		public static final int yyh_xiazai=0x7f070011;
		public static final int yyh_dakai=0x7f070012;
		public static final int yyh_dakai_text=0x7f070013;
		public static final int yyh_pay_detail_tag_textcolor=0x7f070014;
		public static final int yyh_pay_detail_real_textcolor=0x7f070015;
		public static final int yyh_edit_text_color=0x7f070016;
		/**
		 * The drawable class has the same name at 0x7f0200b7; the type byte keeps the two apart,
		 * so the class a caller names decides which resource loads.
		 */
		public static final int yyh_sub_category_text_s=0x7f070017;
		public static final int yyh_text_s_blue_btn=0x7f070018;
	}
