/*
 * Represents the search reply, which has no fields: read passes every incoming field to l_2.a
 * until type 0 and keeps nothing, and write emits only the struct name and the closing calls.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class SearchResult implements Serializable
{

	// Constructors and methods

	public SearchResult()

	{

	} // ctor()

	public void read(i_2 iprot) throws TException

	{
		iprot.t();
		while (true) {
			d_2 field = iprot.f();
			// type 0 marks the end of the fields
			if (field.b == 0) {
				break;
			}
			l_2.a(iprot, field.b);
			iprot.g();
		}
		iprot.u();
	}

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("search_result"));

		oprot.z();
		oprot.L();
	}

} // SearchResult
