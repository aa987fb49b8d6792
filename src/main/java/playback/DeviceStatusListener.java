package playback;

/**
 * Told of each status a player reports, with the player's position at that moment.
 */
public interface DeviceStatusListener {

    /**
     * position arrives with the status, taken when the player reported it.
     */
    void onStatusChange(DeviceStatus status, long position);
}
