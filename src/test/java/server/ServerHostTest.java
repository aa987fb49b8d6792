/*
 * Checks what a stopped ServerHost undoes. It must deregister each hosted service and callback
 * from its registrar and drop what it put in the in-process cache, and each service must get one
 * start and one stop. The registrar is a proxy that records the calls it takes. The host is
 * subclassed to use that proxy without opening a connection.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.ServiceConnection;
import app.core.PlatformContainer;
import app.core.Provider;
import app.core.ServiceRegistry;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryMessages;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.ServiceDescription2;
import app.transport.CacheTransport;
import app.transport.Resolver;

@RunWith(RobolectricTestRunner.class)
public class ServerHostTest {

    /** A hosted service that takes discovery events, as the player's registrar listener does. */
    static class Listener extends ServiceBase implements DiscoveryMessages.DiscoveryListener {
        /**
         * Records start and stop in call order.
         */
        final List<String> calls = new ArrayList<>();
        Listener(ServiceDescription2 description) { super(description); }
        Listener() { }
        /**
         * Gives "events" only when isCallback() holds. The test expects the instance built without
         * a description to be the one found under the callback sid.
         */
        @Override public String getCallbackKey() { return isCallback() ? "events" : null; }
        @Override public void start() { calls.add("start"); }
        @Override public void stop() { calls.add("stop"); }
        @Override public void serviceAdded(Device d, ServiceDescription2 s, String e) { }
        @Override public void serviceRemoved(Device d, ServiceDescription2 s, String e) { }
        @Override public void discoveryComplete(String e) { }
        @Override public void searchComplete(String e) { }
    }

    @Test
    public void stopDeregistersTheServicesAndCallbacksAndDropsTheInProcessHandlers() throws Exception {
        // Answers getName with "cache", isActive with true and any resolve method with a new
        // CacheTransport.Server; every other method gets null.
        Resolver cache = (Resolver) Proxy.newProxyInstance(Resolver.class.getClassLoader(), new Class<?>[] {Resolver.class},
                (proxy, m, a) -> m.getName().equals("getName") ? "cache" : m.getName().equals("isActive") ? true
                        : m.getName().startsWith("resolve") ? new CacheTransport.Server() : null);
        // The app registry is initialized with that resolver as its only one before the host
        // starts.
        new ServiceRegistry() {
            @Override protected void onReset() { }
            @Override public String getId() { return "app"; }
        }.initialize(new PlatformContainer<app.core.ServiceEntry<?>>() {
            @Override public String getId() { return "app"; }
            @Override public Provider getRegistry() { return new Provider(cache); }
        });
        List<String> registrar = new ArrayList<>();
        DiscoveryService session = (DiscoveryService) Proxy.newProxyInstance(DiscoveryService.class.getClassLoader(),
                new Class<?>[] {DiscoveryService.class}, (proxy, m, a) -> {
                    // Any call without arguments answers "registrar".
                    if (a == null) {
                        return "registrar";
                    }
                    // Each call is logged as its name and its first argument, plus any second
                    // argument. A description or callback argument is shown by its sid, as in
                    // "deregisterService test.listener".
                    registrar.add(m.getName() + " " + (a[0] instanceof ServiceDescription2 ? ((ServiceDescription2) a[0]).sid
                            : a[0] instanceof DeviceCallback ? ((DeviceCallback) a[0]).callbackService.sid : a[0]) + (a.length > 1 ? " " + a[1] : ""));
                    // registerCallback answers a callback whose sid is "wlink_cb_1_" plus the
                    // first argument, so a first argument of "app_events" gives
                    // "wlink_cb_1_app_events".
                    return m.getName().equals("registerCallback")
                            ? new DeviceCallback(new Device(), new ServiceDescription2("wlink_cb_1_" + a[0], null, 0, 0, 0, (short) 0)) : null;
                });
        ServiceDescription2 description = new ServiceDescription2();
        description.sid = "test.listener";
        Listener service = new Listener(description);
        Listener callback = new Listener();
        // The overrides hand the host the proxy as its session and skip acquiring and closing a
        // real connection.
        ServerHost host = new ServerHost(new ServerHost.ServerConfig(Arrays.<ServiceEntry>asList(service, callback))) {
            @Override protected ServiceConnection<DiscoveryService, DiscoveryClient> acquireConnection() { return null; }
            @Override protected DiscoveryService getSessionManager(ServiceConnection<DiscoveryService, DiscoveryClient> sc) { return session; }
            @Override protected void closeSession(ServiceConnection<DiscoveryService, DiscoveryClient> sc) { }
        };
        try {
            host.start();
            // A callback is found by the sid the registrar gave it.
            assertSame(callback, host.findServiceById("wlink_cb_1_app_events"));
            // The plain service is also published in the in-process cache under its sid.
            assertSame(service, CacheTransport.getCachedObject("test.listener"));

            host.stopWithTimeouts(100, 1000, true);
            // containsAll leaves other registrar calls, such as the registrations made on start,
            // unchecked.
            assertTrue(registrar.containsAll(Arrays.asList("deregisterService test.listener", "deregisterCallback wlink_cb_1_app_events")));
            assertNull(CacheTransport.getCachedObject("test.listener"));
            // Exactly one start and one stop reached the plain service.
            assertEquals(Arrays.asList("start", "stop"), service.calls);
        } finally {
            // Stops again in case an assertion failed first; after a passing run the host is
            // stopped twice.
            host.stopWithTimeouts(0, 0, true);
        }
    }
}
