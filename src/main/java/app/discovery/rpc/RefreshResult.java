package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.n_2;
import org.apache.thrift.TException;

/**
 * Write only; success is sent just when its set flag is true, which no code in this class sets.
 */
public final class RefreshResult implements Serializable
{

	// Properties

	public boolean success;

	// Constructors and methods

	public RefreshResult()

	{
	}

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("refresh_result"));
		// Without the flag an unset false is left out rather than sent as an explicit false.
		if (isSetFlags[0]) {
			oprot.x(SUCCESS_FIELD_DESC);
			oprot.v(this.success);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Additional properties: set flags for the primitive fields

	boolean[] isSetFlags = new boolean[1];

	// Constants

	private static final d_2 SUCCESS_FIELD_DESC = new d_2("success", (byte) 2,
			(short) 0);

} // RefreshResult
