// Stand-in for the cast Cast entry class (play-services-cast, not served): b = CastApi (here the
// tree's l1_2), b_2 = CastApi, a_2 = ApplicationConnectionResult, c_3 = CastOptions,
// d_2 = Listener, e_2 = MessageReceivedCallback.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class c_2 {
    public static final b_2 b = new l1_2();

    private c_2() {
    }

    public interface b_2 {
        void a(u7.f_2 client, double volume) throws IOException;

        u7.g_2<a_2> b(u7.f_2 client, String applicationId);

        n7.b_2 c(u7.f_2 client);

        void d(u7.f_2 client, String namespace) throws IOException;

        boolean e(u7.f_2 client);

        String f(u7.f_2 client);

        u7.g_2<a_2> g(u7.f_2 client);

        u7.g_2<Status> h(u7.f_2 client);

        void i(u7.f_2 client, String namespace, e_2 callback) throws IOException;

        void j(u7.f_2 client, boolean mute) throws IOException;

        u7.g_2<Status> k(u7.f_2 client, String namespace, String message);

        u7.g_2<a_2> l(u7.f_2 client, String applicationId, n7.e_2 launchOptions);

        double m(u7.f_2 client);

        void n(u7.f_2 client) throws IOException;

        u7.g_2<Status> o(u7.f_2 client, String sessionId);

        u7.g_2<Status> p(u7.f_2 client);
    }

    public interface a_2 extends Result {
        boolean g();

        String k();

        n7.b_2 l();

        String m();
    }

    /**
     * Declares no method here, whereas the Cast SDK's MessageReceivedCallback declares
     * onMessageReceived(device, namespace, message).
     */
    public interface e_2 {
    }

    /**
     * Only onApplicationDisconnected exists here; the Cast SDK's Cast.Listener also has
     * onApplicationStatusChanged, onVolumeChanged and other hooks.
     */
    public static class d_2 {
        public void onApplicationDisconnected(int statusCode) {
        }
    }

    public static final class c_3 {
        final CastDevice b;
        final d_2 d;
        final long e;
        final Bundle f;

        public c_3(CastDevice device, d_2 listener, long flags, Bundle extras) {
            this.b = device;
            this.d = listener;
            this.e = flags;
            this.f = extras;
        }
    }
}
