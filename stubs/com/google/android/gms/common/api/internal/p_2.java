// Stand-in for Play services' RemoteCall (play-services-base, not served): a = accept(client,
// task).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface p_2<A, T> {
    void a(A client, T taskCompletionSource) throws RemoteException;
}
