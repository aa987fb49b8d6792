// Stand-in for a cast CastApi launch or join call (play-services-cast, not served); it is handed
// to the GoogleApiClient, which runs it.
package com.google.android.gms.cast;

final class g1_2 extends n1_2 {

    g1_2(l1_2 api, u7.f_2 client, String applicationId, n7.e_2 launchOptions) {
        super(client);
    }
}
