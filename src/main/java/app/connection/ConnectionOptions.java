package app.connection;

import app.discovery.rpc.Route;

import app.transport.CallOptions;

/**
 * Options used when establishing a connection.
 */
public class ConnectionOptions {

    private int bufferSize;
    private String name;
    private Boolean shared;
    private Boolean persistent;
    private Boolean encrypted;
    private int retryCount;
    private int priority;
    private Route filter;
    private int idleTimeout;

    /**
     * Returns the connection name.
     *
     * @return - The name
     */
    public String getName() {
        return name;
    }

    /**
     * Converts this object to a set of CallOptions parameters.
     * @return CallOptions object representing this object
     */
    public CallOptions.Options toCallOptions() {
        // Only options that were set are copied; unset ones keep the builder's defaults.
        CallOptions.Options.Builder builder = new CallOptions.Options.Builder();
        if (persistent != null)
            builder.setPersistent(persistent);
        if (shared != null)
            builder.setShared(shared);
        return builder.build();
    }

    /**
     * Returns the route filter.
     *
     * @return The filter
     */
    public Route getFilter() {
        return filter;
    }

    /**
     * @return The number of retries allowed
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the socket read buffer size.
     *
     * @return Read buffer size
     */
    public int getBufferSize() {
        return bufferSize;
    }

    public int getIdleTimeout() {
        return idleTimeout;
    }

    /**
     * Returns true if a persistent connection option has been set.
     *
     * @return {@code true} if persistent
     */
    public boolean isPersistent() {
        // An unset (null) option counts as false.
        return Boolean.TRUE.equals(persistent);
    }

    /**
     * Returns true if the encrypted option is specified.
     *
     * @return {@code true} if connection is encrypted
     */
    public boolean isEncrypted() {
        return Boolean.TRUE.equals(encrypted);
    }

    /**
     * Only name and filter can be set here; the other fields keep their defaults (null or 0).
     */
    public static class ConnectionOptionsBuilder {
        private Boolean persistent;
        private String name;
        private Boolean shared;
        private Boolean encrypted;
        private int retryCount;
        private int priority;
        private Route filter;
        private int idleTimeout;
        private int bufferSize;

        /**
         * Constructs a {@code ConnectionOptions} object from the parameters supplied to
         * this builder.
         *
         * @throws IllegalArgumentException if the idle timeout is invalid
         *
         * @return {@code ConnectionOptions} instance
         */
        public ConnectionOptions build() {
            return new ConnectionOptions(this);
        }

        /**
         * Associates a user-defined name with a specific connection.
         *
         * @param name A connection name.
         * @return  {@code ConnectionOptionsBuilder} - The builder object.
         */
        public ConnectionOptionsBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Specifies a route filter.
         *
         * @param filter - Remote filter
         * @return {@code ConnectionOptionsBuilder} - The builder object.
         */
        public ConnectionOptionsBuilder setFilter(Route filter) {
            this.filter = filter;
            return this;
        }
    }

    private ConnectionOptions(ConnectionOptionsBuilder builder) {
        persistent = builder.persistent;
        shared = builder.shared;
        name = builder.name;
        encrypted = builder.encrypted;
        retryCount = builder.retryCount;
        priority = builder.priority;
        idleTimeout = builder.idleTimeout;
        bufferSize = builder.bufferSize;
        filter = builder.filter;
        // -1 is the only negative idle timeout accepted; e.g. -5 throws.
        if (idleTimeout < 0 && idleTimeout != -1) {
            throw new IllegalArgumentException("Invalid idle timeout value:" +
                    idleTimeout);
        }
    }
}
