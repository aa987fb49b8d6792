/*
 * Dispatches one incoming call from a pe.i_2 pair to a RemoteService handler and writes its reply.
 * dispatch takes msg from iprot.o() unless one is passed in, and picks a branch by exact method
 * name. It reads that method's Args struct, calls the handler, and writes the Result struct under
 * the same name and seqid. Unknown names and TProtocolExceptions get a TApplicationException reply
 * instead, and only the latter makes dispatch return false. Any other TException propagates with
 * no reply written, such as one from the handler that is not a TProtocolException.
 */
package app.discovery.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class RemoteServiceProcessor<I extends RemoteService> implements oe.i_2 {

  /**
   * Never reassigned after construction. Each named branch of dispatch calls exactly one of its
   * methods.
   */
  private RemoteService handler;

  public RemoteServiceProcessor(RemoteService handler) {
    this.handler = handler;
  }

  // Processes one incoming call.
  @Override
  public boolean a(pe.i_2 iprot, pe.i_2 oprot) throws TException {
    // Passes null, so dispatch takes the message from iprot.o() itself.
    return dispatch(iprot, oprot, null);
  }

  public boolean dispatch(pe.i_2 iprot, pe.i_2 oprot, pe.h_2 msg) throws TException {
    // A non-null msg is used as given, and iprot.o() is skipped.
    if (msg == null)
      msg = iprot.o();
    // Kept so that every reply, including the protocol-error one, carries the caller's value. The
    // unknown-method branch reads the same value straight from msg.c.
    int seqid = msg.c;
    
    try {
      if (msg.a.equals("getFullDeviceInfo")) {
        GetFullDeviceInfoArgs args = new GetFullDeviceInfoArgs();
        args.read(iprot);
        // In every branch p() runs after the args are read and before the handler is called.
        iprot.p();
        GetFullDeviceInfoResult result = new GetFullDeviceInfoResult();
        result.success = handler.getFullDeviceInfo();
        // Success replies use byte 2 with the method name and seqid, while both error paths use
        // byte 3.
        oprot.H(new pe.h_2("getFullDeviceInfo", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        // a().c() follows I() in every branch, the error replies included.
        oprot.a().c();
      } else if (msg.a.equals("registerUserListener")) {
          RegisterUserListenerArgs args = new RegisterUserListenerArgs();
        args.read(iprot);
        iprot.p();
        RegisterUserListenerResult result = new RegisterUserListenerResult();
        // The handler's second parameter, requestLocalUserInfo, receives args.returnUserInfo. The
        // empty result is still written, so the caller gets a reply.
        this.handler.registerUserListener(args.listener, args.returnUserInfo);
        oprot.H(new pe.h_2("registerUserListener", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        oprot.a().c();
      } else if (msg.a.equals("deregisterUserListener")) {
        DeregisterUserListenerArgs args = new DeregisterUserListenerArgs();
        args.read(iprot);
        iprot.p();
        DeregisterUserListenerResult result = new DeregisterUserListenerResult();
        this.handler.deregisterUserListener(args.listener);
        oprot.H(new pe.h_2("deregisterUserListener", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        oprot.a().c();

      } else if (msg.a.equals("getCurrentUserInfo")) {
        GetCurrentUserInfoArgs args = new GetCurrentUserInfoArgs();
        args.read(iprot);
        iprot.p();
        GetCurrentUserInfoResult result = new GetCurrentUserInfoResult();
        result.success = this.handler.getCurrentUserInfo(args.returnUserinfo);
        oprot.H(new pe.h_2("getCurrentUserInfo", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        oprot.a().c();
      } else if (msg.a.equals("getLocalService")) {
        GetLocalServiceArgs args = new GetLocalServiceArgs();
        args.read(iprot);
        iprot.p();
        GetLocalServiceResult result = new GetLocalServiceResult();
        result.success = this.handler.getLocalService(args.serviceId);
        oprot.H(new pe.h_2("getLocalService", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        oprot.a().c();
      } else if (msg.a.equals("getDeviceServices")) {
        GetDeviceServicesArgs args = new GetDeviceServicesArgs();
        args.read(iprot);
        iprot.p();
        GetDeviceServicesResult result = new GetDeviceServicesResult();
        result.success = handler.getDeviceServices();
        oprot.H(new pe.h_2("getDeviceServices", (byte) 2, seqid));
        result.write(oprot);
        oprot.I();
        oprot.a().c();
        
      } else if (msg.a.equals("exchangeDeviceServices")) {
          ExchangeDeviceServicesArgs args = new ExchangeDeviceServicesArgs();
          args.read(iprot);
          iprot.p();
          ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
          // Both deviceServices and explorerId from the args go to the handler, and the
          // DeviceServices it returns becomes result.success.
          result.success = handler.exchangeDeviceServices(args.deviceServices, args.explorerId);
          oprot.H(new pe.h_2("exchangeDeviceServices", (byte) 2, seqid));
          result.write(oprot);
          oprot.I();
          oprot.a().c();
      } else if (msg.a.equals("getDeviceServicesBySid")) {
          GetDeviceServicesBySidArgs args = new GetDeviceServicesBySidArgs();
          args.read(iprot);
          iprot.p();
          GetDeviceServicesBySidResult result = new GetDeviceServicesBySidResult();
          result.success = handler.getDeviceServicesBySid(args.sid);
          oprot.H(new pe.h_2("getDeviceServicesBySid", (byte) 2, seqid));
          result.write(oprot);
          oprot.I();
          oprot.a().c();
	  	  }  else if (msg.a.equals("remoteServicesFound")) {
          RemoteServicesFoundArgs args = new RemoteServicesFoundArgs();
          args.read(iprot);
          iprot.p();
          RemoteServicesFoundResult result = new RemoteServicesFoundResult();
          // The handler call is void, yet the empty RemoteServicesFoundResult is still written, so
          // the caller gets a reply with its seqid. The lost branch below does the same.
          handler.remoteServicesFound(args.remoteDevice, args.serviceDescriptions, args.explorerId);
          oprot.H(new pe.h_2("remoteServicesFound", (byte) 2, seqid));
          result.write(oprot);
          oprot.I();
          oprot.a().c();
	  	  } else if (msg.a.equals("remoteServicesLost")) {
	  	      RemoteServicesLostArgs args = new RemoteServicesLostArgs();
	          args.read(iprot);
	          iprot.p();
	          RemoteServicesLostResult result = new RemoteServicesLostResult();
	          handler.remoteServicesLost(args.remoteDevice, args.serviceDescriptions, args.explorerId);
	          oprot.H(new pe.h_2("remoteServicesLost", (byte) 2, seqid));
	          result.write(oprot);
	          oprot.I();
	          oprot.a().c();
	  	  } else if (msg.a.equals("getDataExporterFor")) {
		  	  GetDataExporterForArgs args = new GetDataExporterForArgs();
	          args.read(iprot);
	          iprot.p();
	          GetDataExporterForResult result = new GetDataExporterForResult();
	          result.success = handler.getDataExporterFor(args.dataProvider);
	          oprot.H(new pe.h_2("getDataExporterFor", (byte) 2, seqid));
	          result.write(oprot);
	          oprot.I();
	          oprot.a().c();
	  	  }else {
        // For an unknown name no Args class is read. Instead the input goes to pe.l_2.a with byte
        // 12, and then p() runs as in the other branches. A name such as GetFullDeviceInfo lands
        // here, because String.equals is case-sensitive.
        pe.l_2.a(iprot, (byte) 12);
        iprot.p();
        // The reply reuses the unknown name and msg.c, with code 1 and a message quoting the name,
        // for example Invalid method name: 'foo'.
        TApplicationException x = new TApplicationException(1, "Invalid method name: '"+msg.a+"'");
        oprot.H(new pe.h_2(msg.a, (byte) 3, msg.c));
        x.write(oprot);
        oprot.I();
        oprot.a().c();
      }
    } catch (TProtocolException e) {
      // p() runs on this path too, before the error reply is written.
      iprot.p();
      TApplicationException x = new TApplicationException(7, e.getMessage());
      oprot.H(new pe.h_2(msg.a, (byte) 3, seqid));
      x.write(oprot);
      oprot.I();
      oprot.a().c();
      // false is the only way callers of a or dispatch learn that a TProtocolException occurred.
      // The unknown-method path still returns true.
      return false; 
    }

    return true;
  }

}
