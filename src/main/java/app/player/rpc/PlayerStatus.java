/*
 * Snapshot of a player's state, condition, mute and volume, converted to and from the wire struct
 * SimplePlayerStatus. The enum fields use null for absent, while the primitive mute and volume
 * rely on the private presence array, so a(), toString and isSameAs consult presence for those
 * two. Only b() sets presence entries, so a status filled by assignment never writes mute or
 * volume. Player.getStatus returns one, and StatusCallback.onStatusChanged receives one.
 */
package app.player.rpc;

import org.apache.thrift.TException;

public class PlayerStatus implements oe.d_2, java.io.Serializable
{
    /**
     * Type 8 here matches the int checks in b() for state and condition; mute uses 2 and volume 4,
     * each matched the same way.
     */
    private static final pe.d_2 stateField = new pe.d_2("state", (byte)8, (short)1);
    private static final pe.d_2 conditionField = new pe.d_2("condition", (byte)8, (short)2);
    private static final pe.d_2 muteField = new pe.d_2("mute", (byte)2, (short)3);
    private static final pe.d_2 volumeField = new pe.d_2("volume", (byte)4, (short)4);

    /**
     * Index 0 records that mute was read and index 1 that volume was read; both start false.
     */
    private boolean[] presence = new boolean[2];

    public PlayerState state;
    public PlaybackState condition;
    public boolean mute;
    public double volume;

    @Override
    public void a(pe.i_2 protocol)
            throws TException
    {
        validate();
        protocol.K(new pe.n_2("SimplePlayerStatus"));
        if (state != null)
        {
            protocol.x(stateField);
            protocol.B(state.getValue());
            protocol.y();
        }
        if (condition != null)
        {
            protocol.x(conditionField);
            protocol.B(condition.getValue());
            protocol.y();
        }
        // mute and volume are written only when b() marked them, since false and 0.0 cannot signal
        // absence.
        if (presence[0])
        {
            protocol.x(muteField);
            protocol.v(mute);
            protocol.y();
        }
        if (presence[1])
        {
            protocol.x(volumeField);
            protocol.w(volume);
            protocol.y();
        }
        protocol.z();
        protocol.L();
    }

    @Override
    public void b(pe.i_2 protocol)
            throws TException
    {
        // No field or flag is reset before reading, so a reused instance keeps values and presence
        // flags from an earlier read for fields missing now.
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
                    if (field.b == 8)
                    {
                        // An int outside 0 to 7 gives null from PlayerState.fromValue, so an
                        // unknown state reads as absent.
                        state = PlayerState.fromValue(protocol.i());
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 2:
                    if (field.b == 8)
                    {
                        // condition, like state, uses null rather than presence to mark absence.
                        condition = PlaybackState.fromValue(protocol.i());
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 3:
                    if (field.b == 2)
                    {
                        mute = protocol.c();
                        // Setting the flag next to the value keeps isMuteSet, a() and isSameAs in
                        // step with what was read.
                        presence[0] = true;
                    }
                    else
                    {
                        pe.l_2.a(protocol, field.b);
                    }
                    break;
                case 4:
                    if (field.b == 4)
                    {
                        volume = protocol.e();
                        presence[1] = true;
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

    public PlayerState getState()
    {
        return state;
    }

    public PlaybackState getCondition()
    {
        return condition;
    }

    /**
     * Check this before trusting getMute, which returns false both for an unmuted player and for a
     * mute field that never arrived.
     */
    public boolean isMuteSet()
    {
        return presence[0];
    }

    public boolean getMute()
    {
        return mute;
    }

    public boolean isVolumeSet()
    {
        return presence[1];
    }

    public double getVolume()
    {
        return volume;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("SimplePlayerStatus(");
        sb.append("state:");
        if (state == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(state);
        }
        sb.append(", ");
        sb.append("condition:");
        if (condition == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(condition);
        }
        // Absent mute and volume are left out of the text, while absent state and condition print
        // as null, for example SimplePlayerStatus(state:null, condition:null) for a fresh
        // instance.
        if (presence[0])
        {
            sb.append(", ");
            sb.append("mute:");
            sb.append(mute);
        }
        if (presence[1])
        {
            sb.append(", ");
            sb.append("volume:");
            sb.append(volume);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (o instanceof PlayerStatus)
            return isSameAs((PlayerStatus)o);
        else
            return false;
    }

    public boolean isSameAs(PlayerStatus otherStruct)
    {
        if (otherStruct == null)
            return false;
        boolean thisHasState = state != null;
        boolean otherHasState = otherStruct.state != null;
        if (thisHasState || otherHasState)
        {
            if (!thisHasState || !otherHasState)
                return false;
            if (!state.equals(otherStruct.state))
                return false;
        }
        boolean thisHasCondition = condition != null;
        boolean otherHasCondition = otherStruct.condition != null;
        if (thisHasCondition || otherHasCondition)
        {
            if (!thisHasCondition || !otherHasCondition)
                return false;
            if (!condition.equals(otherStruct.condition))
                return false;
        }
        // Presence must match before values are compared: a status with mute read as false differs
        // from one without mute, even though both mute fields hold false.
        boolean thisHasMute = presence[0];
        boolean otherHasMute = otherStruct.presence[0];
        if (thisHasMute || otherHasMute)
        {
            if (!thisHasMute || !otherHasMute)
                return false;
            if (mute != otherStruct.mute)
                return false;
        }
        boolean thisHasVolume = presence[1];
        boolean otherHasVolume = otherStruct.presence[1];
        if (thisHasVolume || otherHasVolume)
        {
            if (!thisHasVolume || !otherHasVolume)
                return false;
            // Volumes compare with !=, so a NaN volume never matches, not even another NaN.
            if (volume != otherStruct.volume)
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
