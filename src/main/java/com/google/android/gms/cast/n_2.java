/*
 * Implements p_2: a casts its arguments to r7.q0_2 and TaskCompletionSource, calls d6 with the
 * controller's k and then i on the client's J() interface, and sets the task's result to null only
 * after both return.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class n_2 implements p_2 {
    public final d0_2 a;

    public n_2(d0_2 controller) {

        this.a = controller;
    }

    @Override
    public final void a(Object o, Object o2)
            throws RemoteException {
        d0_2 controller = this.a;
        w7.c_2 castClient = (r7.q0_2) o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
        ((r7.g_2) castClient.J()).d6(controller.k);
        ((r7.g_2) castClient.J()).i();
        taskCompletionSource.setResult(null);
    }
}
