/*
 * Implements RemoteService by sending each method call as a named message over outputProtocol and
 * reading its reply from inputProtocol. Every call follows the same sequence: bump sequenceId,
 * write the begin record, write the Args struct, finish the message, then read the reply header.
 * An error reply is turned into a thrown TApplicationException, a reply with the wrong sequence
 * number is rejected, and the Result struct is decoded. Value-returning calls return the reply's
 * success field or throw; void calls return once the result is consumed. ClientFactory builds a
 * client that uses one protocol for both directions.
 */
package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/*
 * Client stub. Each call sends a message of type 1 and reads the reply; a reply of
 * type 3 carries an application error, code 4 marks an out-of-order reply and
 * code 5 a reply without a result.
 */
public class RemoteServiceClient implements oe.k_2, app.discovery.rpc.RemoteService {
  /**
   * Shared by every call and incremented before each request, so the first call sends 1 and each
   * reply must carry the current value. After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE; the
   * check compares against the same wrapped value, so matching still holds.
   */
  protected int sequenceId;
  protected pe.i_2 inputProtocol;
  protected pe.i_2 outputProtocol;

  /**
   * Calls on one instance must run one at a time. Each call writes its request and then reads the
   * next reply, relying on sequenceId and both protocols without any locking.
   */
  public RemoteServiceClient(pe.i_2 inputProtocol, pe.i_2 outputProtocol) {
    this.inputProtocol = inputProtocol;
    this.outputProtocol = outputProtocol;
  }

  @Override
  public UserInfo getCurrentUserInfo(boolean long_form)

      throws TException
  {
    // The request is written in full and finished with I() and a().c() before any reply is read.
    outputProtocol.H(new pe.h_2("getCurrentUserInfo", (byte)1, ++sequenceId));
    GetCurrentUserInfoArgs args = new GetCurrentUserInfoArgs(long_form);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    // An error reply is read into a TApplicationException, and p() is called as for a normal reply
    // before it is thrown.
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    // The reply's c must equal the sequenceId just sent. For example, after three calls sequenceId
    // is 3, and a reply carrying 2 is rejected here before its body is read.
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
    }
    GetCurrentUserInfoResult result = new GetCurrentUserInfoResult();
    result.read(inputProtocol);
    inputProtocol.p();

    // A reply that leaves success null is treated as a failure, so this call never returns null.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getCurrentUserInfo failed: unknown result");
  }

  @Override
  public DeviceServices getDeviceServices()

      throws TException
  {
    outputProtocol.H(new pe.h_2("getDeviceServices", (byte)1, ++sequenceId));
    // GetDeviceServicesArgs is built with no arguments, so the request carries only the method
    // name and sequence number plus that struct.
    GetDeviceServicesArgs args = new GetDeviceServicesArgs();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getDeviceServices failed: out of sequence response");
    }
    GetDeviceServicesResult result = new GetDeviceServicesResult();
    result.read(inputProtocol);
    inputProtocol.p();

    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getDeviceServices failed: unknown result");
  }

  @Override
  public void registerUserListener(DeviceCallback callback, boolean returnUserInfo)

      throws TException
  {
    outputProtocol.H(new pe.h_2("registerUserListener", (byte)1, ++sequenceId));
    RegisterUserListenerArgs args = new RegisterUserListenerArgs(callback, returnUserInfo);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "registerUserListener failed: out of sequence response");
    }
    // The result is read only to consume the reply, and none of its fields are checked. Any
    // in-sequence reply that is not an error counts as success.
    RegisterUserListenerResult result = new RegisterUserListenerResult();
    result.read(inputProtocol);
    inputProtocol.p();

  }

  @Override
  public void remoteServicesFound(Device explorer, List<ServiceDescription2> services, String explorerId)

      throws TException
  {
    outputProtocol.H(new pe.h_2("remoteServicesFound", (byte)1, ++sequenceId));
    // The services list is handed to the args object as given.
    RemoteServicesFoundArgs args = new RemoteServicesFoundArgs(explorer, services, explorerId);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "remoteServicesFound failed: out of sequence response");
    }
    RemoteServicesFoundResult result = new RemoteServicesFoundResult();
    result.read(inputProtocol);
    inputProtocol.p();

  }

  @Override
  public ServiceDescription2 getLocalService(String serviceId)

      throws TException
  {
    outputProtocol.H(new pe.h_2("getLocalService", (byte)1, ++sequenceId));
    GetLocalServiceArgs args = new GetLocalServiceArgs(serviceId);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getLocalService failed: out of sequence response");
    }
    GetLocalServiceResult result = new GetLocalServiceResult();
    result.read(inputProtocol);
    inputProtocol.p();

    // Like the other value-returning calls, a missing success field ends in code 5 rather than a
    // null return.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getLocalService failed: unknown result");
  }

  @Override
  public DeviceServices getDeviceServicesBySid(String sid)

      throws TException
  {
    outputProtocol.H(new pe.h_2("getDeviceServicesBySid", (byte)1, ++sequenceId));
    GetDeviceServicesBySidArgs args = new GetDeviceServicesBySidArgs(sid);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
    }
    GetDeviceServicesBySidResult result = new GetDeviceServicesBySidResult();
    result.read(inputProtocol);
    inputProtocol.p();

    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getDeviceServicesBySid failed: unknown result");
  }

  @Override
  public void remoteServicesLost(Device explorer, List<ServiceDescription2> services, String explorerId)

      throws TException
  {
    outputProtocol.H(new pe.h_2("remoteServicesLost", (byte)1, ++sequenceId));
    // Follows the same void-call path as remoteServicesFound, with its own message name and
    // Args/Result types.
    RemoteServicesLostArgs args = new RemoteServicesLostArgs(explorer, services, explorerId);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "remoteServicesLost failed: out of sequence response");
    }
    RemoteServicesLostResult result = new RemoteServicesLostResult();
    result.read(inputProtocol);
    inputProtocol.p();

  }

  @Override
  public DeviceServices exchangeDeviceServices(DeviceServices services, String connInfo)

      throws TException
  {
    outputProtocol.H(new pe.h_2("exchangeDeviceServices", (byte)1, ++sequenceId));
    ExchangeDeviceServicesArgs args = new ExchangeDeviceServicesArgs(services, connInfo);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
    }
    ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
    result.read(inputProtocol);
    inputProtocol.p();

    // Returns the DeviceServices decoded from the reply's success field; the services argument is
    // sent, not modified, by this method.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "exchangeDeviceServices failed: unknown result");
  }

  @Override
  public DeviceCallback getDataExporterFor(String dataProvider)

      throws TException
  {
    outputProtocol.H(new pe.h_2("getDataExporterFor", (byte)1, ++sequenceId));
    GetDataExporterForArgs args = new GetDataExporterForArgs(dataProvider);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getDataExporterFor failed: out of sequence response");
    }
    GetDataExporterForResult result = new GetDataExporterForResult();
    result.read(inputProtocol);
    inputProtocol.p();

    // Returns the DeviceCallback decoded from the reply, only when the reply set it.
    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getDataExporterFor failed: unknown result");
  }

  @Override
  public void deregisterUserListener(DeviceCallback callback)

      throws TException
  {
    outputProtocol.H(new pe.h_2("deregisterUserListener", (byte)1, ++sequenceId));
    DeregisterUserListenerArgs args = new DeregisterUserListenerArgs(callback);
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "deregisterUserListener failed: out of sequence response");
    }
    // Another void call: once the sequence check passes, the reply body is consumed and nothing
    // from it is returned.
    DeregisterUserListenerResult result = new DeregisterUserListenerResult();
    result.read(inputProtocol);
    inputProtocol.p();

  }

  @Override
  public Device getFullDeviceInfo()

      throws TException
  {
    outputProtocol.H(new pe.h_2("getFullDeviceInfo", (byte)1, ++sequenceId));
    GetFullDeviceInfoArgs args = new GetFullDeviceInfoArgs();
    args.write(outputProtocol);
    outputProtocol.I();
    outputProtocol.a().c();

    pe.h_2 msg = inputProtocol.o();
    if (msg.b == 3) {
      TApplicationException x = TApplicationException.read(inputProtocol);
      inputProtocol.p();
      throw x;
    }
    if (msg.c != sequenceId) {
      throw new TApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
    }
    // Like getDeviceServices, the Args struct is built with no arguments, and the Device comes
    // only from the reply's success field.
    GetFullDeviceInfoResult result = new GetFullDeviceInfoResult();
    result.read(inputProtocol);
    inputProtocol.p();

    if (result.success != null) {
      return result.success;
    }
    throw new TApplicationException(5, "getFullDeviceInfo failed: unknown result");
  }

  /**
   * Every client from this factory shares one protocol for input and output. A client needing
   * separate channels is built with the two-argument constructor instead.
   */
  public static class ClientFactory implements oe.l_2<RemoteServiceClient> {
    public ClientFactory() {}

    // Creates a client that reads and writes on the same protocol.
    @Override
    public RemoteServiceClient a(pe.i_2 protocol) {
      return new RemoteServiceClient(protocol, protocol);
    }
  }
}
