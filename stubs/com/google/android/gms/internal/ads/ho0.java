// Stand-in for the ads SDK's settable future (play-services-ads, not served): g = set, h =
// setException; the callbacks run once it is done.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ho0<V> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private V value;
    private Throwable failure;

    public void g(V value) {
        complete(value, null);
    }

    public void h(Throwable failure) {
        complete(null, failure);
    }

    void addCallback(FutureCallback<? super V> callback, Executor executor) {
        Runnable notify = () -> executor.execute(() -> {
            if (failure != null) {
                callback.onFailure(failure);
            } else {
                callback.onSuccess(value);
            }
        });
        synchronized (this) {
            if (!done) {
                pending.add(notify);
                return;
            }
        }
        notify.run();
    }

    private void complete(V value, Throwable failure) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable notify : toRun) {
            notify.run();
        }
    }
}
