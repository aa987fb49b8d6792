/*
 * Operation base on r7.x_2 whose e wraps a failure Status in an m1_2 carrying only that status.
 * Both q overloads throw unless overridden, so a subclass must override the one it is called
 * through.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

class n1_2 extends r7.x_2 {

    public n1_2(u7.f_2 googleApiClient) {
        super(googleApiClient);
    }

    protected void q(u7.a_2.b_2 clientStatusCallback) {
        throw new AbstractMethodError();
    }

    public void q(r7.p0_2 castServiceClient) throws RemoteException {
        throw null;
    }

    @Override
    public final Result e(Status status) {
        return new m1_2(this, status);
    }
}
