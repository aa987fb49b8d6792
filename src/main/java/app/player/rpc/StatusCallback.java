package app.player.rpc;

/**
 * Receives status updates with the media source, status and current position.
 */
public interface StatusCallback
{
    void onStatusChanged(String source, PlayerStatus status, long position)
            throws oe.h_2;
}
