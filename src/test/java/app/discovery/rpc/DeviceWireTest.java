package app.discovery.rpc;

import static org.junit.Assert.assertEquals;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class DeviceWireTest {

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

    @Test
    public void deviceWithRoutesAndExtendedInfoRoundTrips() throws Exception {
        Device sent = device();
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        sent.write(new TBinaryProtocol(buffer));

        Device received = new Device();
        received.read(new TBinaryProtocol(buffer));

        assertEquals(sent, received);
        assertEquals(sent.hashCode(), received.hashCode());
        assertEquals(4000, received.getRoutes().get("inet").getUnsecurePort());
        assertEquals("Maker", received.getExInfo().getManufacturer());
    }
}
