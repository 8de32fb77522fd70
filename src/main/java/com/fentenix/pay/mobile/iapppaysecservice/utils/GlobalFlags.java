package com.fentenix.pay.mobile.iapppaysecservice.utils;

public final class GlobalFlags {

    public static boolean enabled = false;
}
