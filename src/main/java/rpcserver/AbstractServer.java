package rpcserver;

/**
 * Base of a Thrift server: the factories that wrap an accepted connection into the transports and
 * protocols a processor reads and writes, and the serving flag.
 */
public abstract class AbstractServer {

    /** Wraps an accepted connection. */
    public interface TransportFactory {
        re.e_2 getTransport(re.e_2 transport);
    }

    /** Makes the protocol over a transport. */
    public interface ProtocolFactory {
        pe.i_2 getProtocol(re.e_2 transport);
    }

    public static class Args<T extends Args<T>> {
        final re.c_2 serverTransport;
        /**
         * By default both transports pass the connection through unchanged, and both protocols are
         * pe.b_2 over it.
         */
        TransportFactory inputTransportFactory = transport -> transport;
        TransportFactory outputTransportFactory = transport -> transport;
        ProtocolFactory inputProtocolFactory = pe.b_2::new;
        ProtocolFactory outputProtocolFactory = pe.b_2::new;

        public Args(re.c_2 serverTransport) {
            this.serverTransport = serverTransport;
        }
    }

    protected final re.c_2 serverTransport;
    protected final TransportFactory inputTransportFactory;
    protected final TransportFactory outputTransportFactory;
    protected final ProtocolFactory inputProtocolFactory;
    protected final ProtocolFactory outputProtocolFactory;
    /**
     * volatile so that isServing on another thread sees the latest setServing.
     */
    private volatile boolean serving;

    /**
     * The factories are copied once; changing args afterwards does not affect this server.
     */
    protected AbstractServer(Args<?> args) {
        serverTransport = args.serverTransport;
        inputTransportFactory = args.inputTransportFactory;
        outputTransportFactory = args.outputTransportFactory;
        inputProtocolFactory = args.inputProtocolFactory;
        outputProtocolFactory = args.outputProtocolFactory;
    }

    public boolean isServing() {
        return serving;
    }

    protected void setServing(boolean serving) {
        this.serving = serving;
    }

    /** Runs on a worker before it processes a connection's first request. */
    protected void preProcess() {
    }
}
