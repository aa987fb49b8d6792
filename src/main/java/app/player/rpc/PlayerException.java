/*
 * Player-side error that travels as a checked exception and converts to and from the wire struct
 * SimplePlayerException. It holds an optional error value of type RepeatMode and an optional
 * message. a() writes whichever is non-null, b() reads them back, and equals compares both with
 * the same null rules. PlayerClient methods throw an instance of this when a result struct's error
 * is set.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public class PlayerException extends Exception implements oe.d_2, java.io.Serializable
{
    private static final pe.d_2 errorField = new pe.d_2("error", (byte)8, (short)1);
    private static final pe.d_2 messageField = new pe.d_2("message", (byte)11, (short)2);

    public RepeatMode error;
    /**
     * getMessage is overridden to return this field, so the text of a thrown instance is whatever
     * b() read or a caller assigned.
     */
    public String message;

    @Override
    public void a(pe.i_2 protocol)
            throws TException
    {
        validate();
        protocol.K(new pe.n_2("SimplePlayerException"));
        if (error != null)
        {
            protocol.x(errorField);
            // The enum is written as the int from getValue, and b() turns it back through
            // RepeatMode.fromValue.
            protocol.B(error.getValue());
            protocol.y();
        }
        if (message != null)
        {
            protocol.x(messageField);
            protocol.J(message);
            protocol.y();
        }
        protocol.z();
        protocol.L();
    }

    @Override
    public void b(pe.i_2 protocol)
            throws TException
    {
        // Fields are not reset before reading, so a reused instance keeps an earlier error or
        // message when the new input lacks it.
        protocol.t();
        do
        {
            pe.d_2 field = protocol.f();
            // type 0 marks the end of the struct
            if (field.b == 0)
            {
                break;
            }
            switch (field.c)
            {
                case 1:
                    // Type 8 matches the error descriptor; any other type under number 1 goes to
                    // pe.l_2.a and error stays unchanged.
                    if (field.b == 8)
                    {
                        error = RepeatMode.fromValue(protocol.i());
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 2:
                    if (field.b == 11)
                    {
                        // A repeated number 2 overwrites the message with the later string.
                        message = protocol.s();
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                default:
                    pe.l_2.a(protocol, field.b);
                    break;
            }
            protocol.g();
        }
        while (true);
        protocol.u();
        validate();
    }

    public void validate()
            throws TException
    {
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    public RepeatMode getError()
    {
        return error;
    }

    @Override
    public String toString()
    {
        // The error prints through its own toString, and absent parts print as null, for example
        // SimplePlayerException(error:null, message:null).
        StringBuffer sb = new StringBuffer("SimplePlayerException(");
        sb.append("error:");
        if (error == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(error);
        }
        sb.append(", ");
        sb.append("message:");
        if (message == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(message);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (o instanceof PlayerException)
            return isSameAs((PlayerException)o);
        else
            return false;
    }

    public boolean isSameAs(PlayerException otherStruct)
    {
        if (otherStruct == null)
            return false;
        // Both parts must be absent on both sides or present and equal, so an instance with only a
        // message never equals one with only an error.
        boolean thisHasError = error != null;
        boolean otherHasError = otherStruct.error != null;
        if (thisHasError || otherHasError)
        {
            if (!thisHasError || !otherHasError)
                return false;
            if (!error.equals(otherStruct.error))
                return false;
        }
        boolean thisHasMessage = message != null;
        boolean otherHasMessage = otherStruct.message != null;
        if (thisHasMessage || otherHasMessage)
        {
            if (!thisHasMessage || !otherHasMessage)
                return false;
            if (!message.equals(otherStruct.message))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with equals for any field values.
        return 0;
    }
}
