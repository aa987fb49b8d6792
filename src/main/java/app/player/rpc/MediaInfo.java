/*
 * Holds the source, metadata and extra strings of the player's media and converts them to and from
 * the wire struct SimplePlayerMediaInfo. a() writes each non-null string under its descriptor, b()
 * reads fields back until the end marker, and equals relies on isSameAs for a null-aware
 * comparison. A null field means absent: it is not written, prints as null, and two instances
 * match only if the same fields are absent. Player.getMediaInfo declares this as its return type.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public class MediaInfo implements oe.d_2, java.io.Serializable
{
    /**
     * Type code 11 is the one b() requires before storing a string, and the number 1 is the value
     * b() matches through field.c.
     */
    private static final pe.d_2 sourceField = new pe.d_2("source", (byte)11, (short)1);
    private static final pe.d_2 metadataField = new pe.d_2("metadata", (byte)11, (short)2);
    private static final pe.d_2 extraField = new pe.d_2("extra", (byte)11, (short)3);

    public String source;
    public String metadata;
    public String extra;

    @Override
    public void a(pe.i_2 protocol)
            throws TException
    {
        // validate has an empty body, so this call and the one after reading reject nothing.
        validate();
        protocol.K(new pe.n_2("SimplePlayerMediaInfo"));
        // Fields are written only when non-null, so an instance with all three null makes no field
        // calls at all.
        if (source != null)
        {
            protocol.x(sourceField);
            protocol.J(source);
            protocol.y();
        }
        if (metadata != null)
        {
            protocol.x(metadataField);
            protocol.J(metadata);
            protocol.y();
        }
        if (extra != null)
        {
            protocol.x(extraField);
            protocol.J(extra);
            protocol.y();
        }
        protocol.z();
        protocol.L();
    }

    @Override
    public void b(pe.i_2 protocol)
            throws TException
    {
        // b() never clears the fields first, so reading into a reused instance keeps old values
        // for any field missing from the new input.
        protocol.t();
        do
        {
            pe.d_2 field = protocol.f();
            // type 0 marks the end of the struct
            if (field.b == 0)
            {
                break;
            }
            // A field numbered 1 to 3 whose type is not 11, or a field with any other number, is
            // passed to pe.l_2.a with its type, and the matching member keeps its earlier value.
            switch (field.c)
            {
                case 1:
                    if (field.b == 11)
                    {
                        // If the same number arrives twice, the later string overwrites the
                        // earlier one.
                        source = protocol.s();
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 2:
                    if (field.b == 11)
                    {
                        metadata = protocol.s();
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 3:
                    if (field.b == 11)
                    {
                        extra = protocol.s();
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

    public String getSource()
    {
        return source;
    }

    public String getMetadata()
    {
        return metadata;
    }

    public String getExtra()
    {
        return extra;
    }

    @Override
    public String toString()
    {
        // Absent fields print as null, so a fresh instance gives
        // SimplePlayerMediaInfo(source:null, metadata:null, extra:null).
        StringBuffer sb = new StringBuffer("SimplePlayerMediaInfo(");
        sb.append("source:");
        if (source == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(source);
        }
        sb.append(", ");
        sb.append("metadata:");
        if (metadata == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(metadata);
        }
        sb.append(", ");
        sb.append("extra:");
        if (extra == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(extra);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (o instanceof MediaInfo)
            return isSameAs((MediaInfo)o);
        else
            return false;
    }

    public boolean isSameAs(MediaInfo otherStruct)
    {
        if (otherStruct == null)
            return false;
        // Each field passes if both sides are null, or both are non-null and equal; source "a"
        // against null returns false before metadata is checked.
        boolean thisHasSource = source != null;
        boolean otherHasSource = otherStruct.source != null;
        if (thisHasSource || otherHasSource)
        {
            if (!thisHasSource || !otherHasSource)
                return false;
            if (!source.equals(otherStruct.source))
                return false;
        }
        boolean thisHasMetadata = metadata != null;
        boolean otherHasMetadata = otherStruct.metadata != null;
        if (thisHasMetadata || otherHasMetadata)
        {
            if (!thisHasMetadata || !otherHasMetadata)
                return false;
            if (!metadata.equals(otherStruct.metadata))
                return false;
        }
        boolean thisHasExtra = extra != null;
        boolean otherHasExtra = otherStruct.extra != null;
        if (thisHasExtra || otherHasExtra)
        {
            if (!thisHasExtra || !otherHasExtra)
                return false;
            if (!extra.equals(otherStruct.extra))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Every instance hashes to 0, which keeps hashCode consistent with equals whatever the
        // fields hold.
        return 0;
    }
}
