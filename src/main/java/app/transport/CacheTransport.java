package app.transport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.thrift.transport.TTransportException;

/**
 * In-process connection to a service hosted in this process: no bytes cross it, the caller gets
 * the service's handler object from the cache by the object id (the service id).
 */
public class CacheTransport extends ServerSideTransport {

    /**
     * Static and process-wide, so every instance shares it. ConcurrentHashMap takes no null key or
     * value, so a put with a null id or handler throws NullPointerException.
     */
    private static final Map<String, Object> objects = new ConcurrentHashMap<>();

    private final String objectId;
    private volatile boolean open;

    public CacheTransport(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    static void put(String objectId, Object handler) {
        objects.put(objectId, handler);
    }

    static void remove(String objectId) {
        objects.remove(objectId);
    }

    /** The handler cached under the id, or null. */
    public static Object getCachedObject(String objectId) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return objectId == null ? null : objects.get(objectId);
    }

    @Override
    public boolean i() {
        return open;
    }

    @Override
    public void j() throws TTransportException {
        // Opening only checks that the id is cached at this moment; removing it later leaves this
        // transport open. Code 1 is Thrift's NOT_OPEN.
        if (getCachedObject(objectId) == null) {
            throw new TTransportException(1, "Nothing cached for " + objectId, null);
        }
        open = true;
    }

    @Override
    public void a() {
        open = false;
    }

    @Override
    public int k(byte[] b, int off, int len) throws TTransportException {
        // Reads and writes always fail; a caller takes the handler from getCachedObject instead.
        throw new TTransportException("An in-process connection carries no bytes");
    }

    @Override
    public void n(byte[] b, int off, int len) throws TTransportException {
        throw new TTransportException("An in-process connection carries no bytes");
    }

    /**
     * The serving side of the in-process channel: nothing listens or is accepted, the hosted
     * service's handler is cached under its sid instead (HandlerCache).
     */
    public static class Server extends ServerForwardingTransport {

        @Override
        protected re.e_2 b() throws TTransportException {
            throw new TTransportException("An in-process channel accepts no connections");
        }

        @Override
        public void listen() {
        }

        @Override
        public void close() {
        }
    }
}
