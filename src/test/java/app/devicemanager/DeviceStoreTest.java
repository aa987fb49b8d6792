package app.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.DeviceUtils;
import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceDescription2;

@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {

    static ServiceDescription2 service(String sid) {
        // The sid serves as both names. The numeric fields are all zero, version 1.
        return new ServiceDescription2(sid, sid, 0, 0, 0, (short) 1);
    }

    @Test
    public void peersFindServicesByHashAndDevicesGoStaleWithoutServices() {
        DeviceStore local = new DeviceStore();
        Device me = DeviceUtils.getLocalDevice(false);
        DeviceStore.saveServices(me.getUuid(), Arrays.<ServiceDescription2>asList()); // a platform run earlier leaves its system services
        local.putService(service("player"), me);
        local.putService(service("audio"), me);

        // A peer that saved the same services, in another order, finds them by this device's hash.
        DeviceStore.saveServices("peer-copy", Arrays.asList(service("player"), service("audio")));
        assertEquals("audio", local.getServicesByHash(local.getServicesHash()).get(0).getSid());
        // An unknown hash gives an empty list, not null.
        assertTrue(local.getServicesByHash("unknown").isEmpty());

        Device tv = new Device("TV", "tv-1", 1);
        local.putService(service("remote"), tv);
        assertEquals(1, local.getDevices("remote", true).size());
        // Removing the TV's only service drops it from the service lookup and from the full device
        // list.
        local.removeService("tv-1", "remote");
        assertTrue(local.getDevices("remote", true).isEmpty());
        assertTrue(local.getDevices(null, true).stream().noneMatch(d -> d.getUuid().equals("tv-1")));
        // Yet the device is still found by its uuid.
        assertNotNull(local.getDevice("tv-1", true));
    }
}
