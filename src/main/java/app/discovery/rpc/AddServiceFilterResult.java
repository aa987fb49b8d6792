package app.discovery.rpc;

import java.io.Serializable;
import oe.h_2;
import pe.i_2;
import pe.n_2;

/**
 * Writes an empty struct: only the struct header and the field-stop marker, no fields.
 */
public final class AddServiceFilterResult implements Serializable
{

	// Constructors and methods

	public void write(i_2 oprot) throws h_2

	{
		oprot.K(new n_2("addServiceFilter_result"));
		oprot.z();
		oprot.L();
	}

} // AddServiceFilterResult
