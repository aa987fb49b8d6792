/*
 * Implements p_2: a hands the stored namespace and message, a null third argument, the r7.q0_2
 * client and the TaskCompletionSource to the controller's x; this class never sets the task's
 * result itself.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class s_2 implements p_2 {
    public final d0_2 a;
    public final String b;
    public final String c;

    public s_2(d0_2 controller, String nameSpace, String message, n7.s_2 sessionOptions) {
        this.a = controller;
        this.b = nameSpace;
        this.c = message;
    }

    @Override
    public final void a(Object o, Object o2) throws RemoteException {
        d0_2 controller = this.a;
        r7.q0_2 castClient = (r7.q0_2) o;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
        controller.x(this.b, this.c, null, castClient, taskCompletionSource);
    }

}
