// Stand-in for the cast device controller service interface (play-services-cast, not served).
package r7;

import android.os.IInterface;
import android.os.RemoteException;

public interface g_2 extends IInterface {

    void d6(String sessionId) throws RemoteException;

    void i() throws RemoteException;
}
