/*
 * Implements p_2 like s_2 but goes through the controller's A. It passes null first, then the
 * stored namespace and message, the r7.q0_2 client and the TaskCompletionSource, and it does not
 * complete the task itself.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class t_2 implements p_2 {
    public final d0_2 a;
    public final String b;
    public final String c;

    public t_2(d0_2 controller, String str, String namespace, String message) {

        this.a = controller;
        this.b = namespace;
        this.c = message;
    }

    @Override
    public final void a(Object o, Object o2)
            throws RemoteException {
        d0_2 controller = this.a;
        r7.q0_2 castClient = (r7.q0_2) o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
        controller.A(
                null, this.b, this.c, castClient, taskCompletionSource);
    }
}
