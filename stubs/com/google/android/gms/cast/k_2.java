// Stand-in for the cast RemoteMediaPlayer (play-services-cast, not served): y = its media channel,
// z = its lock, A-D = the hooks its channel listener calls (it has no listeners of its own);
// a_2 = MediaChannelResult.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Result;

public class k_2 {
    private final Object lock = new Object();
    private final r7.r_2 channel = new r7.r_2();

    static r7.r_2 y(k_2 player) {
        return player.channel;
    }

    static Object z(k_2 player) {
        return player.lock;
    }

    static void A(k_2 player) {
    }

    static void B(k_2 player) {
    }

    static void C(k_2 player) {
    }

    static void D(k_2 player) {
    }

    public interface a_2 extends Result {
    }
}
