/*
 * Comparator for ff_2 entries that returns e2.b minus e1.b; for b values 7 and 3 it returns -4, so
 * 7 sorts first.
 */
package com.google.android.gms.internal.ads;

import java.util.Comparator;

// Orders entries by descending b value
final class ll implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ff_2 e1 = (ff_2) o1;
        ff_2 e2 = (ff_2) o2;
        return e2.b - e1.b;
    }

    /**
     * The kl argument is ignored.
     */
    ll(kl unused) {
    }
}
