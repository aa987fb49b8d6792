package app.discovery.rpc;

import java.io.Serializable;
import oe.h_2;
import pe.i_2;
import pe.n_2;

/**
 * Writes just an empty struct.
 */
public final class RemoveServiceFilterResult implements Serializable
{

	// Constructors and methods

	public void write(i_2 oprot) throws h_2

	{
		oprot.K(new n_2("removeServiceFilter_result"));
		oprot.z();
		oprot.L();
	}

} // RemoveServiceFilterResult
