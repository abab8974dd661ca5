package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for RxLife's Scope (the library is not served): something with an end. A subscription
 * made through RxLife is added when it starts, removed when it ends, and disposed by the scope
 * if the scope ends first.
 */
public interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd(Disposable d);
}
