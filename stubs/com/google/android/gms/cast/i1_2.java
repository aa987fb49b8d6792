// Stand-in for a cast CastApi call that gives a Status (play-services-cast, not served); it is
// handed to the GoogleApiClient, which runs it.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class i1_2 extends r7.x_2<Status> {

    i1_2(l1_2 api, u7.f_2 client) {
        super(client);
    }

    @Override
    public Status e(Status status) {
        return status;
    }
}
