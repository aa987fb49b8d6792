// Stand-in for the cast client the Cast API builder makes (play-services-cast, not served). It
// binds to no service, so the service it gives is never there.
package r7;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.c_2;

public class q0_2 extends w7.c_2 implements u7.a_2.f_2 {

    public q0_2(Context context, Looper looper, w7.d_2 clientSettings, CastDevice device, long flags,
            c_2.d_2 listener, Bundle extras, u7.f_2.b_2 connectionCallbacks,
            u7.f_2.c_2 onConnectionFailedListener) {
    }
}
