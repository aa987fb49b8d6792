// Stand-in for Play services' PendingResult (play-services-base, not served): d =
// setResultCallback.
package u7;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public abstract class g_2<R extends Result> {

    public abstract void d(ResultCallback<? super R> callback);
}
