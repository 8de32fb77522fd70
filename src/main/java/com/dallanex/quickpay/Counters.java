/*
 * Holds five public int counters; the class has no behaviour.
 */
package com.dallanex.quickpay;

/**
 * 计数类
 */
public final class Counters {

    public int first;

    public int second;

    public int third;

    public int fourth;

    public int fifth;
}
