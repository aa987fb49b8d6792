/*
 * Represents the argument struct of getAvailableExplorers, which has no fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class GetAvailableExplorersArgs implements Serializable
{

	// Constructors and methods

	public void read(i_2 iprot) throws TException

	{
		iprot.t();
		while (true) {
			d_2 field = iprot.f();
			// type 0 marks the end of the fields
			if (field.b == 0) {
				break;
			}
			// Every field, whatever its id, is handed to l_2.a with its type code and never
			// stored.
			l_2.a(iprot, field.b);
			iprot.g();
		}
		iprot.u();
	}

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("getAvailableExplorers_args"));

		oprot.z();
		oprot.L();
	}

} // GetAvailableExplorersArgs
