package server;

import app.discovery.rpc.ServiceDescription2;

/** A service or callback that a ServerHost hosts. */
public interface ServiceEntry extends ChannelFilter {

    /**
     * ServiceBase callbacks return an empty description; services return the one they were built
     * with, which may be null.
     */
    ServiceDescription2 getDescription();

    /** The processor that serves a connection. */
    oe.i_2 getProcessor();

    /** The object the processor calls, handed to in-process clients. */
    Object getTarget();

    /** Connect timeout of the service's server transports, in milliseconds. */
    int getTimeoutMillis();

    /** True for a callback (a CallbackEntry), false for a service (a HostedService). */
    boolean isCallback();

    /** Before the server registers anything. */
    void initialize();

    /** After the server has registered everything and its listeners run. */
    void start();

    /** After the server has stopped. */
    void stop();
}
