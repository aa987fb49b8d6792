package app.player.rpc;

import app.discovery.rpc.DeviceCallback;

/**
 * Remote player operations; every call may throw oe.h_2 for transport or protocol failures, and
 * most may also throw PlayerException raised by the player.
 */
public interface Player
{
    void play()
            throws PlayerException, oe.h_2;

    long getPosition()
            throws PlayerException, oe.h_2;

    PlayerStatus getStatus()
            throws PlayerException, oe.h_2;

    MediaInfo getMediaInfo()
            throws PlayerException, oe.h_2;

    void setMediaSource(String uri, String metadata, boolean autostart, boolean background, String extra)
            throws PlayerException, oe.h_2;

    long getDuration()
            throws PlayerException, oe.h_2;

    void removeStatusCallback(DeviceCallback cb)
            throws oe.h_2;

    /**
     * Flag chooses between off and on for the fast mode.
     */
    void seek(Flag fast, long position)
            throws PlayerException, oe.h_2;

    void addStatusCallback(DeviceCallback cb)
            throws oe.h_2;

    void pause()
            throws PlayerException, oe.h_2;

    void stop()
            throws PlayerException, oe.h_2;
}
