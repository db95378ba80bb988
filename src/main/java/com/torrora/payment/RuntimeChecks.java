/*
 * Returns true when android.os.Looper can be loaded by name and false when it is absent from the
 * classpath; loading it also runs its static initializer.
 */
package com.torrora.payment;

class RuntimeChecks {
    static boolean isAndroidRuntime() {
        try {
            Class.forName("android.os.Looper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
