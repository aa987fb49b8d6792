/*
 * Client side of the Player calls: each method sends one request on outputProtocol, then reads its
 * reply from inputProtocol before returning. A call increments the shared sequenceId, passes
 * outputProtocol.H a pe.h_2 built from the call name, 1 and that id, writes an argument struct,
 * and then calls I() and a().c(). The reply is checked in a fixed order: type 3 raises the
 * TApplicationException read from the stream, a mismatched id raises one built locally, and
 * otherwise a result struct is read and turned into a return value or a thrown PlayerException.
 * ClientFactory builds a client that uses one protocol for both directions.
 */
package app.player.rpc;

import app.discovery.rpc.DeviceCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public class PlayerClient implements oe.k_2, Player
{
    /**
     * Input and output may be the same object, as ClientFactory passes; requests are always
     * written to outputProtocol and replies always read from inputProtocol.
     */
    public PlayerClient(pe.i_2 inputProtocol, pe.i_2 outputProtocol)
    {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    protected pe.i_2 inputProtocol;
    protected pe.i_2 outputProtocol;
    /**
     * Starts at 0 and is pre-incremented by every call, so the first request carries 1; past
     * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, and the reply check still works because it
     * only tests equality.
     */
    protected int sequenceId;

    @Override
    public void play()
            throws PlayerException, TException
    {
      // Incrementing before sending means sequenceId holds the id of this request when the reply's
      // c is compared below.
      outputProtocol.H(new pe.h_2("play", (byte)1, ++sequenceId));
      PlayArgs args = new PlayArgs();
      args.write(outputProtocol);
      outputProtocol.I();
      outputProtocol.a().c();
      // The reply is read straight after the request is written, so it is expected to answer this
      // request; the id check below rejects any other.
      pe.h_2 responseMessage = inputProtocol.o();
      // message type 3 carries an application exception
      if (responseMessage.b == 3)
      {
          // The exception is read from the stream and p() is called before it is thrown, so the
          // server's error reaches the caller as this TApplicationException.
          TApplicationException applicationException = TApplicationException.read(inputProtocol);
          inputProtocol.p();
          throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          // For example, a reply whose c is 4 while sequenceId is 5 lands here, and the message
          // names the call that failed.
          throw new TApplicationException(4, "play failed: out of sequence response");
      }
      PlayResult result = new PlayResult();
      result.read(inputProtocol);
      inputProtocol.p();
      // play returns nothing, so a null error means success.
      if (result.error != null)
      {
          throw result.error;
      }
      return;
    }

    @Override
    public long getPosition()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("getPosition", (byte)1, ++sequenceId));
        GetPositionArgs args = new GetPositionArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "getPosition failed: out of sequence response");
      }
        PositionResult result = new PositionResult();
        result.read(inputProtocol);
        inputProtocol.p();
        // A long cannot be null, so success is gated on result.presence[0] rather than on its
        // value; this lets a position of 0 be returned.
        if (result.presence[0])
        {
            // Success is checked before error, so a result carrying both returns the value and
            // drops the error.
            return result.success;
        }
        if (result.error != null)
        {
            throw result.error;
        }
        // Reached when presence[0] is false and error is null.
        throw new TApplicationException(5, "getPosition failed: unknown result");
    }

    @Override
    public PlayerStatus getStatus()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("getStatus", (byte)1, ++sequenceId));
        GetStatusArgs args = new GetStatusArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "getStatus failed: out of sequence response");
      }
        GetStatusResult result = new GetStatusResult();
        result.read(inputProtocol);
        inputProtocol.p();
        // Returns as soon as status is non-null; the PlayerException is thrown only when status is
        // null.
        if (result.status != null)
        {
            return result.status;
        }
        if (result.error != null)
        {
            throw result.error;
        }
        throw new TApplicationException(5, "getStatus failed: unknown result");
    }

    @Override
    public MediaInfo getMediaInfo()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("getMediaInfo", (byte)1, ++sequenceId));
        GetMediaInfoArgs args = new GetMediaInfoArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
      }
        MediaInfoResult result = new MediaInfoResult();
        result.read(inputProtocol);
        inputProtocol.p();
        // As in getStatus, a non-null MediaInfo wins over any error.
        if (result.success != null)
        {
            return result.success;
        }
        if (result.error != null)
        {
            throw result.error;
        }
        throw new TApplicationException(5, "getMediaInfo failed: unknown result");
    }

    @Override
    public void setMediaSource(String uri, String metadata, boolean autostart, boolean background, String extra)
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("setMediaSource", (byte)1, ++sequenceId));
        // All five parameters go into SetMediaSourceArgs in declaration order; nothing here checks
        // uri, metadata or extra for null.
        SetMediaSourceArgs args = new SetMediaSourceArgs(uri, metadata, autostart, background, extra);
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
          TApplicationException applicationException = TApplicationException.read(inputProtocol);
          inputProtocol.p();
          throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "setMediaSource failed: out of sequence response");
      }
      SetMediaSourceResult result = new SetMediaSourceResult();
      result.read(inputProtocol);
      inputProtocol.p();
      if (result.error != null)
      {
          throw result.error;
      }
      return;
    }

    @Override
    public long getDuration()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("getDuration", (byte)1, ++sequenceId));
        GetDurationArgs args = new GetDurationArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "getDuration failed: out of sequence response");
      }
        DurationResult result = new DurationResult();
        result.read(inputProtocol);
        inputProtocol.p();
        // Same gating as getPosition: the duration is returned only when presence[0] is set, so a
        // duration of 0 still counts as a result.
        if (result.presence[0])
        {
            return result.success;
        }
        if (result.error != null)
        {
            throw result.error;
        }
        throw new TApplicationException(5, "getDuration failed: unknown result");
    }

    @Override
    public void removeStatusCallback(DeviceCallback cb)
            throws TException
    {
        outputProtocol.H(new pe.h_2("removeStatusCallback", (byte)1, ++sequenceId));
        RemoveStatusCallbackArgs args = new RemoveStatusCallbackArgs(cb);
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
          TApplicationException applicationException = TApplicationException.read(inputProtocol);
          inputProtocol.p();
          throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "removeStatusCallback failed: out of sequence response");
      }
      // The EmptyResult is read but never inspected, so the only failures this call reports are
      // TExceptions from the checks above or from reading.
      EmptyResult result = new EmptyResult();
      result.read(inputProtocol);
      inputProtocol.p();
      return;
    }

    @Override
    public void seek(Flag fast, long position)
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("seek", (byte)1, ++sequenceId));
        // fast is Flag.off or Flag.on, and position is passed through unchanged inside SeekArgs.
        SeekArgs args = new SeekArgs(fast, position);
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "seek failed: out of sequence response");
      }
        SeekResult result = new SeekResult();
        result.read(inputProtocol);
        inputProtocol.p();
        if (result.error != null)
        {
            throw result.error;
        }
        return;
    }

    @Override
    public void addStatusCallback(DeviceCallback cb)
            throws TException
    {
        outputProtocol.H(new pe.h_2("addStatusCallback", (byte)1, ++sequenceId));
        AddStatusCallbackArgs args = new AddStatusCallbackArgs(cb);
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
          TApplicationException applicationException = TApplicationException.read(inputProtocol);
          inputProtocol.p();
          throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
      }
      // VoidResult keeps nothing it reads, so reaching return is success; PlayerException is not
      // declared for this call.
      VoidResult result = new VoidResult();
      result.read(inputProtocol);
      inputProtocol.p();
      return;
    }

    @Override
    public void pause()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("pause", (byte)1, ++sequenceId));
        PauseArgs args = new PauseArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "pause failed: out of sequence response");
      }
        PauseResult result = new PauseResult();
        result.read(inputProtocol);
        inputProtocol.p();
        // pause, stop, seek, play and setMediaSource share this shape: throw the result's error if
        // set, else return.
        if (result.error != null)
        {
            throw result.error;
        }
        return;
    }

    @Override
    public void stop()
            throws PlayerException, TException
    {
        outputProtocol.H(new pe.h_2("stop", (byte)1, ++sequenceId));
        StopArgs args = new StopArgs();
        args.write(outputProtocol);
        outputProtocol.I();
        outputProtocol.a().c();
      pe.h_2 responseMessage = inputProtocol.o();
      if (responseMessage.b == 3)
      {
        TApplicationException applicationException = TApplicationException.read(inputProtocol);
        inputProtocol.p();
        throw applicationException;
      }
      else if (responseMessage.c != sequenceId)
      {
          throw new TApplicationException(4, "stop failed: out of sequence response");
      }
        StopResult result = new StopResult();
        result.read(inputProtocol);
        inputProtocol.p();
        if (result.error != null)
        {
            throw result.error;
        }
        return;
    }

    /**
     * Builds a PlayerClient that reads and writes through the single protocol it is given.
     */
    public static class ClientFactory implements oe.l_2<PlayerClient>
    {
        @Override
        public PlayerClient a(pe.i_2 protocolHandler)
        {
            return new PlayerClient(protocolHandler, protocolHandler);
        }
    }
}
