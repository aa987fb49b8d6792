package app.transport;

/** A transport that belongs to the serving side (never a client's own connection). */
public abstract class ServerSideTransport extends re.e_2 {
}
