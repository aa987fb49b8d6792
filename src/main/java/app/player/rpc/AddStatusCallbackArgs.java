/*
 * Serializes the addStatusCallback request argument as struct addStatusCallback_args, handing the
 * callback's own encoding to its a method under descriptor "cb", number 1.
 */
package app.player.rpc;

import app.discovery.rpc.DeviceCallback;
import org.apache.thrift.TException;

public final class AddStatusCallbackArgs implements java.io.Serializable
{
    private static final pe.d_2 callbackField = new pe.d_2("cb", (byte)12, (short)1);

    // Constructor for argument struct
    public AddStatusCallbackArgs(DeviceCallback callback) {
        this.callback = callback;
    }

    public DeviceCallback callback;

    public void write(pe.i_2 protocol)
            throws TException
    {
        protocol.K(new pe.n_2("addStatusCallback_args"));
        // A null callback writes no field at all.
        if (callback != null)
        {
            protocol.x(callbackField);
            callback.a(protocol);
            protocol.y();
        }
        protocol.z();
        protocol.L();
    }
}
