/*
 * Dispatcher that delivers tasks to a looper's thread: LooperHandler posts each task to that
 * looper's queue, so tasks run later and in posting order rather than on the caller's thread.
 */
package com.torrora.payment;

import android.os.Handler;
import android.os.Looper;

interface UiHandler extends Dispatcher {
    class LooperHandler extends Handler implements UiHandler {
        LooperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatch(Runnable task) {
            post(task);
        }
    }
}
