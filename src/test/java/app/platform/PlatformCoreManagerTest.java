package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.DefaultServiceFilter;
import app.connection.DeviceUtils;
import app.core.Provider;
import app.core.ServiceEntry;
import app.devicemanager.ExplorerAdapter;
import app.devicemanager.ExplorerListener;
import app.devicemanager.RegistrarService;
import app.devicemanager.ServiceChanges;
import app.devicemanager.Transport;
import app.connection.AuthTokenProvider;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;

@RunWith(RobolectricTestRunner.class)
public class PlatformCoreManagerTest {

    /** An explorer the test drives: it reports what the test tells it to. */
    static class Explorer extends ExplorerAdapter {
        ExplorerListener listener;

        @Override public void initialize(ExplorerListener l, DiscoveryService d, ServiceChanges s) { listener = l; }
        @Override public void applyState(boolean forced) { }
        @Override public void handleUpdate(AuthTokenProvider provider) { }
        @Override public String getDisplayName() { return "lan"; }
        @Override public String getId() { return "inet"; }
    }

    @Test
    public void registrarListsServicesRegisteredHereAndFoundByExplorersByDevice() throws Exception {
        Explorer explorer = new Explorer();
        Map<String, Transport> extensions = new HashMap<>();
        extensions.put(explorer.getDisplayName(), explorer);
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new PlatformHost<ServiceEntry<?>>() {
            public Map<String, Transport> getExtensions() { return extensions; }
            public String getKey() { return "test"; }
            public Map<String, CacheServiceBase> getServiceGroups() { return new HashMap<>(); }
            public String getId() { return "app.test"; }
            public Provider getRegistry() { return new Provider(); }
        });
        RegistrarService registrar = platform.getRegistrar();
        assertNotNull(registrar);

        ServiceDescription2 player = new ServiceDescription2("player", "Player", 0, 0, 0, (short) 1);
        registrar.registerService(player, Arrays.asList("inet"));
        Device me = DeviceUtils.getLocalDevice(false);
        assertTrue(registrar.getServicesByDevice(me).contains(player));
        registrar.deregisterService(player);
        assertFalse(registrar.getServicesByDevice(me).contains(player));

        registrar.start();
        assertEquals(Arrays.asList("lan"), registrar.getAvailableExplorers());
        Device tv = new Device("TV", "tv-platform", 1);
        tv.putRoute("inet", new Route());
        ServiceDescription2 remote = new ServiceDescription2("remote", "Remote", 0, 0, 0, (short) 1);
        explorer.listener.onDeviceAdded(explorer, tv);
        explorer.listener.onServiceAdded(explorer, remote, tv);
        assertEquals("remote", registrar.getServicesByDevice(tv).get(0).getSid());
        assertEquals("tv-platform", registrar.getKnownDevices(new DefaultServiceFilter("remote")).get(0).getUuid());

        // The device's only route is lost: its services go with it.
        explorer.listener.onDeviceRemoved(explorer, tv);
        assertTrue(registrar.getKnownDevices(new DefaultServiceFilter("remote")).isEmpty());
    }
}
