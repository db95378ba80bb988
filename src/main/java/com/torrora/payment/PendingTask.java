/*
 * Declares a package-private class with no fields or methods.
 */
package com.torrora.payment;

class PendingTask {
}
