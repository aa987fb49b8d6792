/*
 * Writes the empty getDuration_args struct that PlayerClient.getDuration sends before reading its
 * reply.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public final class GetDurationArgs implements java.io.Serializable
{
    public void write(pe.i_2 protocol)
            throws TException
    {
        protocol.K(new pe.n_2("getDuration_args"));
        protocol.z();
        protocol.L();
    }
}
