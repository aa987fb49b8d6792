/*
 * Wire enum for the player's state with eight constants numbered 0 to 7; fromValue maps a received
 * int back to its constant, and getValue gives the int to send.
 */
package app.player.rpc;

import org.apache.thrift.TEnum;

public class PlayerState implements TEnum, java.io.Serializable
{
    private final int value;

    /**
     * The private constructor means callers use the constants rather than making new values.
     */
    private PlayerState(int v)
    {
        value = v;
    }

    public static final PlayerState STOPPED = new PlayerState(0);
    public static final PlayerState PLAYING = new PlayerState(1);
    public static final PlayerState PAUSED = new PlayerState(2);
    public static final PlayerState BUFFERING = new PlayerState(3);
    public static final PlayerState SEEKING = new PlayerState(4);
    public static final PlayerState PREPARING = new PlayerState(5);
    public static final PlayerState ENDED = new PlayerState(6);
    public static final PlayerState ERROR = new PlayerState(7);

    /**
     * Ints outside 0 to 7 return null, for example fromValue(8); PlayerStatus.b then leaves state
     * null, so a() omits it when that status is written again.
     */
    public static PlayerState fromValue(int value)
    {
        switch (value)
        {
            case 0:
                return PlayerState.STOPPED;
            case 1:
                return PlayerState.PLAYING;
            case 2:
                return PlayerState.PAUSED;
            case 3:
                return PlayerState.BUFFERING;
            case 4:
                return PlayerState.SEEKING;
            case 5:
                return PlayerState.PREPARING;
            case 6:
                return PlayerState.ENDED;
            case 7:
                return PlayerState.ERROR;
            default:
                return null;
        }
    }

    @Override
    public int getValue()
    {
        return value;
    }
}
