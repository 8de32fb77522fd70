package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * One SMS pay channel of the SIM's operator, as PayPluginManager hands it to the result path.
 */
public class ChannelInfo {
}
