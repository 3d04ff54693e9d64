// Replacement for RxLife: delivers an Observable on the main thread and disposes the
// subscription when the LifecycleOwner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;

public class RxLife {

    // Subscribe on the main thread: the lifecycle observer is added and removed there.
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> Observable.defer(() -> {
            Lifecycle lifecycle = owner.getLifecycle();
            AtomicReference<Disposable> subscription = new AtomicReference<>();
            LifecycleEventObserver observer = (source, event) -> {
                Disposable d = subscription.get();
                if (event == Lifecycle.Event.ON_DESTROY && d != null) {
                    d.dispose();
                }
            };
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    // Runs on completion, error or dispose (including the ON_DESTROY dispose).
                    .doFinally(() -> lifecycle.removeObserver(observer))
                    .doOnSubscribe(d -> {
                        subscription.set(d);
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            d.dispose();
                        } else {
                            lifecycle.addObserver(observer);
                        }
                    });
        });
    }
}
