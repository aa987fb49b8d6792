package app.transport;

import re.c_2;
import re.e_2;

/**
 * The internal "cache" channel: a service hosted in this process is served through
 * CacheTransport.Server (its handler cached under its sid) and reached through a CacheTransport.
 */
public class CacheResolver implements Resolver {

    /**
     * Offers both persistent and shared, so ServiceConfig.matches accepts any non-null options.
     */
    private final ServiceConfig config = new ServiceConfig(true, true);
    @Override
    public ServiceConfig getConfig() {
        return config;
    }

    /** Always: the process itself is the channel, so it is usable before the platform starts. */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String getName() {
        return "cache";
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public int compareTo(ServiceNode other) {
        return getName().compareTo(other.getName());
    }

    @Override
    public c_2 resolvePrimary(String transport, int timeout) {
        // A new Server each time; it accepts nothing, because the handler sits in the static
        // cache.
        return new CacheTransport.Server();
    }

    @Override
    public e_2 resolveSession(String transport, int timeout) {
        // The transport string is taken as the object id the handler was cached under.
        return new CacheTransport(transport);
    }

    @Override
    public c_2 resolveSecondary(String transport, int timeout) {
        return new CacheTransport.Server();
    }

    @Override
    public e_2 resolveRoute(String transport, int timeout) {
        return new CacheTransport(transport);
    }
}
