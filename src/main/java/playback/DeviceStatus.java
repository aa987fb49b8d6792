package playback;

/**
 * A player's state and the condition of its playback, with its mute and volume when it reports
 * them. The constants of State and Warning stand in the order of the player's wire codes.
 */
public class DeviceStatus {

    /**
     * A constant's position matches its wire code. Inserting or reordering constants changes which
     * code maps to which state.
     */
    public enum State {
        NoSource,
        PreparingMedia,
        ReadyToPlay,
        Playing,
        Paused,
        Seeking,
        Finished,
        Error
    }

    public enum Warning {
        Good,
        WarningBandwidth,
        WarningContent,
        ErrorContent,
        ErrorChannel,
        ErrorUnknown
    }

    private final State state;
    private final Warning warning;
    /**
     * Mute and volume stay false and 0 until set, including when the player does not report them.
     */
    private boolean mute;
    private double volume;

    public DeviceStatus(State state, Warning warning) {
        this.state = state;
        this.warning = warning;
    }

    public State getState() {
        return state;
    }

    public Warning getWarning() {
        return warning;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
