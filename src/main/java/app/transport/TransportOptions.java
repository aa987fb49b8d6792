/*
 * Immutable connection parameters, filled in through Builder and read by a channel when it opens a
 * connection, as SocketRegistrar.openRegistrar reads the route and timeout.
 */
package app.transport;

import app.discovery.rpc.Route;

/** What a channel needs to open a connection: the route to the peer, a timeout and a retry count. */
public class TransportOptions {

    private final Route route;
    private final int timeout;
    private final int retryCount;

    private TransportOptions(Builder builder) {
        // Copies the builder's values, so a built TransportOptions is unaffected by later builder
        // calls.
        route = builder.route;
        timeout = builder.timeout;
        retryCount = builder.retryCount;
    }

    public Route getRoute() {
        return route;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static class Builder {
        private Route route;
        /**
         * Unset values stay 0 and the route null; with no route SocketRegistrar.openRegistrar
         * throws, and a socket timeout of 0 means waiting without limit.
         */
        private int timeout;
        private int retryCount;

        public Builder setRoute(Route route) {
            this.route = route;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public TransportOptions build() {
            return new TransportOptions(this);
        }
    }
}
