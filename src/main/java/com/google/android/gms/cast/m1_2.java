/*
 * Result that carries only a Status: getStatus returns the stored status, g returns false, and k,
 * l and m return null, so callers learn nothing beyond the status.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class m1_2 implements c_2.a_2 {
    final Status a;

    m1_2(n1_2 statusResultOperation, Status status) {
        this.a = status;
    }

    @Override
    public final Status getStatus() {
        return this.a;
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final String k() {
        return null;
    }

    @Override
    public final n7.b_2 l() {
        return null;
    }

    @Override
    public final String m() {
        return null;
    }
}
