package app.transport;

/** What a connection knows of the side that opened it; callers pass null when there is none. */
public class ConnectionContext {
}
