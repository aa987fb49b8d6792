package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.PlatformContainer;
import app.core.Provider;
import app.core.ServiceRegistry;
import app.discovery.rpc.Device;
import app.discovery.rpc.RemoteService;
import app.discovery.rpc.RemoteServiceClient;
import app.transport.Registrar;
import app.transport.WhisperLinkTransport;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionRetryTest {

    /**
     * Every method but getName returns null, so only the channel's name matters to the code under
     * test.
     */
    static Registrar channel(String name) {
        return (Registrar) Proxy.newProxyInstance(Registrar.class.getClassLoader(), new Class<?>[] {Registrar.class},
                (proxy, method, args) -> method.getName().equals("getName") ? name : null);
    }

    /**
     * Registers a platform whose channels are exactly these names, so a retry can only switch to
     * one of them.
     */
    static void platformWithChannels(String... names) {
        Object[] channels = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            channels[i] = channel(names[i]);
        }
        new ServiceRegistry() {
            @Override protected void onReset() { }
            @Override public String getId() { return "app"; }
        }.initialize(new PlatformContainer<app.core.ServiceEntry<?>>() {
            @Override public String getId() { return "app"; }
            @Override public Provider getRegistry() { return new Provider(channels); }
        });
    }

    static ServiceConnection<RemoteService, RemoteServiceClient> connectionTo(Device device) {
        return new ServiceConnection<>(device, DeviceUtils.getDeviceManagerDescription(),
                new RemoteServiceClient.ClientFactory());
    }

    @Test
    public void retriesOnlyWhereAnotherAttemptCanSucceed() throws Exception {
        platformWithChannels("inet", "cloud");
        ServiceConnection<RemoteService, RemoteServiceClient> remote = connectionTo(new Device("TV", "peer", 1));
        // The transport holds the response headers that shouldRetry reads.
        WhisperLinkTransport transport = new WhisperLinkTransport(null, null, "inet", false);

        // 501: the peer names the channels it takes; an unknown one is passed over.
        transport.putResponseHeader("x-amzn-avail-prots", "bogus, cloud");
        assertTrue(remote.shouldRetry(transport, "inet", 501));
        // A successful switch also changes the connection's protocol.
        assertEquals("cloud", remote.protocol);
        // Already on cloud, and the peer lists no other channel known here, so there is no retry.
        assertFalse(remote.shouldRetry(transport, "cloud", 501));

        // 401: tokens are cleared for a remote device only.
        assertTrue(remote.shouldRetry(transport, "cloud", 401));
        // Built without a device, this connection counts as local.
        ServiceConnection<RemoteService, RemoteServiceClient> local = new ServiceConnection<>(
                DeviceUtils.getDeviceManagerDescription(), new RemoteServiceClient.ClientFactory());
        assertFalse(local.shouldRetry(transport, "cloud", 401));

        // A 404 is never retried, whatever the channel.
        assertFalse(remote.shouldRetry(transport, "cloud", 404));
    }
}
