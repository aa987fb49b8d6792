/*
 * Carries the two arguments of exchangeDeviceServices, a DeviceServices struct at id 1 and an
 * explorer id string at id 2, and moves them through the i_2 stream. read loops over incoming
 * fields until type 0 and stores a field only when both its id and its type code match the
 * descriptor constants at the bottom. write emits just the non-null fields, in id order, each
 * framed by its descriptor and a closing call.
 */
package app.discovery.rpc;

import java.io.Serializable;
import pe.d_2;
import pe.i_2;
import pe.l_2;
import pe.n_2;
import org.apache.thrift.TException;

public final class ExchangeDeviceServicesArgs implements Serializable
{

	// Properties

	public DeviceServices deviceServices;

	public String explorerId;

	// Constructors and methods

	public ExchangeDeviceServicesArgs()

	{

	} // ctor()

	public ExchangeDeviceServicesArgs(DeviceServices deviceServices, String explorerId)

	{
		this.deviceServices = deviceServices;
		this.explorerId = explorerId;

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
			switch (field.c) {
			case 1:
				if (field.b == 12) {
					// A fresh DeviceServices is built for each occurrence, so if id 1 arrives
					// twice the later copy wins.
					deviceServices = new DeviceServices();
					deviceServices.read(iprot);
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			case 2:
				if (field.b == 11) {
					explorerId = iprot.s();
				} else {
					l_2.a(iprot, field.b);
				}
				break;
			default:
				l_2.a(iprot, field.b);
				break;
			}
			iprot.g();
		}
		iprot.u();
	}

	public void write(i_2 oprot) throws TException

	{
		oprot.K(new n_2("exchangeDeviceServices_args"));
		// A null field is left out entirely, and read then leaves that field unassigned on the
		// other side.
		if (deviceServices != null) {
			oprot.x(DEVICE_SERVICES_FIELD_DESC);
			deviceServices.write(oprot);
			oprot.y();
		}
		if (explorerId != null) {
			oprot.x(EXPLORER_ID_FIELD_DESC);
			oprot.J(this.explorerId);
			oprot.y();
		}
		oprot.z();
		oprot.L();
	}

	// Constants

	private static final d_2 DEVICE_SERVICES_FIELD_DESC = new d_2("deviceServices",
			(byte) 12, (short) 1);

	private static final d_2 EXPLORER_ID_FIELD_DESC = new d_2("explorerId", (byte) 11,
			(short) 2);

} // ExchangeDeviceServicesArgs
