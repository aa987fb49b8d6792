/*
 * V takes an n7.j0_2 listener, and the other five methods each return a Task<Void>.
 */
package com.google.android.gms.cast;

import com.google.android.gms.tasks.Task;

public interface o1_2 {

    void V(n7.j0_2 castVolumeListener);

    Task<Void> i();

    Task<Void> U(String sessionId);

    Task<Void> W(String namespace, String message);

    Task<Void> X(String namespace, c_2.e_2 messageReceivedCallback);

    Task<Void> y1();
}
