package app.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.connection.NetworkEvent;
import app.discovery.rpc.ServiceDescription2;
import app.transport.Registrar;
import app.transport.Resolver;
import app.transport.ServiceNode;
import hosting.ManagedServer;
import platform.ConfigStore;

/**
 * Base of the platform: the one registry of a process. It holds the channels the container
 * offers, external (Registrar) and internal (Resolver), by name, and hands out the container's
 * features by class.
 */
public abstract class ServiceRegistry {

    /**
     * Set only by initialize, so getInstance and getDefault return null until a registry has been
     * initialized. A later initialize replaces it.
     */
    protected static ServiceRegistry instance;

    /** External channels by name. */
    protected final Map<String, Registrar> devices = new LinkedHashMap<>();
    private final Map<String, Resolver> resolvers = new LinkedHashMap<>();
    private PlatformContainer<?> container;
    private final ConfigStore configStore = new ConfigStore();
    /**
     * Copy-on-write, so addServer may run while stop is iterating without an error.
     */
    private final List<ManagedServer> servers = new CopyOnWriteArrayList<>();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public static ServiceRegistry getDefault() {
        return instance;
    }

    /** Takes the container's channels and makes this the process's registry. */
    public synchronized <T extends ServiceEntry<?>> void initialize(PlatformContainer<T> container) {
        this.container = container;
        // Channels are keyed by name, and a later channel with an existing name replaces the
        // earlier one. Insertion order is kept, so the first channel the container listed is the
        // default.
        for (Registrar registrar : container.getRegistry().getServicesOfType(Registrar.class)) {
            devices.put(registrar.getName(), registrar);
        }
        for (Resolver resolver : container.getRegistry().getServicesOfType(Resolver.class)) {
            resolvers.put(resolver.getName(), resolver);
        }
        // Set only after both channel maps are filled.
        instance = this;
    }

    /** Starts the channels. */
    public synchronized void start() throws Exception {
        // Internal channels start before external ones and stop after them. An exception from one
        // node ends the loop, so the nodes after it stay unstarted.
        for (ServiceNode node : resolvers.values()) {
            node.start();
        }
        for (ServiceNode node : devices.values()) {
            node.start();
        }
    }

    /** Stops the servers made in this process, then the channels. */
    public synchronized void stop() {
        // Servers made in this process stop before any channel does.
        for (ManagedServer server : servers) {
            server.stop();
        }
        for (ServiceNode node : devices.values()) {
            node.stop();
        }
        for (ServiceNode node : resolvers.values()) {
            node.stop();
        }
    }

    /** A server made in this process, stopped with the platform. */
    public void addServer(ManagedServer server) {
        servers.add(server);
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    protected abstract void onReset();

    /** A change of the network; the channels need no notice of it. */
    public void onNetworkEvent(NetworkEvent event) {
    }

    /** The application's id. */
    public abstract String getId();

    public String getAppId() {
        return getId();
    }

    public String getPackageName() {
        return getId();
    }

    /** The id internal connections carry: the application's own. */
    public String getInternalChannelId() {
        return getId();
    }

    /** Name of the first internal channel, or null. */
    public String getInternalChannel() {
        // First in insertion order, which is the first Resolver the container listed.
        return resolvers.isEmpty() ? null : resolvers.keySet().iterator().next();
    }

    /** Name of the first external channel, or null. */
    public String getDefaultChannelId() {
        return devices.isEmpty() ? null : devices.keySet().iterator().next();
    }

    public Registrar getRegistrar(String id) {
        return devices.get(id);
    }

    public Collection<Registrar> getRegistrars() {
        return devices.values();
    }

    public Resolver getResolver(ServiceDescription2 service, String id) {
        // The service is not consulted; the lookup goes by channel name only and gives null for an
        // unknown name.
        return resolvers.get(id);
    }

    public Collection<Resolver> getResolvers() {
        return resolvers.values();
    }

    /** The internal channel a service is reached on. */
    public Resolver resolve(ServiceDescription2 service, String channel) {
        return getResolver(service, channel);
    }

    public boolean hasService(Class<?> type) {
        return getService(type) != null;
    }

    /** The container's first feature of that type, or null. */
    public <T> T getService(Class<T> type) {
        // Before initialize there is no container, so every lookup gives null.
        List<T> found = container == null ? null : container.getRegistry().getServicesOfType(type);
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public boolean hasFeature(Class<?> type) {
        return hasService(type);
    }

    public <T> T getFeature(Class<T> type) {
        return getService(type);
    }

    public boolean hasServiceOfClass(Class<?> type) {
        return hasService(type);
    }

    public <T> T findServiceByClass(Class<T> type) {
        return getService(type);
    }

    public <T> T getComponent(Class<T> type) {
        return getService(type);
    }
}
