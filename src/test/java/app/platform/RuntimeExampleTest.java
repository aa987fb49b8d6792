package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.DefaultServiceFilter;
import app.connection.ServiceConnection;
import app.core.Provider;
import app.core.ServiceEntry;
import app.devicemanager.RegistrarService;
import app.devicemanager.Transport;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryMessages;
import app.discovery.rpc.DiscoveryMessages.DiscoveryListener;
import app.discovery.rpc.ServiceDescription2;
import app.exceptions.HttpErrorException;
import app.transport.CacheResolver;
import app.transport.SocketRegistrar;
import app.transport.SocketResolver;
import server.ChannelFilter;
import server.ServerHost;
import server.ServiceBase;

@RunWith(RobolectricTestRunner.class)
public class RuntimeExampleTest {

    /** The smallest platform container: the in-process channel, no explorers, no extra services. */
    static class Host implements PlatformHost<ServiceEntry<?>> {
        final Provider registry = new Provider(new CacheResolver(), new SocketResolver("local"), new SocketRegistrar("inet", "127.0.0.1"));
        public Map<String, Transport> getExtensions() { return new HashMap<>(); }
        public String getKey() { return "example"; }
        public Map<String, CacheServiceBase> getServiceGroups() { return new HashMap<>(); }
        public String getId() { return "app.example"; }
        public Provider getRegistry() { return registry; }
    }

    /** A hosted service: it notes the explorer ids it is told have completed. */
    static class Completions extends ServiceBase implements DiscoveryListener {
        final List<String> done = new ArrayList<>();
        Completions() { super(new ServiceDescription2("example.completions", "Completions", 0, 0, 0, (short) 1)); }
        @Override public ChannelFilter.Decision filterChannel(app.transport.Resolver r) { return ChannelFilter.Decision.ALLOW; }
        @Override public oe.i_2 createProcessor() { return new DiscoveryMessages.DiscoveryProcessor<>(this); }
        @Override public void discoveryComplete(String explorerId) { done.add(explorerId); }
        @Override public void serviceAdded(Device d, ServiceDescription2 s, String e) { }
        @Override public void serviceRemoved(Device d, ServiceDescription2 s, String e) { }
        @Override public void searchComplete(String e) { }
    }

    @Test
    public void example() throws Exception {
        // boot
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new Host());
        platform.start();
        // host
        Completions service = new Completions();
        ServerHost server = new ServerHost(new ServerHost.ServerConfig(Arrays.<server.ServiceEntry>asList(service)));
        server.start2();
        try {
            // find
            RegistrarService registrar = platform.getRegistrar();
            Device device = registrar.getKnownDevices(new DefaultServiceFilter(null)).get(0); // this device: nothing else is found
            ServiceDescription2 description = registrar.getServicesByDevice(device).stream()
                    .filter(s -> s.sid.equals("example.completions")).findFirst().get();
            // call
            ServiceConnection<DiscoveryListener, DiscoveryMessages.DiscoveryClient> connection =
                    new ServiceConnection<>(device, description, new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory());
            connection.connect().discoveryComplete("cache");
            connection.close();
            // the same call from a peer over TCP on loopback: this device as a peer sees it on its "inet" route
            Device peer = new Device("peer", "loopback-peer", 1);
            peer.putRoute("inet", platform.getRegistrar("inet").getDefaultRoute());
            connection = new ServiceConnection<>(peer, description, new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory());
            connection.connect().discoveryComplete("inet");
            connection.close();
            assertEquals(Arrays.asList("cache", "inet"), service.done);
        } finally {
            // stop
            server.stop();
            platform.stop();
        }
    }

    @Test
    public void callToAServiceNotRegisteredIsRefusedByTheRouter() throws Exception {
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new Host());
        platform.start();
        try {
            Device peer = new Device("peer", "loopback-peer", 1);
            peer.putRoute("inet", platform.getRegistrar("inet").getDefaultRoute());
            ServiceConnection<DiscoveryListener, DiscoveryMessages.DiscoveryClient> connection = new ServiceConnection<>(peer,
                    new ServiceDescription2("example.none", null, 0, 0, 0, (short) 1), new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory());
            connection.connect();
            fail();
        } catch (HttpErrorException e) {
            // the router answers 401 (the service is not among this device's), which the client reads as 1005; its retry fails too
            assertEquals(1005, ((HttpErrorException) e.getCause()).getCode());
        } finally {
            platform.stop();
        }
    }
}
