/*
 * Operation whose y step builds an e_2 request from the stored mediaInfo, autoplay, currentTime,
 * activeTrackIds and customData, then passes it with the result holder to M on k_2.y(manager).
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.r_2;

final class q0_2 extends b1_2 {
    final boolean v;
    final long w;
    final long[] x;
    final JSONObject y;
    final k_2 z;
    final MediaInfo u;

    q0_2(k_2 manager, u7.f_2 googleApiClient, MediaInfo mediaInfo, boolean autoplay, long currentTime, long[] activeTrackIds, JSONObject customData) {
        super(manager, googleApiClient);
        this.z = manager;
        this.u = mediaInfo;
        this.v = autoplay;
        this.w = currentTime;
        this.x = activeTrackIds;
        this.y = customData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) {
        // The whole build-and-send runs while this thread holds the object that k_2.z returns, so
        // it cannot interleave with other code that locks the same object.
        synchronized (k_2.z(this.z)) {
            r_2 channel = k_2.y(this.z);
            r7.t_2 resultHolder = z();
            e_2.a_2 builder = new e_2.a_2();
            builder.j(this.u);
            builder.e(this.v);
            builder.h(this.w);
            builder.b(this.x);
            builder.i(this.y);
            channel.M(resultHolder, builder.a());
        }
    }
}
