/*
 * Operation whose y step calls l on k_2.y(manager), passing the result holder z() and the active
 * track ids stored at construction.
 */
package com.google.android.gms.cast;

import r7.p_2;

final class m0_2 extends b1_2 {
    final long[] u;
    final k_2 v;

    m0_2(k_2 manager, u7.f_2 googleApiClient, long[] activeTrackIds) {
        super(manager, googleApiClient);
        this.v = manager;
        this.u = activeTrackIds;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        k_2.y(this.v).l(z(), this.u);
    }
}
