// Stand-in for Play services' ApiMethodImpl (play-services-base, not served): a pending result that
// is set once (a = setResult), hands it to its callback, and e builds the result of a failure.
package r7;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public abstract class x_2<R extends Result> extends u7.g_2<R> {
    private R result;
    private ResultCallback<? super R> callback;

    protected x_2(u7.f_2 googleApiClient) {
    }

    public abstract R e(Status status);

    public final void a(R result) {
        ResultCallback<? super R> target;
        synchronized (this) {
            if (this.result != null) {
                throw new IllegalStateException("Result already set");
            }
            this.result = result;
            target = callback;
        }
        if (target != null) {
            target.onResult(result);
        }
    }

    @Override
    public final void d(ResultCallback<? super R> callback) {
        R ready;
        synchronized (this) {
            this.callback = callback;
            ready = result;
        }
        if (ready != null) {
            // Calls back at once on this thread; Play services posts it instead.
            callback.onResult(ready);
        }
    }
}
