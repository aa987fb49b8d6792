package server;

import app.transport.Resolver;

/** Decides whether a hosted service or callback listens on an internal channel. */
public interface ChannelFilter {

    /** ALLOW and DENY are final; DEFAULT leaves it to the server's internal channel. */
    enum Decision {
        ALLOW,
        DENY,
        DEFAULT
    }

    /**
     * ServiceBase answers DEFAULT for every channel unless a subclass overrides it.
     */
    Decision filterChannel(Resolver resolver);
}
