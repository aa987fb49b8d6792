package playback;

/**
 * What a player is playing: its source, the metadata given with it and any extra information.
 */
public class MediaDetails {

    private final String source;
    private final String metadata;
    private final String extra;

    /**
     * Nothing here checks the three values; they are stored exactly as given.
     */
    public MediaDetails(String source, String metadata, String extra) {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }

    public String getSource() {
        return source;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getExtra() {
        return extra;
    }
}
