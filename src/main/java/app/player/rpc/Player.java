package app.player.rpc;

import app.discovery.rpc.DeviceCallback;
import org.apache.thrift.TException;

/**
 * Remote player operations; every call may throw TException for transport or protocol failures, and
 * most may also throw PlayerException raised by the player.
 */
public interface Player
{
    void play()
            throws PlayerException, TException;

    long getPosition()
            throws PlayerException, TException;

    PlayerStatus getStatus()
            throws PlayerException, TException;

    MediaInfo getMediaInfo()
            throws PlayerException, TException;

    void setMediaSource(String uri, String metadata, boolean autostart, boolean background, String extra)
            throws PlayerException, TException;

    long getDuration()
            throws PlayerException, TException;

    void removeStatusCallback(DeviceCallback cb)
            throws TException;

    /**
     * Flag chooses between off and on for the fast mode.
     */
    void seek(Flag fast, long position)
            throws PlayerException, TException;

    void addStatusCallback(DeviceCallback cb)
            throws TException;

    void pause()
            throws PlayerException, TException;

    void stop()
            throws PlayerException, TException;
}
