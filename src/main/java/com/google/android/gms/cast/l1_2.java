/*
 * Implements c_2.b_2 by forwarding every call either to the object that
 * GoogleApiClient.h(r7.k_2.a) returns or to an operation object queued through GoogleApiClient.g.
 * The void methods a, d, i, j and n call that object directly and turn a RemoteException into an
 * IOException. The getters c, e, f and m call it with no catch. The methods returning u7.g_2 build
 * j1_2, f1_2, g1_2, h1_2, i1_2 or k1_2 from this and the client, and return whatever g returns for
 * that operation; b and g reach h1_2 through q.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class l1_2 implements c_2.b_2 {
    @Override
    public final void a(u7.f_2 GoogleApiClient, double d) throws IOException, IllegalArgumentException, IllegalStateException {
        try {
            GoogleApiClient.h(r7.k_2.a).L0(d);
        } catch (RemoteException e) {
            // The RemoteException is not chained as a cause, so callers see only the fixed
            // "service error" message; d, i, j and n convert it the same way.
            throw new IOException("service error");
        }
    }

    @Override
    public final u7.g_2<c_2.a_2> b(u7.f_2 GoogleApiClient, String str) {
        // Delegates to q with str, a null session id and null options, so b and g share one path
        // and differ only in whether str is null.
        return q(GoogleApiClient, str, null, null);
    }

    @Override
    public final n7.b_2 c(u7.f_2 GoogleApiClient) throws IllegalStateException {
        return GoogleApiClient.h(r7.k_2.a).X0();
    }

    @Override
    public final void d(u7.f_2 GoogleApiClient, String str) throws IOException, IllegalArgumentException {
        try {
            GoogleApiClient.h(r7.k_2.a).F0(str);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final boolean e(u7.f_2 GoogleApiClient) throws IllegalStateException {
        return GoogleApiClient.h(r7.k_2.a).O0();
    }

    @Override
    public final String f(u7.f_2 GoogleApiClient) throws IllegalStateException {
        return GoogleApiClient.h(r7.k_2.a).d1();
    }

    @Override
    public final u7.g_2<c_2.a_2> g(u7.f_2 GoogleApiClient) {
        return q(GoogleApiClient, null, null, null);
    }

    @Override
    public final u7.g_2<Status> h(u7.f_2 GoogleApiClient) {
        // Nothing runs here beyond building j1_2 with this and the client; the caller holds the
        // u7.g_2 that g returns for it.
        return GoogleApiClient.g(new j1_2(this, GoogleApiClient));
    }

    @Override
    public final void i(u7.f_2 GoogleApiClient, String str, c_2.e_2 messageReceivedCallback) throws IOException, IllegalStateException {
        try {
            GoogleApiClient.h(r7.k_2.a).J0(str, messageReceivedCallback);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final void j(u7.f_2 GoogleApiClient, boolean z) throws IOException, IllegalStateException {
        try {
            GoogleApiClient.h(r7.k_2.a).K0(z);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final u7.g_2<Status> k(u7.f_2 GoogleApiClient, String str, String message) {
        return GoogleApiClient.g(new f1_2(this, GoogleApiClient, str, message));
    }

    @Override
    public final u7.g_2<c_2.a_2> l(u7.f_2 GoogleApiClient, String str, n7.e_2 launchOptions) {
        return GoogleApiClient.g(new g1_2(this, GoogleApiClient, str, launchOptions));
    }

    @Override
    public final double m(u7.f_2 GoogleApiClient) throws IllegalStateException {
        return GoogleApiClient.h(r7.k_2.a).W0();
    }

    @Override
    public final void n(u7.f_2 GoogleApiClient) throws IOException, IllegalStateException {
        try {
            GoogleApiClient.h(r7.k_2.a).G0();
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final u7.g_2<Status> o(u7.f_2 GoogleApiClient, String str) {
        return GoogleApiClient.g(new k1_2(this, GoogleApiClient, str));
    }

    @Override
    public final u7.g_2<Status> p(u7.f_2 GoogleApiClient) {
        return GoogleApiClient.g(new i1_2(this, GoogleApiClient));
    }

    public final u7.g_2<c_2.a_2> q(u7.f_2 GoogleApiClient, String str, String sessionId, n7.s_2 sessionOptions) {
        // Builds h1_2 from this, the client, str and sessionId with null as its last argument, and
        // returns the u7.g_2 that g gives for it.
        return GoogleApiClient.g(new h1_2(this, GoogleApiClient, str, sessionId, null));
    }
}
