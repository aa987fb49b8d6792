/*
 * Operation whose y step calls j on k_2.y(manager), passing only the result holder z().
 */
package com.google.android.gms.cast;

final class w0_2 extends b1_2 {
    final k_2 u;

    w0_2(k_2 manager, u7.f_2 googleApiClient) {
        super(manager, googleApiClient);
        this.u = manager;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) {
        k_2.y(this.u).j(z());
    }
}
