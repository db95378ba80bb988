/*
 * Runs a task; the factory's dispatcher runs it at once on the calling thread.
 */
package com.torrora.payment;

interface Dispatcher {
    void dispatch(Runnable task);

    class Factory {
        static Dispatcher create() {
            return Runnable::run;
        }
    }
}
