// Stand-in for the TV-control SDK fork (not served by any registry): what discovery tells the app
// about TVs found on the network.
package lg.connectsdk.discovery;

import device.ConnectableDevice;
import lg.connectsdk.service.command.ServiceCommandError;

public interface DiscoveryManagerListener {

    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device);

    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
