/*
 * Base for services served from a local cache channel. The constructor fills serviceDescription
 * from the subclass's createDescription. Registration goes through the registrar of the current
 * PlatformCoreManager. filterChannel lets a resolver named "cache" through, which pairs with
 * PlatformCoreManager.resolve forcing that channel for locally hosted services.
 */
package app.platform;

import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.ServiceDescription2;
import app.transport.Resolver;

import java.util.List;
import java.util.concurrent.TimeUnit;


import server.ChannelFilter;
import server.ServiceBase;
import org.apache.thrift.TException;

public abstract class CacheServiceBase extends ServiceBase {
    /**
     * Ten seconds in milliseconds, so 10000; the int cast cannot overflow at this size.
     */
    private static final int TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

    protected CacheServiceBase() {
        // createDescription runs here, before any subclass field initialisers have run.
        super(null);
        serviceDescription = createDescription();
    }

    @Override
    public void registerServices(DiscoveryService api, List<String> channels) throws TException {
        PlatformCoreManager pcm = PlatformCoreManager.getInstance();
        pcm.getRegistrar().registerLocalService(serviceDescription, channels);
    }

    @Override
    public int getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }

    @Override
    public ChannelFilter.Decision filterChannel(Resolver resolver) {
        // Only the channel name "cache" is explicitly allowed; every other resolver gets DEFAULT
        // and is left to the base filtering.
        return resolver.getName().equals("cache") ? ChannelFilter.Decision.ALLOW : ChannelFilter.Decision.DEFAULT;
    }

    /**
     * Called from the constructor, so an implementation must not rely on its own instance fields
     * being set.
     */
    public abstract ServiceDescription2 createDescription();

}
