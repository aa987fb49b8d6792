package app.connection;

import app.core.ServiceRegistry;

/** Names of the channels a peer can be told about. */
final class ProtocolNames {

    private ProtocolNames() {
    }

    /** The id of the external channel of that name, or "" when there is none. */
    static String getChannelId(String name) {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        // A null name, no registry or an unknown channel gives "", never null.
        return name != null && registry != null && registry.getRegistrar(name) != null ? name : "";
    }
}
