// Stand-in for the cast client's service callback (play-services-cast, not served): a is the
// client whose state its runnables (v_2 to z_2) update.
package com.google.android.gms.cast;

final class c0_2 {
    final d0_2 a;

    c0_2(d0_2 client) {
        this.a = client;
    }
}
