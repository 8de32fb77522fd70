/*
 * Shared colour constants as ARGB ints, plus one line-spacing value. The fields are public and
 * non-final, so any assignment changes the value for every reader.
 */
package com.dallanex.quickpay;

import android.graphics.Color;

public final class ColorTheme {
	public static int colorWhite = 0xFFFFFFFF;
	public static int colorBlack = 0xFF000000;
	public static int colorTealText = 0xFF5B7E04;
	public static int colorDarkBlue = 0xFF0172D1;
	public static int colorOrange = 0xFFFF6C00;
	public static int colorNavy= 0xFF059FD2;
	/**
	 * Alpha 0x55 over white, so this is a partly transparent white.
	 */
	public static int colorTranslucentBlack = 0x55FFFFFF;
	public static int colorTransparent = 0x00000000;
	/**
	 * Alpha is 0x00, so this colour draws fully transparent.
	 */
	public static int colorLightBlue = 0x00EE1111;
	public static int colorTeal = 0xFF0071C6;
	public static int colorSlate = 0xFF777777;
	public static int colorGray = 0xFF888888;
	public static int colorGrayLine = 0xFF888888;
	public static int colorBlackAlt = 0xFF000000;
	public static int colorLightGray = 0xFFC0C0C0;
	public static int colorDeepBlue = 0xFF464646;
	public static int colorPink = 0xFFFFD700;
	public static int colorMidGray = 0xFF888888;
	/**
	 * Color.rgb yields opaque colours with alpha 0xFF.
	 */
	public static int colorBright = Color.rgb(0x00, 0x7F, 0xFF);
	public static int colorWhiteAlt = 0xFFFFFFFF;
	public static int colorDarkTeal = 0xFF0E9700;
	public static int colorRed = 0xFFFF0000;
	public static int colorSilver = Color.rgb(0xC0, 0xC0, 0xC0);
	public static int colorBrown = Color.rgb(0xBB, 0x81, 0x06);
	public static int colorDarkGray = Color.rgb(0x5D, 0x5D, 0x5D);
	public static int colorSteel = Color.rgb(0x8D, 0x8D, 0x8D);
	public static float lineSpacing = 1.5f;
	public static int colorDarkSlate = 0xFF202020;
	public static int colorSlateBlue = 0xFF6E6E6E;
	public static int colorDeepTeal = 0xFF0073C7;
	public static int colorIndigo = 0xFF085587;
	public static int colorDarkRed = 0xFFB9B9B9;
}
