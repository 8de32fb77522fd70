/*
 * Maps eight style and theme names to IDs 0x7f080000 through 0x7f080007, one per line in
 * declaration order, with type byte 0x08.
 */
package com.selrovan.usersdk;

public final class R$style {
		public static final int YYHAppBaseTheme=0x7f080000;
		public static final int YYHAppTheme=0x7f080001;
		public static final int YYHDialogThemeHigh=0x7f080002;
		public static final int YYHDialogThemeDialog=0x7f080003;
		public static final int YYHDialogThemeLow=0x7f080004;
		public static final int YYHMyProgressDialog=0x7f080005;
		public static final int YYHWebviewProgressBar=0x7f080006;
		public static final int yyh_loading_progressbar_style=0x7f080007;
	}
