/*
 * Routes a call named addServiceFilter, removeServiceFilter or refresh to a ServiceFilterHandler.
 * It keeps the same order as RemoteServiceProcessor: take msg, read the args, call p(), call the
 * handler, then write a reply under the caller's seqid. Any other name gets a
 * TApplicationException reply with code 1. A TProtocolException gets one with code 7 and a false
 * return. Other TExceptions propagate without a reply.
 */
package app.discovery.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class ServiceFilterProcessor<I extends ServiceFilterHandler> implements oe.i_2 {

  private ServiceFilterHandler handler;

  public ServiceFilterProcessor(ServiceFilterHandler handler) {
    this.handler = handler;
  }

  // Processes one incoming call.
  @Override
  public boolean a(pe.i_2 in, pe.i_2 out) throws TException {
    return dispatch(in, out, null);
  }

  public boolean dispatch(pe.i_2 in, pe.i_2 out, pe.h_2 msg) throws TException {
    // A non-null msg is used as given, and in.o() is skipped.
    if (msg == null)
      msg = in.o();
    int seqid = msg.c;
    
    try {
      if (msg.a.equals("addServiceFilter")) {
        AddServiceFilterArgs args = new AddServiceFilterArgs();
        args.read(in);
        in.p();
        AddServiceFilterResult result = new AddServiceFilterResult();
        // filter and callback are passed exactly as read, so either one is null when its field was
        // absent from the input.
        this.handler.addServiceFilter(args.filter, args.callback);
        out.H(new pe.h_2("addServiceFilter", (byte) 2, seqid));
        result.write(out);
        out.I();
        out.a().c();
      } else if (msg.a.equals("removeServiceFilter")) {
    	  RemoveServiceFilterArgs args = new RemoveServiceFilterArgs();
        args.read(in);
        in.p();
        RemoveServiceFilterResult result = new RemoveServiceFilterResult();
        this.handler.removeServiceFilter(args.filter, args.callback);
        out.H(new pe.h_2("removeServiceFilter", (byte) 2, seqid));
        result.write(out);
        out.I();
        out.a().c();
      } else if (msg.a.equals("refresh")) {
        // refresh arguments are read through RefreshArgs, not through its own args
        // class.
        RefreshArgs args = new RefreshArgs();
        args.read(in);
        in.p();
        RefreshResult result = new RefreshResult();
        result.success = this.handler.refresh(args.filter, args.callback);
        // The flag is set on every refresh call, whatever boolean the handler returned, false
        // included.
        result.isSetFlags[0] = true;
        out.H(new pe.h_2("refresh", (byte) 2, seqid));
        result.write(out);
        out.I();
        out.a().c();
      } else {
        // Unknown names such as refreshAll take this branch, because equals needs an exact,
        // case-sensitive match. Their input goes to pe.l_2.a with byte 12 before p().
        pe.l_2.a(in, (byte) 12);
        in.p();
        TApplicationException x = new TApplicationException(1, "Invalid method name: '"+msg.a+"'");
        out.H(new pe.h_2(msg.a, (byte) 3, msg.c));
        x.write(out);
        out.I();
        out.a().c();
      }
    } catch (TProtocolException e) {
      in.p();
      TApplicationException x = new TApplicationException(7, e.getMessage());
      out.H(new pe.h_2(msg.a, (byte) 3, seqid));
      x.write(out);
      out.I();
      out.a().c();
      // Only this path returns false. An unknown method name still leads to true.
      return false; 
    }

    return true;
  }

}
