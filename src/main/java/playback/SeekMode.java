package playback;

/**
 * Whether a seek position is from the start of the media or from the current position.
 */
public enum SeekMode {
    /**
     * The same position number seeks to different places depending on this mode.
     */
    Absolute,
    Relative
}
