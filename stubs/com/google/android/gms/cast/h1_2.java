// Stand-in for a cast CastApi launch or join call (play-services-cast, not served); it is handed
// to the GoogleApiClient, which runs it.
package com.google.android.gms.cast;

final class h1_2 extends n1_2 {

    h1_2(l1_2 api, u7.f_2 client, String applicationId, String sessionId, n7.s_2 joinOptions) {
        super(client);
    }
}
