package com.dallanex.quickpay.util;

import android.content.Context;

public final class TerminalUtil {
    /** The terminal id the gateway gave at init ("" before the first init). */
    public static String getTerminalId(Context context) {
        return new ConfigStore(context).getValue("terminalId");
    }
}
