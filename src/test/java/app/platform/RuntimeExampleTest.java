package app.platform;

import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Provider;
import app.core.ServiceEntry;
import app.devicemanager.Transport;
import app.transport.CacheResolver;

@RunWith(RobolectricTestRunner.class)
public class RuntimeExampleTest {

    /** The smallest platform container: the in-process channel, no explorers, no extra services. */
    static class Host implements PlatformHost<ServiceEntry<?>> {
        final Provider registry = new Provider(new CacheResolver());
        public Map<String, Transport> getExtensions() { return new HashMap<>(); }
        public String getKey() { return "example"; }
        public Map<String, CacheServiceBase> getServiceGroups() { return new HashMap<>(); }
        public String getId() { return "app.example"; }
        public Provider getRegistry() { return registry; }
    }

    @Test
    public void example() throws Exception {
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new Host());
        platform.start();
        try {
            assertNotNull(platform.getRegistrar());
        } finally {
            platform.stop();
        }
    }
}
