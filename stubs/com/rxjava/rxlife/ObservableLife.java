package com.rxjava.rxlife;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Stand-in for RxLife's ObservableLife (the library is not served): an Observable whose
 * subscription lives in a Scope, which disposes it if the scope ends first.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, e -> RxJavaPlugins.onError(new OnErrorNotImplementedException(e)));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, () -> {
        });
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        AtomicReference<Disposable> started = new AtomicReference<>();
        Disposable d = upstream.doFinally(() -> {
            Disposable s = started.get();
            if (s != null) {
                scope.onScopeEnd(s);
            }
        }).subscribe(onNext, onError, onComplete);
        started.set(d);
        scope.onScopeStart(d);
        // ended before it was added: doFinally found nothing to remove
        if (d.isDisposed()) {
            scope.onScopeEnd(d);
        }
        return d;
    }
}
