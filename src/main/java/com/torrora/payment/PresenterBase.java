/*
 * Holds a presenter's view through a weak reference, so getView returns null once the view has
 * been collected and callers must check for that.
 */
package com.torrora.payment;

import java.lang.ref.WeakReference;

public class PresenterBase<V> {
    private final WeakReference<V> view;

    public PresenterBase(V view) {
        this.view = new WeakReference<>(view);
    }

    public V getView() {
        return view.get();
    }
}
