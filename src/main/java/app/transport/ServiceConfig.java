package app.transport;

/** What a channel offers: persistent and shared connections or not. */
public class ServiceConfig {

    private final boolean persistent;
    private final boolean shared;

    public ServiceConfig(boolean persistent, boolean shared) {
        this.persistent = persistent;
        this.shared = shared;
    }

    /** True when the channel offers everything the options ask for. */
    public boolean matches(CallOptions.Options options) {
        // Null options match nothing, and a flag not asked for is always met. E.g. persistent
        // asked of (false, true) gives false.
        return options != null && (!options.isPersistent() || persistent) && (!options.isShared() || shared);
    }
}
