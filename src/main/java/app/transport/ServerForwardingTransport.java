package app.transport;

/** A server transport that already yields the runtime's own connections, so it is not wrapped again. */
public abstract class ServerForwardingTransport extends re.c_2 {
}
