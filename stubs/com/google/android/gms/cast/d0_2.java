// Stand-in for the cast Task-based client (play-services-cast, not served): its state (R = the
// listeners, N = the app's listener, k = session id). A plain stand-in: it has no device, so the
// connection state and flags it is told (D, Y/Z) are not kept, and s, a0, Q, b0, x and A do nothing.
package com.google.android.gms.cast;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 {
    String k;
    private final c_2.d_2 listener;
    private final List<n7.j0_2> listeners = new ArrayList<>();

    public d0_2(c_2.d_2 listener) {
        this.listener = listener;
    }

    static c_2.d_2 N(d0_2 client) {
        return client.listener;
    }

    static void D(d0_2 client, int state) {
    }

    static void Z(d0_2 client, boolean connected) {
    }

    static void Y(d0_2 client, boolean ready) {
    }

    static List<n7.j0_2> R(d0_2 client) {
        return client.listeners;
    }

    static void s(d0_2 client) {
    }

    static void a0(d0_2 client) {
    }

    static void Q(d0_2 client, String sessionId) {
    }

    static void b0(d0_2 client, r7.c_2 value) {
    }

    void x(String namespace, String message, String sessionId, r7.q0_2 castClient,
            TaskCompletionSource<Void> task) {
    }

    void A(String sessionId, String namespace, String message, r7.q0_2 castClient,
            TaskCompletionSource<Void> task) {
    }
}
