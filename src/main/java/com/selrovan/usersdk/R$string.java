/*
 * Maps each string resource name to its int ID, with type byte 0x05. Lines are sorted
 * alphabetically by name, not by value, so neighboring lines can hold distant indexes. Values run
 * from 0x7f050000 on the first line up to a highest of 0x7f05007c.
 */
package com.selrovan.usersdk;

public final class R$string {
		/**
		 * Index 0x00 is both the lowest string ID and the first name in alphabetical order.
		 */
		public static final int yyh_app_name=0x7f050000;
		/**
		 * This line sorts second by name but holds index 0x61; a line's place in the file says
		 * nothing about its value.
		 */
		public static final int yyh_auto_login=0x7f050061;
		public static final int yyh_bangdingshouji=0x7f050037;
		public static final int yyh_bangdingshoujihao=0x7f050038;
		/**
		 * Index 0x6d here, while the _more, _tixing1 and _tixing2 entries take 0x76, 0x74 and
		 * 0x75, so suffix order and value order differ.
		 */
		public static final int yyh_chongzhi=0x7f05006d;
		public static final int yyh_chongzhi_more=0x7f050076;
		public static final int yyh_chongzhi_tixing1=0x7f050074;
		public static final int yyh_chongzhi_tixing2=0x7f050075;
		public static final int yyh_date=0x7f050071;
		public static final int yyh_denglu=0x7f050029;
		public static final int yyh_dialog_now_show=0x7f05003c;
		public static final int yyh_dianjifuzhi=0x7f050006;
		public static final int yyh_disanfangdenglu=0x7f05003b;
		public static final int yyh_fanhuidenglu=0x7f050032;
		public static final int yyh_fasongzhishouji=0x7f050034;
		public static final int yyh_guanliyuan=0x7f050005;
		public static final int yyh_hasemail_tips=0x7f050004;
		public static final int yyh_header_back=0x7f05003d;
		public static final int yyh_how_much=0x7f050072;
		public static final int yyh_huluebangding=0x7f05003a;
		public static final int yyh_huodong=0x7f05000a;
		public static final int yyh_huoquyanzhengma=0x7f050019;
		/**
		 * By name these read btn, msg, tip, but the values are tip 0x5e, btn 0x5f and msg 0x60.
		 */
		public static final int yyh_install_selrovan_btn=0x7f05005f;
		public static final int yyh_install_selrovan_msg=0x7f050060;
		public static final int yyh_install_selrovan_tip=0x7f05005e;
		public static final int yyh_jiazaigengduo=0x7f050009;
		public static final int yyh_jiazaizhong=0x7f050007;
		public static final int yyh_jilu=0x7f05006b;
		public static final int yyh_jingpin=0x7f05000d;
		public static final int yyh_jinnang=0x7f05000b;
		public static final int yyh_jizhudenglumima=0x7f05002d;
		public static final int yyh_kaishixiaz=0x7f050069;
		public static final int yyh_kefu=0x7f05000c;
		public static final int yyh_kuaisuyouxi=0x7f05002f;
		public static final int yyh_kuaisuzhuce=0x7f050030;
		public static final int yyh_lijibangding=0x7f050016;
		public static final int yyh_lijidenglu=0x7f050031;
		public static final int yyh_lijixiazai=0x7f050008;
		public static final int yyh_lijizhuce=0x7f050039;
		public static final int yyh_listview_more=0x7f05005c;
		public static final int yyh_loading=0x7f050068;
		/**
		 * The eighteen login_dialog_layout names take each index from 0x40 to 0x51 in an order
		 * unlike their names; for example, also_tip holds the top of the range, 0x51, and
		 * hint_username the bottom, 0x40.
		 */
		public static final int yyh_login_dialog_layout_also_tip=0x7f050051;
		public static final int yyh_login_dialog_layout_cell_auto_hint=0x7f050046;
		public static final int yyh_login_dialog_layout_cell_auto_tip=0x7f050045;
		public static final int yyh_login_dialog_layout_cell_auto_tv_btn_login_now=0x7f050047;
		public static final int yyh_login_dialog_layout_cell_un_auto_captcha=0x7f05004a;
		public static final int yyh_login_dialog_layout_cell_un_auto_hint=0x7f050048;
		public static final int yyh_login_dialog_layout_cell_un_auto_psw=0x7f05004b;
		public static final int yyh_login_dialog_layout_cell_un_auto_tv_btn_captcha=0x7f050049;
		public static final int yyh_login_dialog_layout_hint_password=0x7f050041;
		public static final int yyh_login_dialog_layout_hint_username=0x7f050040;
		public static final int yyh_login_dialog_layout_normal_register_bind_cell=0x7f05004f;
		public static final int yyh_login_dialog_layout_normal_register_login=0x7f050050;
		public static final int yyh_login_dialog_layout_normal_register_psw=0x7f05004e;
		public static final int yyh_login_dialog_layout_normal_register_username=0x7f05004d;
		public static final int yyh_login_dialog_layout_tv_btn_cell_auto_get_captcha=0x7f05004c;
		public static final int yyh_login_dialog_layout_tv_btn_cell_register=0x7f050044;
		public static final int yyh_login_dialog_layout_tv_btn_login=0x7f050043;
		public static final int yyh_login_dialog_layout_tv_btn_regiser=0x7f050042;
		/**
		 * Index 0x01, the second-lowest value, falls in the middle of the list because of its
		 * name.
		 */
		public static final int yyh_menu_settings=0x7f050001;
		public static final int yyh_ninweibangdingqq=0x7f050021;
		public static final int yyh_ninweibangdingshouji=0x7f050018;
		public static final int yyh_ninweibangdingyouxiang=0x7f050020;
		public static final int yyh_noemail_nophone=0x7f050002;
		public static final int yyh_notips_msg=0x7f05003e;
		public static final int yyh_openshop_tip=0x7f050070;
		/**
		 * The six pay_ names hold 0x77 to 0x7c; zhifufangshi, the last of them by name, has the
		 * highest string value, 0x7c.
		 */
		public static final int yyh_pay_jiaoyijine=0x7f050079;
		public static final int yyh_pay_jiaoyiliushuihao=0x7f050078;
		public static final int yyh_pay_jiaoyishijian=0x7f050077;
		public static final int yyh_pay_jiaoyizhuangtai=0x7f05007a;
		public static final int yyh_pay_yingyongmingcheng=0x7f05007b;
		public static final int yyh_pay_zhifufangshi=0x7f05007c;
		public static final int yyh_personal_more=0x7f05003f;
		public static final int yyh_qiehuanzhanghao=0x7f050026;
		public static final int yyh_qqbangding=0x7f050023;
		public static final int yyh_queren=0x7f050028;
		public static final int yyh_querenxiugai=0x7f050015;
		public static final int yyh_querenzhuxiao=0x7f050027;
		public static final int yyh_record_detail=0x7f050073;
		public static final int yyh_retrieve_psw=0x7f050003;
		public static final int yyh_shangcigengxin=0x7f050010;
		public static final int yyh_shangyibu=0x7f050035;
		public static final int yyh_shoujibangding=0x7f050017;
		public static final int yyh_shouye=0x7f05000e;
		public static final int yyh_shurujiumima=0x7f050013;
		public static final int yyh_shurumima=0x7f05002c;
		public static final int yyh_shuruqqhao=0x7f05001e;
		public static final int yyh_shurushoujihao=0x7f05001a;
		public static final int yyh_shuruxinmima=0x7f050014;
		public static final int yyh_shuruyanzhengma=0x7f05001d;
		public static final int yyh_shuruyonghuming=0x7f05002b;
		public static final int yyh_shuruyouxiangdizhi=0x7f050024;
		public static final int yyh_sub_account_msg=0x7f05005b;
		/**
		 * switch_account is 0x53, and its three suffixed forms below hold 0x52, 0x55 and 0x54 in
		 * name order.
		 */
		public static final int yyh_switch_account=0x7f050053;
		public static final int yyh_switch_account_crt_tip=0x7f050052;
		public static final int yyh_switch_account_register_new=0x7f050055;
		public static final int yyh_switch_account_register_tip=0x7f050054;
		public static final int yyh_tips_recommend=0x7f05005d;
		/**
		 * The six toolbar_ names span 0x62 to 0x67, but by value the order is center, help,
		 * active, tip, boutique, pay.
		 */
		public static final int yyh_toolbar_active=0x7f050064;
		public static final int yyh_toolbar_boutique=0x7f050066;
		public static final int yyh_toolbar_center=0x7f050062;
		public static final int yyh_toolbar_help=0x7f050063;
		public static final int yyh_toolbar_pay=0x7f050067;
		public static final int yyh_toolbar_tip=0x7f050065;
		/**
		 * These two hold 0x56 and 0x57; the next two lines take 0x59 and 0x5a, and the line after
		 * them 0x58.
		 */
		public static final int yyh_tv_btn_normal_register_login_bind_phone=0x7f050056;
		public static final int yyh_tv_btn_normal_register_login_bind_phone_cancel=0x7f050057;
		public static final int yyh_tv_btn_rl_reset_psw_phone_btn_left=0x7f050059;
		public static final int yyh_tv_btn_rl_reset_psw_phone_btn_right=0x7f05005a;
		public static final int yyh_tv_reset_passward=0x7f050058;
		public static final int yyh_wanchengbangding=0x7f05001f;
		public static final int yyh_wangjimima=0x7f05002e;
		public static final int yyh_xialashuaxin=0x7f05000f;
		public static final int yyh_xiayibu=0x7f050033;
		public static final int yyh_xiugai0=0x7f050011;
		public static final int yyh_xiugai1=0x7f050036;
		public static final int yyh_xiugaimima=0x7f050012;
		public static final int yyh_yanzhengyuanshouji=0x7f05001c;
		public static final int yyh_youxiangbangding=0x7f050022;
		public static final int yyh_yuanshishoujihao=0x7f05001b;
		/**
		 * The four yue names take 0x6a, 0x6f, 0x6c and 0x6e, so a longer suffix does not mean a
		 * higher value.
		 */
		public static final int yyh_yue=0x7f05006a;
		public static final int yyh_yue_wenan=0x7f05006f;
		public static final int yyh_yue_yyhdou=0x7f05006c;
		public static final int yyh_yue_yyhdou_count=0x7f05006e;
		public static final int yyh_zhuce=0x7f05002a;
		/**
		 * This name is last alphabetically, but its index is only 0x25.
		 */
		public static final int yyh_zhuxiao=0x7f050025;
	}
