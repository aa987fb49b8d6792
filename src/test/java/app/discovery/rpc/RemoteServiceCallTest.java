package app.discovery.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.junit.Test;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TProtocolException;

public class RemoteServiceCallTest {

    /** In-memory transport: a flush hands the request to the processor, whose reply is read back. */
    static class Loopback extends TTransport {
        /**
         * Initial capacity only. The buffers grow as data is written.
         */
        final TMemoryBuffer request = new TMemoryBuffer(256);
        final TMemoryBuffer reply = new TMemoryBuffer(256);
        final TProcessor processor;

        Loopback(TProcessor processor) { this.processor = processor; }
        @Override public boolean isOpen() { return true; }
        @Override public void open() { }
        @Override public void close() { }
        /**
         * Reads return what the processor wrote during the last flush. Before any flush, there is
         * nothing to read.
         */
        @Override public int read(byte[] b, int off, int len) throws TTransportException {
            return reply.read(b, off, len);
        }
        @Override public void write(byte[] b, int off, int len) throws TTransportException {
            request.write(b, off, len);
        }
        @Override public void flush() throws TTransportException {
            try {
                // The whole call runs synchronously here: the processor reads the request and
                // writes the reply before flush returns.
                processor.process(new TBinaryProtocol(request), new TBinaryProtocol(reply));
            } catch (TException e) {
                // Processor failures reach the client as transport errors.
                throw new TTransportException(e);
            }
        }
    }

    /**
     * Extended info, both routes and a protocol version are set, so the first test's round trip
     * carries more than defaults.
     */
    static Device device() {
        Device d = new Device("Living room", "uuid-1", 3);
        d.setExInfo(new ExtendedInfo("tv", "smart", "Maker", "M1", "9", "1"));
        Route wifi = new Route();
        wifi.setIpv4("127.0.0.1");
        wifi.setUnsecurePort(4000);
        d.putRoute("inet", wifi);
        Route cloud = new Route();
        cloud.setUri("tcomm://x");
        d.putRoute("cloud", cloud);
        d.setExtProtocolVersion(2);
        return d;
    }

    /**
     * Every handler method returns result, or throws it when it is an exception.
     */
    static RemoteService client(Object result) {
        RemoteService handler = (RemoteService) Proxy.newProxyInstance(
                RemoteService.class.getClassLoader(), new Class<?>[] {RemoteService.class},
                (proxy, method, args) -> {
                    if (result instanceof Exception) throw (Exception) result;
                    return result;
                });
        Loopback transport = new Loopback(new RemoteServiceProcessor(handler));
        // The client reaches the handler only through the loopback, so both serialisation and
        // deserialisation run.
        return new RemoteServiceClient.ClientFactory().a(new pe.b_2(transport));
    }

    @Test
    public void clientCallReachesHandlerAndReturnsItsResult() throws Exception {
        Device device = device();
        assertEquals(device, client(device).getFullDeviceInfo());
    }

    @Test
    public void handlerProtocolErrorComesBackAsApplicationException() throws Exception {
        try {
            client(new TProtocolException(0, "bad request", null)).getFullDeviceInfo();
            fail();
        } catch (TApplicationException e) {
            // Type 7 is Thrift's PROTOCOL_ERROR. The handler's message is carried through
            // unchanged.
            assertEquals(7, e.getType());
            assertEquals("bad request", e.getMessage());
        }
    }
}
