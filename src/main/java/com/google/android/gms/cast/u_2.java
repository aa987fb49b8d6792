/*
 * Builder whose d requires the options object to be a non-null c_2.c_3, then creates an r7.q0_2
 * from the context, looper, settings, option fields b, e, d and f, and both callbacks.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

final class u_2 extends u7.a_2.a_3 {
    u_2() {
    }

    @Override
    public final u7.a_2.f_2 d(Context context, Looper looper, w7.d_2 clientSettings, Object obj, u7.f_2.b_2 connectionCallbacks, u7.f_2.c_2 onConnectionFailedListener) {
        c_2.c_3 castOptions = (c_2.c_3) obj;
        // A null options object fails here with a NullPointerException carrying this message; a
        // non-null object of another type has already failed the cast above with
        // ClassCastException.
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new r7.q0_2(context, looper, clientSettings, castOptions.b, castOptions.e, castOptions.d, castOptions.f, connectionCallbacks, onConnectionFailedListener);
    }
}
