/*
 * Sends the local device and its locally registered services to a remote device, on the channel
 * mapped from a protocol. notifyDevice resolves the channel, then buildDeviceGroup reads the
 * services and the local device record over a discovery connection that it closes itself. The
 * group then goes out over a new remote-service connection, which is closed on every path. Missing
 * input, empty data or any TException all give false.
 */
package app.connection;

import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.RemoteService;
import app.discovery.rpc.RemoteServiceClient;
import app.discovery.rpc.ServiceDescription2;

import java.util.List;
import java.util.concurrent.TimeUnit;
import org.apache.thrift.TException;

public class ConnectionHelper {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Sends the local device and its registered services to the given device,
     * on the channel of the given protocol.
     *
     * @return true if the device services were sent
     */
    public static boolean notifyDevice(app.discovery.rpc.Device deviceToNotify, String protocol) {
        if (deviceToNotify == null || StringUtil.isEmpty(protocol)) {
            // No device or protocol to notify
            return false;
        }

        // A protocol that maps to no channel returns false before any connection is opened.
        String channelId = ProtocolNames.getChannelId(protocol);
        if (StringUtil.isEmpty(channelId)) {
            return false;
        }

        DeviceServices deviceGroup = buildDeviceGroup();
        if (deviceGroup==null) {
            // No registered services
            return false;
        }

        ServiceDescription2 description = DeviceUtils.getRemoteServiceDescription();
        ServiceConnection<RemoteService, RemoteServiceClient> connection =
                new ServiceConnection<>(deviceToNotify, description, new RemoteServiceClient.ClientFactory());
        try {

            // connectWithAttempts hands its value on to the transport as the connect timeout, in
            // milliseconds.
            RemoteService client = connection.connectWithAttempts((int)TIMEOUT_MILLIS);

            client.exchangeDeviceServices(deviceGroup, channelId);
            return true;
        } catch (TException e) {
            return false;
        } finally {
            // This runs on success and on failure, so the connection is closed even if
            // exchangeDeviceServices throws.
            connection.close();
        }
    }

    /**
     * Returns null instead of throwing when discovery fails, no services are registered or the
     * local device is not found. The caller takes null to mean there is nothing to send.
     */
    private static DeviceServices buildDeviceGroup() {
        app.discovery.rpc.DeviceServices deviceGroup = null;
        ServiceConnection<DiscoveryService, DiscoveryClient> discoveryService = null;
        try {
            discoveryService = DeviceUtils.getDiscoveryConnection();
            DiscoveryService discovery = discoveryService.getClient();

            // Services registered on the local device
            List<ServiceDescription2> registeredServices =
                    discovery.getLocalRegisteredServices();
            if (registeredServices==null || registeredServices.isEmpty()) {
                return null;
            }

            app.discovery.rpc.Device device =
                    discovery.getDevice(DeviceUtils.getLocalDeviceUuid());
            if (device == null) {
                return null;
            }

            deviceGroup = new DeviceServices(device, registeredServices);
        } catch (TException e) {
            return null;
        } finally {
            // discoveryService stays null if getDiscoveryConnection throws, so close is only
            // called on a connection that was actually obtained.
            if (discoveryService != null) {
                discoveryService.close();
            }
        }

        return deviceGroup;
    }
}
