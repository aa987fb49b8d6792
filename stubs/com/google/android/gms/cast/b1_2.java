// Stand-in for the cast RemoteMediaPlayer's request base (play-services-cast, not served): y sends
// the request on the client, z is the callback (z0_2) that sets its result.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

abstract class b1_2 extends r7.x_2<k_2.a_2> {
    private final r7.t_2 callback = new z0_2(this);

    b1_2(k_2 player, u7.f_2 client) {
        super(client);
    }

    abstract void y(r7.p0_2 client) throws r7.p_2;

    final r7.t_2 z() {
        return callback;
    }

    @Override
    public k_2.a_2 e(Status status) {
        return new a1_2(this, status);
    }
}
