/*
 * Stand-in for the Alipay SDK's request type (outside code that can't be had): com.alipay.sdk.protocol.FrameData
 * only holds one.
 */
package com.alipay.sdk.data;

public class Request {
}
