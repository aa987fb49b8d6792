/*
 * Serializes the empty removeServiceFilter_result reply: only the struct name and the closing
 * calls are written, with no fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.i_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class RemoveServiceFilterResult implements Serializable
{

	// Constructors and methods

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("removeServiceFilter_result"));
		oprot.z();
		oprot.L();
	}

} // RemoveServiceFilterResult
