/*
 * Holds the int IDs of three animation resources, all with type byte 0x04 in the second-highest
 * byte.
 */
package com.selrovan.usersdk;

public final class R$anim {
		public static final int yyh_anim_repeat_tran=0x7f040000;
		public static final int yyh_progress_rotate=0x7f040001;
		public static final int yyh_progressbar_loading=0x7f040002;
	}
