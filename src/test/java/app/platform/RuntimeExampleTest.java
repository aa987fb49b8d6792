/*
 * Runs the platform end to end in-process under Robolectric. Each test builds a
 * PlatformCoreManager on the smallest Host, starts it, and stops it in a finally block. The main
 * example hosts three services, calls one of them on this device, then calls it again through a
 * peer that the test explorer reports with this platform's own loopback "inet" route, and checks
 * what the registrar listener and the service-filter callback hear. The other tests check the
 * retry count for a declining filter callback, the router refusing an unregistered service, and a
 * plain HTTP request being answered and dropped.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.DefaultServiceFilter;
import app.connection.ServiceConnection;
import app.core.Provider;
import app.core.ServiceEntry;
import app.connection.UpdateEvent;
import app.devicemanager.ExplorerAdapter;
import app.devicemanager.ExplorerListener;
import app.devicemanager.RegistrarService;
import app.devicemanager.ServiceChanges;
import app.discovery.rpc.DiscoveryService;
import app.devicemanager.Explorer;
import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceFilterCallback;
import app.discovery.rpc.DiscoveryMessages;
import app.discovery.rpc.DiscoveryMessages.DiscoveryListener;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.ServiceEndpointData;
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
        /**
         * Explorers handed to the platform by name; a test puts its LanExplorer here under "lan"
         * before initialize, and later uses the listener that the explorer was given, so the
         * platform must call initialize on it during start.
         */
        final Map<String, Explorer> extensions = new HashMap<>();
        final Provider registry = new Provider(new CacheResolver(), new SocketResolver("local"), new SocketRegistrar("inet", "127.0.0.1"));
        public Map<String, Explorer> getExtensions() { return extensions; }
        public String getKey() { return "example"; }
        public Map<String, CacheServiceBase> getServiceGroups() { return new HashMap<>(); }
        public String getId() { return "app.example"; }
        public Provider getRegistry() { return registry; }
    }

    /** A hosted service: it notes the explorer ids it is told have completed. */
    static class Completions extends ServiceBase implements DiscoveryListener {
        final List<String> done = new ArrayList<>();
        /**
         * The id "example.completions" is the one the tests later look up in the registrar and use
         * as the service filter's sid.
         */
        Completions() { super(new ServiceDescription2("example.completions", "Completions", 0, 0, 0, (short) 1)); }
        @Override public ChannelFilter.Decision filterChannel(app.transport.Resolver r) { return ChannelFilter.Decision.ALLOW; }
        @Override public oe.i_2 createProcessor() { return new DiscoveryMessages.DiscoveryProcessor<>(this); }
        /**
         * One entry per call, so the order of done shows which call arrived first.
         */
        @Override public void discoveryComplete(String explorerId) { done.add(explorerId); }
        @Override public void serviceAdded(Device d, ServiceDescription2 s, String e) { }
        @Override public void serviceRemoved(Device d, ServiceDescription2 s, String e) { }
        @Override public void searchComplete(String e) { }
    }

    /** Stands in for mDNS (not run here): it reports the devices and services the example hands it. */
    public static class LanExplorer extends ExplorerAdapter {
        public ExplorerListener listener;
        /**
         * Keeps the listener, so a test can report devices and services through it just as a real
         * explorer would after discovery.
         */
        @Override public void initialize(ExplorerListener l, DiscoveryService d, ServiceChanges s) { listener = l; }
        @Override public void applyState(boolean forced) { }
        @Override public void handleUpdate(UpdateEvent event) { }
        @Override public String getDisplayName() { return "lan"; }
        /**
         * "inet" is also the route key put on the found device; the explorer host matches route
         * keys against explorer ids.
         */
        @Override public String getId() { return "inet"; }
    }

    /** A hosted callback: the registrar tells it of the services found. */
    static class Listener extends ServiceBase implements DiscoveryListener {
        final List<String> added = new CopyOnWriteArrayList<>();
        @Override public String getCallbackKey() { return "listener"; }
        /**
         * Recorded as "sid@uuid", so the assertions compare plain strings.
         */
        @Override public void serviceAdded(Device d, ServiceDescription2 s, String e) { added.add(s.sid + "@" + d.uuid); }
        @Override public void serviceRemoved(Device d, ServiceDescription2 s, String e) { }
        @Override public void discoveryComplete(String e) { }
        @Override public void searchComplete(String e) { }
    }

    /** A hosted ServiceFilterCallback: a service filter tells it of the services found. */
    static class FilterCallback extends ServiceBase implements ServiceFilterCallback.DeviceApi {
        final List<String> updates = new CopyOnWriteArrayList<>();
        /**
         * Returned from servicesUpdate; false makes every update declined.
         */
        boolean accept = true;
        @Override public String getCallbackKey() { return "filter"; }
        @Override public boolean refreshComplete(Map<String, String> filter) { return true; }
        @Override public boolean servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> endpoints) {
            // One entry per endpoint in the update, even when the update is then declined.
            endpoints.forEach(e -> updates.add(e.serviceDescription.sid + "@" + e.device.uuid));
            return accept;
        }
    }

    /**
     * The order is boot, host the services, find, call locally, report a peer, add a filter, call
     * again over TCP, then check what each party recorded.
     */
    @Test
    public void example() throws Exception {
        // boot
        PlatformCoreManager platform = new PlatformCoreManager();
        Host host = new Host();
        LanExplorer explorer = new LanExplorer();
        host.extensions.put("lan", explorer);
        // initialize takes the host, extensions included, before start.
        platform.initialize(host);
        platform.start();
        // host
        Completions service = new Completions();
        Listener listener = new Listener();
        FilterCallback filterCallback = new FilterCallback();
        // Hosting makes these services known to the registrar; the check after server.stop relies
        // on stopping taking them away again.
        ServerHost server = new ServerHost(new ServerHost.ServerConfig(Arrays.<server.ServiceEntry>asList(service, listener, filterCallback)));
        server.start();
        try {
            // find
            RegistrarService registrar = platform.getRegistrar();
            Device device = registrar.getKnownDevices(new DefaultServiceFilter(null)).get(0); // this device: nothing else is found
            // The description is taken from the registrar's view of this device; get() throws if
            // the service was not registered.
            ServiceDescription2 description = registrar.getServicesByDevice(device).stream()
                    .filter(s -> s.sid.equals("example.completions")).findFirst().get();
            // call
            ServiceConnection<DiscoveryListener, DiscoveryMessages.DiscoveryClient> connection =
                    new ServiceConnection<>(device, description, new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory());
            // The argument is only a label that Completions records, so "cache" marks this first,
            // local call.
            connection.connect().discoveryComplete("cache");
            connection.close();
            // a peer found on the LAN (this device again, on its loopback "inet" route) offers the service
            registrar.addRegistrarListener(listener.getDeviceCallback());
            Device found = new Device("peer", "loopback-peer", 1);
            // The peer's only route is this platform's own default "inet" route, so calls to it
            // loop back to the local server.
            found.putRoute("inet", platform.getRegistrar("inet").getDefaultRoute());
            // Reported as an explorer would report them: first the device, then the service on it.
            explorer.listener.onDeviceAdded(explorer, found);
            explorer.listener.onServiceAdded(explorer, description, found);
            Device peer = registrar.getKnownDevices(new DefaultServiceFilter("example.completions")).get(0);
            // a service filter for the service's id: its callback hears the peer's service
            registrar.getAdvertiser().addServiceFilter(Collections.singletonMap("sid", "example.completions"), filterCallback.getDeviceCallback());
            // the same call over TCP: WhisperLink headers, the router, the service's byte channel
            connection = new ServiceConnection<>(peer, description, new DiscoveryMessages.DiscoveryClient.DiscoveryClientFactory());
            // This call crosses the TCP route; "inet" marks it as the second call.
            connection.connect().discoveryComplete("inet");
            connection.close();
            // Both notices come in asynchronously, so the test polls up to 50 times at 100 ms,
            // about 5 seconds, until both lists hold something.
            for (int i = 0; i < 50 && (listener.added.isEmpty() || filterCallback.updates.isEmpty()); i++) {
                Thread.sleep(100);
            }
            // Exactly one entry, so a repeated or missing notice of the peer's service fails here.
            assertEquals(Arrays.asList("example.completions@loopback-peer"), listener.added);
            assertEquals(Arrays.asList("cache", "inet"), service.done);
            assertEquals(Arrays.asList("example.completions@loopback-peer"), filterCallback.updates);
            // stop: the registrar no longer offers the service
            server.stop();
            // Once the server stops, this device no longer lists the service's id.
            assertTrue(registrar.getServicesByDevice(device).stream().noneMatch(s -> s.sid.equals("example.completions")));
        } finally {
            // stop
            server.stop();
            // In the finally block, so a failed assertion still leaves no platform running.
            platform.stop();
        }
    }

    @Test
    public void aFilterCallbackThatDeclinesAnUpdateIsAskedThreeTimesNotForever() throws Exception {
        PlatformCoreManager platform = new PlatformCoreManager();
        Host host = new Host();
        LanExplorer explorer = new LanExplorer();
        host.extensions.put("lan", explorer);
        platform.initialize(host);
        platform.start();
        FilterCallback declining = new FilterCallback();
        declining.accept = false;
        ServerHost server = new ServerHost(new ServerHost.ServerConfig(Arrays.<server.ServiceEntry>asList(declining)));
        server.start();
        try {
            Device found = new Device("peer", "loopback-peer", 1);
            found.putRoute("inet", platform.getRegistrar("inet").getDefaultRoute());
            explorer.listener.onDeviceAdded(explorer, found);
            explorer.listener.onServiceAdded(explorer, new ServiceDescription2("example.completions", "Completions", 0, 0, 0, (short) 1), found);
            // The filter is added only after the service is known, so the updates it receives come
            // from the entry that already exists.
            platform.getRegistrar().getAdvertiser().addServiceFilter(Collections.singletonMap("sid", "example.completions"), declining.getDeviceCallback());
            for (int i = 0; i < 50 && declining.updates.size() < 3; i++) {
                Thread.sleep(100);
            }
            Thread.sleep(500);
            assertEquals(3, declining.updates.size());
        } finally {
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
            // fail() is reached only if connect returns instead of throwing.
            connection.connect();
            fail();
        } catch (HttpErrorException e) {
            // the router answers 401 (the service is not among this device's), which the client reads as 1005; its retry fails too
            assertEquals(1005, ((HttpErrorException) e.getCause()).getType());
        } finally {
            platform.stop();
        }
    }

    @Test
    public void aPeerWhoseRequestIsNotWhisperLinkIsAnsweredAndDisconnected() throws Exception {
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new Host());
        platform.start();
        // The unsecure port of the default "inet" route is the plain TCP port the server accepts
        // on.
        try (Socket peer = new Socket("127.0.0.1", platform.getRegistrar("inet").getDefaultRoute().unsecurePort)) {
            // With a 5 second read timeout, a server that never closes makes the read loop fail
            // instead of hanging.
            peer.setSoTimeout(5000);
            peer.getOutputStream().write("GET / HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            InputStream in = peer.getInputStream();
            StringBuilder answer = new StringBuilder();
            // Reading until -1 means reading until the server closes the connection, which is the
            // "disconnected" half of the test.
            for (int c; (c = in.read()) != -1; ) {
                answer.append((char) c);
            }
            // The whole answer is the failure message, so a failure shows what came back; "400"
            // may appear anywhere in it.
            assertTrue(answer.toString(), answer.toString().contains("400"));
        } finally {
            platform.stop();
        }
    }
}
