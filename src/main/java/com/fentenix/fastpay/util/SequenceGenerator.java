/*
 * Hands out increasing integers from one counter that all names share, with calls serialized by
 * synchronization.
 */
package com.fentenix.fastpay.util;

import com.fentenix.fastpay.config.AppConfig;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceGenerator {
	/**
	 * 默认序列编号
	 */
	private static AtomicInteger sequence = new AtomicInteger(1);

	/**
	 * 获取下一个整型序列；除指定名称外，序列超出 1~10000 时重置为 1
	 * @param name 别称
	 * @return 返回下一个序列
	 */
	public synchronized static int nextSequence(String name) {
		int nextseq = 0;
		// Only names other than AppConfig.defaultSequenceName wrap: a counter above 10000 or at
		// most 0 restarts at 1, so 10001 returns 1; the default name skips this reset.
		if (StringUtil.isEmpty(name) || !name.equals(AppConfig.defaultSequenceName)) {
			if (sequence.get() > 10000 || sequence.get() <= 0) {
				sequence.set(1);
			}

			nextseq = sequence.getAndIncrement();

		} else {
			nextseq = sequence.getAndIncrement();
		}

		return nextseq;
	}

}
