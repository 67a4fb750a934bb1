/*
 * Gives every thread the executor creates the highest Java thread priority, leaving everything
 * else about the thread at its defaults.
 */
package com.welvara.client;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable r) {
		Thread newThread = new Thread(r);
		newThread.setPriority(Thread.MAX_PRIORITY);
        return newThread;
	}
}
