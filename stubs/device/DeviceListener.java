// Stand-in for the TV-control SDK fork (not served by any registry): what a TV tells the app about
// its connection.
package device;

import java.util.List;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

public interface DeviceListener {

    void onDeviceReady(ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    void onPairingRequired(ConnectableDevice device, DeviceService service,
            DeviceService.PairingType pairingType);

    void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed);

    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
