/*
 * Serializes an empty reply named addServiceFilter_result: write emits the struct name, then the
 * two closing calls, with no fields in between.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.i_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class AddServiceFilterResult implements Serializable
{

	// Constructors and methods

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("addServiceFilter_result"));
		oprot.z();
		oprot.L();
	}

} // AddServiceFilterResult
