/*
 * Reads and discards a reply struct with no expected fields; PlayerClient.addStatusCallback uses
 * it to consume its reply.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public final class VoidResult implements java.io.Serializable
{

    public VoidResult()
    {
    }

    public void read(pe.i_2 protocol)
            throws TException
    {
        protocol.t();
        do
        {
            pe.d_2 field = protocol.f();
            // type 0 marks the end of the struct
            if (field.b == 0)
            {
                break;
            }
            // The switch has only a default, so every field, whatever its number, goes to pe.l_2.a
            // and nothing is kept.
            switch (field.c)
            {
                default:
                    pe.l_2.a(protocol, field.b);
                    break;
            }
            protocol.g();
        }
        while (true);
        protocol.u();
    }
}
