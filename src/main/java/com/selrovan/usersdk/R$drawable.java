/*
 * Maps each drawable resource name to its int ID, with package byte 0x7f, type byte 0x02 and a
 * 16-bit entry index in the low half. Lines are not sorted by value: the lowest, 0x7f020000, is
 * declared near the end and the highest, 0x7f0200cc, is on the last line. Each field is a static
 * final int with a constant initializer, so javac copies the value into every class that reads it;
 * a changed value reaches only classes compiled again.
 */
package com.selrovan.usersdk;

public final class R$drawable {
		/**
		 * These five lines hold consecutive indexes 0x32 to 0x36, decimal 50 to 54.
		 */
		public static final int yyh_click_active_copy=0x7f020032;
		public static final int yyh_click_blue=0x7f020033;
		public static final int yyh_click_green=0x7f020034;
		public static final int yyh_click_grey=0x7f020035;
		public static final int yyh_click_yellow=0x7f020036;
		/**
		 * Index 0x50 comes right after 0x4e and 0x4f, which are declared much lower with the other
		 * header entries.
		 */
		public static final int yyh_header_btn_selector=0x7f020050;
		public static final int yyh_ic_icon=0x7f020052;
		public static final int yyh_l12012309_0=0x7f020057;
		public static final int yyh_last_login_tag=0x7f020058;
		/**
		 * Index 0x63; its value neighbors, 0x62 and 0x64, are both declared lower down.
		 */
		public static final int yyh_logo=0x7f020063;
		/**
		 * Index 0xc5, with 0xc6 for the yellow entry declared further down.
		 */
		public static final int yyh_unclick_green=0x7f0200c5;
		/**
		 * These lines use indexes 0x04, 0x06 and 0x08; 0x05 and 0x07 are taken by the item
		 * selector and thumb entries declared further down.
		 */
		public static final int yyh_app_item_down_bg=0x7f020004;
		public static final int yyh_app_item_up_bg=0x7f020006;
		public static final int yyh_areaselector_active=0x7f020008;
		/**
		 * The yyh_notifydialog_ entries run from 0x66 to 0x75 over three groups of lines, with the
		 * arrow and bar entries placed between them.
		 */
		public static final int yyh_notifydialog_bg=0x7f020066;
		public static final int yyh_arrow_down=0x7f020009;
		public static final int yyh_notifydialog_bg2=0x7f020067;
		public static final int yyh_notifydialog_btn_known_selector=0x7f020068;
		public static final int yyh_notifydialog_btn_pressed=0x7f020069;
		public static final int yyh_notifydialog_btn_unpress=0x7f02006a;
		public static final int yyh_notifydialog_checkbox_checked=0x7f02006b;
		public static final int yyh_notifydialog_checkbox_checked_v2=0x7f02006c;
		public static final int yyh_notifydialog_checkbox_selector=0x7f02006d;
		/**
		 * Indexes 0x0a to 0x0c follow the arrow entry's 0x09, although other names sit between
		 * them in the file.
		 */
		public static final int yyh_bar_0=0x7f02000a;
		public static final int yyh_bar_1=0x7f02000b;
		public static final int yyh_bar_2=0x7f02000c;
		public static final int yyh_notifydialog_checkbox_uncheck=0x7f02006e;
		public static final int yyh_notifydialog_checkbox_uncheck_v2=0x7f02006f;
		public static final int yyh_notifydialog_close_selector=0x7f020070;
		public static final int yyh_notifydialog_close_unpress_v2=0x7f020071;
		public static final int yyh_notifydialog_close_unpress_v3=0x7f020072;
		public static final int yyh_notifydialog_letter_icon=0x7f020073;
		public static final int yyh_notifydialog_pressed=0x7f020074;
		public static final int yyh_notifydialog_unpress=0x7f020075;
		/**
		 * These take 0x7a and 0x7b; the next index, 0x7c, belongs to the selector entry declared
		 * further down.
		 */
		public static final int yyh_psw_hide=0x7f02007a;
		public static final int yyh_psw_show=0x7f02007b;
		/**
		 * Index 0x07 fills the gap between 0x06 and 0x08 in the item background lines above.
		 */
		public static final int yyh_app_thumb=0x7f020007;
		public static final int yyh_bg_sub_categories=0x7f02000d;
		public static final int yyh_burn=0x7f02000e;
		/**
		 * This run climbs one index per line from 0x0f to 0x1f; index 0x20, with the same prefix,
		 * is declared much lower, inside the qiuqiu lines.
		 */
		public static final int yyh_button_0_0_0=0x7f02000f;
		public static final int yyh_button_0_0_0_a=0x7f020010;
		public static final int yyh_button_0_0_1=0x7f020011;
		public static final int yyh_button_0_0_1_a=0x7f020012;
		public static final int yyh_button_0_1_0=0x7f020013;
		public static final int yyh_button_0_1_0_a=0x7f020014;
		public static final int yyh_button_0_1_1=0x7f020015;
		public static final int yyh_button_0_1_1_a=0x7f020016;
		public static final int yyh_button_1_0_0=0x7f020017;
		public static final int yyh_button_1_0_1=0x7f020018;
		public static final int yyh_button_1_1_0=0x7f020019;
		public static final int yyh_button_1_1_1=0x7f02001a;
		public static final int yyh_button_2_0_0=0x7f02001b;
		public static final int yyh_button_2_0_1=0x7f02001c;
		public static final int yyh_button_2_1_0=0x7f02001d;
		public static final int yyh_button_2_1_1=0x7f02001e;
		public static final int yyh_button_pressed_layer_item=0x7f02001f;
		/**
		 * The run resumes at 0x21 after skipping 0x20, then goes on one per line to 0x2a.
		 */
		public static final int yyh_button_register_unclickable_captcha_firstpage=0x7f020021;
		public static final int yyh_button_register_unclickable_captcha_p=0x7f020022;
		public static final int yyh_button_register_unclickable_captcha_s=0x7f020023;
		public static final int yyh_button_register_unclickable_firstpage=0x7f020024;
		public static final int yyh_button_selector_register_cell_normal=0x7f020025;
		public static final int yyh_button_selector_register_cell_normal_captcha_firstpage=0x7f020026;
		public static final int yyh_button_selector_register_cell_pressed=0x7f020027;
		public static final int yyh_button_selector_register_cell_pressed_captcha_firstpage=0x7f020028;
		public static final int yyh_button_slector_register_cell=0x7f020029;
		public static final int yyh_button_slector_register_cell_captcha_firstpage=0x7f02002a;
		/**
		 * The run continues from 0x2b to 0x31; the next index, 0x32, is on the first line of the
		 * class.
		 */
		public static final int yyh_buttonselector_active=0x7f02002b;
		public static final int yyh_buttonselector_login=0x7f02002c;
		public static final int yyh_buttonselector_quickgame=0x7f02002d;
		public static final int yyh_cancellation=0x7f02002e;
		public static final int yyh_check_click=0x7f02002f;
		public static final int yyh_check_unclick=0x7f020030;
		public static final int yyh_checkbox_selector=0x7f020031;
		/**
		 * Indexes 0x37 to 0x3c follow on from the five entries at 0x32 to 0x36 at the top of the
		 * class.
		 */
		public static final int yyh_cursor=0x7f020037;
		public static final int yyh_delete_historyitem_selector=0x7f020038;
		public static final int yyh_delete_normal=0x7f020039;
		public static final int yyh_delete_pressed=0x7f02003a;
		public static final int yyh_dialog_full=0x7f02003b;
		public static final int yyh_down=0x7f02003c;
		/**
		 * The index jumps from 0x3c to 0x43; the six indexes between, 0x3d to 0x42, belong to the
		 * edittext entries declared near the end.
		 */
		public static final int yyh_email=0x7f020043;
		public static final int yyh_fast_login=0x7f020044;
		/**
		 * Indexes 0x45 to 0x4c, one per line, then 0x4d for the background on the line after them.
		 */
		public static final int yyh_frame_1=0x7f020045;
		public static final int yyh_frame_2=0x7f020046;
		public static final int yyh_frame_3=0x7f020047;
		public static final int yyh_frame_4=0x7f020048;
		public static final int yyh_frame_41=0x7f020049;
		public static final int yyh_frame_5=0x7f02004a;
		public static final int yyh_frame_6=0x7f02004b;
		public static final int yyh_frame_7=0x7f02004c;
		public static final int yyh_frame_bg=0x7f02004d;
		/**
		 * Index 0x51 follows 0x4d with three values skipped: 0x4e and 0x4f are the header entries
		 * near the end, and 0x50 is declared near the top.
		 */
		public static final int yyh_huihui_cry=0x7f020051;
		public static final int yyh_img=0x7f020053;
		public static final int yyh_img_password=0x7f020054;
		public static final int yyh_img_user=0x7f020055;
		public static final int yyh_key=0x7f020056;
		/**
		 * Index 0x79 is far from its neighbors here; the same name in the animation class maps to
		 * 0x7f040002, a separate resource because the type byte differs.
		 */
		public static final int yyh_progressbar_loading=0x7f020079;
		/**
		 * This 0x03, together with the 0x01 and 0x02 a few lines down and the 0x00 further below,
		 * makes up the four lowest drawable indexes.
		 */
		public static final int yyh_adk_open_app_s=0x7f020003;
		public static final int yyh_sdk_download_s=0x7f0200aa;
		/**
		 * Index 0x65 sits between 0x64, declared lower, and the notifydialog entry at 0x66 near
		 * the top.
		 */
		public static final int yyh_normal_notifydialog3=0x7f020065;
		public static final int yyh_sdk_btn_gray_s=0x7f02009c;
		public static final int yyh_tips_sub_categories_bg=0x7f0200bf;
		public static final int yyh_unclick_yellow=0x7f0200c6;
		public static final int yyh_app_item_selector=0x7f020005;
		public static final int yyh_active_item_unuse_bg=0x7f020001;
		public static final int yyh_active_item_used_bg=0x7f020002;
		/**
		 * The color class also has this name, at 0x7f070017; callers choose the resource by naming
		 * this class or that one.
		 */
		public static final int yyh_sub_category_text_s=0x7f0200b7;
		public static final int yyh_sdk_c2_dr=0x7f02009f;
		public static final int yyh_sdk_c2_sl=0x7f0200a0;
		public static final int yyh_sub_category_s=0x7f0200b6;
		/**
		 * Index 0x0000, the lowest drawable ID, is declared here rather than first.
		 */
		public static final int weibo_pic=0x7f020000;
		/**
		 * Eight consecutive indexes, 0x59 to 0x60, in the same order as the digits that end the
		 * names.
		 */
		public static final int yyh_load1=0x7f020059;
		public static final int yyh_load2=0x7f02005a;
		public static final int yyh_load3=0x7f02005b;
		public static final int yyh_load4=0x7f02005c;
		public static final int yyh_load5=0x7f02005d;
		public static final int yyh_load6=0x7f02005e;
		public static final int yyh_load7=0x7f02005f;
		public static final int yyh_load8=0x7f020060;
		public static final int yyh_new_bind_phone=0x7f020064;
		public static final int yyh_phone=0x7f020076;
		public static final int yyh_sdk_bind_phone_new_unchecked=0x7f020099;
		public static final int yyh_sdk_c1=0x7f02009d;
		public static final int yyh_sdk_c1_pressed=0x7f02009e;
		public static final int yyh_sdk_c_1_unpress=0x7f0200a1;
		public static final int yyh_sdk_cd_sl_p=0x7f0200a2;
		public static final int yyh_sdk_d_1_rec=0x7f0200a3;
		public static final int yyh_sdk_d_1_rec_p=0x7f0200a4;
		/**
		 * Index 0x87 fills the gap in the qiuqiu run further down, which goes from 0x86 straight
		 * to 0x88.
		 */
		public static final int yyh_qiuqiu_help_unpress=0x7f020087;
		public static final int yyh_sdk_d_1_s=0x7f0200a5;
		/**
		 * Index 0x61, with 0x62 for the input entry a few lines lower.
		 */
		public static final int yyh_login_dialog_bg=0x7f020061;
		public static final int yyh_sdk_dialog_rect_cir=0x7f0200a6;
		public static final int yyh_sdk_download=0x7f0200a8;
		public static final int yyh_sdk_download_hl=0x7f0200a9;
		public static final int yyh_pswswitch_selector=0x7f02007c;
		public static final int yyh_progress_loading=0x7f020077;
		public static final int yyh_progress_round=0x7f020078;
		public static final int yyh_login_input=0x7f020062;
		public static final int yyh_sdk_btn_gray_normal=0x7f02009a;
		public static final int yyh_sdk_btn_gray_pressed=0x7f02009b;
		/**
		 * The qiuqiu run climbs from 0x7d to 0x90, broken by lines holding 0x20, 0x4e and 0x4f,
		 * and missing 0x87, which is declared above.
		 */
		public static final int yyh_qiuqiu=0x7f02007d;
		public static final int yyh_qiuqiu_active=0x7f02007e;
		public static final int yyh_qiuqiu_active_pressed=0x7f02007f;
		public static final int yyh_qiuqiu_active_unpress=0x7f020080;
		public static final int yyh_qiuqiu_btn_bg=0x7f020081;
		/**
		 * Index 0x20 is the gap in the button run near the top, even though it is declared here
		 * between 0x81 and 0x82.
		 */
		public static final int yyh_button_register_unclickable=0x7f020020;
		public static final int yyh_qiuqiu_center=0x7f020082;
		public static final int yyh_qiuqiu_center_pressed=0x7f020083;
		public static final int yyh_qiuqiu_center_unpress=0x7f020084;
		public static final int yyh_qiuqiu_help=0x7f020085;
		public static final int yyh_qiuqiu_help_pressed=0x7f020086;
		public static final int yyh_qiuqiu_mainfeature=0x7f020088;
		public static final int yyh_qiuqiu_mainfeature_pressed=0x7f020089;
		public static final int yyh_qiuqiu_mainfeature_unpress=0x7f02008a;
		public static final int yyh_qiuqiu_pay=0x7f02008b;
		public static final int yyh_qiuqiu_pay_pressed=0x7f02008c;
		public static final int yyh_qiuqiu_pay_unpress=0x7f02008d;
		/**
		 * 0x4e and 0x4f fill the gap before 0x50 near the top; the color class also has a
		 * yyh_header_bg, at 0x7f070004.
		 */
		public static final int yyh_header_back=0x7f02004e;
		public static final int yyh_header_bg=0x7f02004f;
		public static final int yyh_qiuqiu_tip=0x7f02008e;
		public static final int yyh_qiuqiu_tip_pressed=0x7f02008f;
		public static final int yyh_qiuqiu_tip_unpress=0x7f020090;
		/**
		 * Indexes 0x91 to 0x98 follow on from 0x90, one per line.
		 */
		public static final int yyh_qq=0x7f020091;
		public static final int yyh_qq_icon_small=0x7f020092;
		public static final int yyh_qq_share=0x7f020093;
		public static final int yyh_rect_above_listview=0x7f020094;
		public static final int yyh_rect_below_listview=0x7f020095;
		public static final int yyh_renren_icon_small=0x7f020096;
		public static final int yyh_renren_share=0x7f020097;
		public static final int yyh_sdk_bind_phone_new_checked=0x7f020098;
		/**
		 * These six are out of order: 0x3f, 0x40, 0x3d, 0x3e, 0x41, 0x42, which fill the gap
		 * between 0x3c and 0x43 near the top.
		 */
		public static final int yyh_edittext_bg_normal=0x7f02003f;
		public static final int yyh_edittext_bg_normal_center=0x7f020040;
		public static final int yyh_edittext_bg_focused=0x7f02003d;
		public static final int yyh_edittext_bg_focused_center=0x7f02003e;
		public static final int yyh_edittext_bg_selector=0x7f020041;
		public static final int yyh_edittext_bg_selector_center=0x7f020042;
		/**
		 * Index 0xa7 follows the dialog entry at 0xa6 declared above.
		 */
		public static final int yyh_sdk_dialog_rect_cir_title=0x7f0200a7;
		/**
		 * Ten indexes in sequence, 0xab to 0xb4, then 0xb5 on the line after; 0xb6 and 0xb7 are
		 * declared higher up.
		 */
		public static final int yyh_sdk_fold=0x7f0200ab;
		public static final int yyh_sdk_last_login=0x7f0200ac;
		public static final int yyh_sdk_money_icon=0x7f0200ad;
		public static final int yyh_sdk_open_app=0x7f0200ae;
		public static final int yyh_sdk_open_app_hl=0x7f0200af;
		public static final int yyh_sdk_pay_bg=0x7f0200b0;
		public static final int yyh_sdk_pressed_layer_rec=0x7f0200b1;
		public static final int yyh_sdk_pressed_layer_toolbar=0x7f0200b2;
		public static final int yyh_sdk_treasure=0x7f0200b3;
		public static final int yyh_sdk_unfold=0x7f0200b4;
		public static final int yyh_splash=0x7f0200b5;
		/**
		 * The run resumes at 0xb8 and climbs to 0xc4 on the blue entry's line; 0xc5 and 0xc6 are
		 * declared near the top and in the middle.
		 */
		public static final int yyh_tab_click=0x7f0200b8;
		public static final int yyh_tab_selector=0x7f0200b9;
		public static final int yyh_tabbg_unclick=0x7f0200ba;
		public static final int yyh_ticket_login_btn_pressed=0x7f0200bb;
		public static final int yyh_ticket_login_btn_unpress=0x7f0200bc;
		public static final int yyh_ticket_login_dialog_bg=0x7f0200bd;
		public static final int yyh_ticket_login_dialog_btn_bg=0x7f0200be;
		public static final int yyh_tiptop_bg=0x7f0200c0;
		public static final int yyh_toast_tiptop_bg=0x7f0200c1;
		public static final int yyh_tvbtn_background_normal=0x7f0200c2;
		public static final int yyh_unclick_active_copy=0x7f0200c3;
		public static final int yyh_unclick_blue=0x7f0200c4;
		/**
		 * Indexes 0xc7 to 0xca pick up after the two unclick entries declared earlier.
		 */
		public static final int yyh_unread_bg=0x7f0200c7;
		public static final int yyh_up=0x7f0200c8;
		public static final int yyh_weibo_icon_small=0x7f0200c9;
		public static final int yyh_weibo_share=0x7f0200ca;
		public static final int yyh_transparent=0x7f0200cb;
		/**
		 * Index 0xcc, decimal 204, is the highest drawable index here, so drawable indexes span 0
		 * to 204.
		 */
		public static final int yyh_cursor_color=0x7f0200cc;
	}
