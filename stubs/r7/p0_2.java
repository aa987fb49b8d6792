// Stand-in for the cast API client (play-services-cast, not served), with the calls the CastApi
// makes on it: volume, mute, messages, application status.
package r7;

import android.os.RemoteException;

import com.google.android.gms.cast.c_2;

public interface p0_2 extends u7.a_2.f_2 {
    void L0(double volume) throws RemoteException;

    n7.b_2 X0();

    void F0(String namespace) throws RemoteException;

    boolean O0();

    String d1();

    void J0(String namespace, c_2.e_2 callback) throws RemoteException;

    void K0(boolean mute) throws RemoteException;

    double W0();

    void G0() throws RemoteException;
}
