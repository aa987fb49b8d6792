package media.player;

import android.util.Log;

import app.connection.DeviceUtils;
import app.connection.ServiceConnection;
import app.core.ServiceRegistry;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DiscoveryClient;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.ServiceDescription2;
import app.player.rpc.Player;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerStatus;

import device.PlayerDevice;

import server.ServerHost;
import server.ServiceEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.thrift.TException;

/**
 * The players of one service type found through the local registrar. start hosts the two
 * callbacks (device events from the registrar, status reports from players) and registers the
 * device one with the registrar; players found are given by getPlayers.
 */
public final class PlayerRegistry {

    /**
     * Set by start and read by connectionFor. It is null until the first start.
     */
    private static String serviceType;
    private static ServerHost host;
    private static RegistrarListener registrarListener;
    private static StatusCallbackListener statusService;

    /** Players found, by device UUID. */
    private static final Map<String, PlayerDeviceImpl> players = new ConcurrentHashMap<String, PlayerDeviceImpl>();
    /** Players with status listeners, by device UUID. */
    private static final Map<String, PlayerDeviceImpl> devices = new ConcurrentHashMap<String, PlayerDeviceImpl>();

    private PlayerRegistry() {
    }

    /** Hosts the callbacks and asks the registrar for the devices that offer serviceType. */
    public static synchronized void start(String serviceType) throws TException {
        // A second start while hosting does nothing, even with a different serviceType.
        if (host != null) {
            return;
        }
        PlayerRegistry.serviceType = serviceType;
        registrarListener = new RegistrarListener(serviceType);
        statusService = new StatusCallbackListener();
        host = new ServerHost(new ServerHost.ServerConfig(
                Arrays.<ServiceEntry>asList(registrarListener, statusService)).setName("PlayerRegistry"));
        // If hosting, connecting or registering throws, the host is stopped and cleared so a later
        // start can try again. The exception still propagates.
        boolean registered = false;
        try {
            host.start();
            ServiceConnection<DiscoveryService, DiscoveryClient> sc = DeviceUtils.getDiscoveryConnection();
            try {
                // The connection serves only this call and is closed even when the call fails.
                sc.getClient().addRegistrarListener(registrarListener.getDeviceCallback());
            } finally {
                sc.close();
            }
            registered = true;
        } finally {
            if (!registered) {
                host.stop();
                host = null;
                statusService = null;
            }
        }
    }

    public static synchronized void stop() {
        if (host == null) {
            return;
        }
        // A failure to unregister is logged, not thrown, so the host is still stopped and both
        // maps are cleared.
        try {
            ServiceConnection<DiscoveryService, DiscoveryClient> sc = DeviceUtils.getDiscoveryConnection();
            try {
                sc.getClient().removeRegistrarListener(registrarListener.getDeviceCallback());
            } finally {
                sc.close();
            }
        } catch (TException e) {
            Log.e("PlayerRegistry", "Cannot remove registrar listener", e);
        }
        host.stop();
        host = null;
        statusService = null;
        // Every player handle is dropped, so getPlayers is empty until devices are reported again
        // after the next start.
        players.clear();
        devices.clear();
    }

    /**
     * Returns a snapshot copy, so later adds and removes do not change the returned list.
     */
    public static List<PlayerDevice> getPlayers() {
        return new ArrayList<PlayerDevice>(players.values());
    }

    static void deviceAdded(Device device) {
        // A device reported again keeps its existing handle and whatever state that handle holds.
        if (!players.containsKey(device.getUuid())) {
            players.put(device.getUuid(), new PlayerDeviceImpl(device));
        }
    }

    static void deviceRemoved(Device device) {
        players.remove(device.getUuid());
    }

    /** A new connection to the player service on that device. */
    static ServiceConnection<Player, PlayerClient> connectionFor(Device device) {
        // The sid is the serviceType passed to start.
        ServiceDescription2 description = new ServiceDescription2();
        description.setSid(serviceType);
        return new ServiceConnection<Player, PlayerClient>(device, description,
                new PlayerClient.ClientFactory());
    }

    /** The status callback players report to, or null before start. */
    static DeviceCallback defaultCallback() {
        // Reads the field once into a local, so a stop between the check and the call cannot leave
        // it null.
        StatusCallbackListener service = statusService;
        return service == null ? null : service.getDeviceCallback();
    }

    /**
     * Every device gets the same shared status callback. The device argument is not consulted.
     */
    static DeviceCallback callbackFor(Device device) {
        return defaultCallback();
    }

    static void removeCallback(Device device) {
        devices.remove(device.getUuid());
    }

    static Map<String, PlayerDeviceImpl> devices() {
        return devices;
    }

    static String appPackageName() {
        return ServiceRegistry.getInstance().getPackageName();
    }

    /** Hands a player's status report to its device handle; senderName is the player's UUID. */
    static void dispatchStatus(String senderName, PlayerStatus status, long idx) {
        // A report from a UUID not in devices is only logged, then dropped.
        PlayerDeviceImpl device = devices.get(senderName);
        if (device != null) {
            device.notifyStatus(status, idx);
        } else {
            Log.d("PlayerRegistry", "Status from unknown player " + senderName);
        }
    }
}
