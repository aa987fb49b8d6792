/*
 * Dispatches calls read from protocol p to a StatusCallback handler and writes error replies to
 * op. For onStatusChanged, it reads StatusChangedArgs, calls p.p, and passes the three fields to
 * the handler, writing nothing to op. Any other name, and any TProtocolException in the try,
 * produces a TApplicationException reply instead.
 */
package app.player.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

public class StatusCallbackProcessor <I extends StatusCallback> implements oe.i_2 {

  private StatusCallback handler;

  public StatusCallbackProcessor(StatusCallback handler) {
    this.handler = handler;
  }

  @Override
  public boolean a(pe.i_2 p, pe.i_2 op) throws TException {
    pe.h_2 msg = p.o();
    // seqId is taken before the try so the catch block can echo it in the error reply.
    int seqId = msg.c;
    try {
      if (msg.a.equals("onStatusChanged")) {
        StatusChangedArgs args = new StatusChangedArgs();
        args.read(p);
        p.p();
        handler.onStatusChanged(args.deviceUuid, args.status, args.position);
      } else {
        // Unknown method: skip its arguments and reply with an exception message.
        pe.l_2.a(p, (byte) 12);
        p.p();
        TApplicationException e = new TApplicationException(1, "Invalid method name: '" + msg.a + "'");
        op.H(new pe.h_2(msg.a, (byte) 3, msg.c));
        e.write(op);
        op.I();
        op.a().c();
      }
      return true;
    } catch (TProtocolException protocolError) {
      p.p();
      TApplicationException ex = new TApplicationException(7, protocolError.getMessage());
      op.H(new pe.h_2(msg.a, (byte) 3, seqId));
      ex.write(op);
      op.I();
      op.a().c();
      // false reports the protocol error to the caller, while handled and unknown names both
      // return true.
      return false;
    }
  }
}
