// Stand-in for Play services' GmsClient (play-services-base, not served): J = getService. It binds
// to no service, so there is never one to give.
package w7;

import android.os.DeadObjectException;
import android.os.IInterface;

public abstract class c_2 {

    public IInterface J() throws DeadObjectException {
        throw new DeadObjectException("No service bound");
    }
}
