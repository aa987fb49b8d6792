package app.models;

/** A Roku channel from /query/apps: its id (for /launch/{id}) and its name. */
public class Channel {
    /**
     * Both fields are public and unchecked, and stay null until set.
     */
    public String id;
    public String name;
}
