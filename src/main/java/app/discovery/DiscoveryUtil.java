/*
 * Static helpers that compare a discovered device's services with those held in DeviceStore and
 * report the differences through an ExplorerListener. exchangeServices announces the device and
 * makes up to three exchangeServicesOnce attempts. Each attempt connects to the device, sends the
 * local device and its registered services, and receives the remote ones. A successful result is
 * saved and passed to updateServices, which reports removed services before added ones.
 * reconcileServices and handleKnownServices instead replay services already stored under a service
 * hash or a device UUID. handleLostDevices reports as removed each known device that is not
 * ignored and has the route for the explorer's transport.
 */
package app.discovery;

import app.connection.ConnectionOptions;
import app.connection.DeviceUtils;
import app.connection.Log2;
import app.connection.ServiceConnection;
import app.connection.StringUtil;
import app.devicemanager.DeviceStore;
import app.devicemanager.ExplorerListener;
import app.devicemanager.Explorer;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.DiscoveryService;
import app.discovery.rpc.RemoteService;
import app.discovery.rpc.Route;
import app.discovery.rpc.ServiceDescription2;
import app.platform.PlatformCoreManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscoveryUtil
{
    /**
     * A known service missing from the remote list is reported removed, then every remote service
     * is reported added, including those already known. For example, known {A,B} and remote {B,C}
     * remove A, then add B and C. A null or empty remote list removes all known services and adds
     * none.
     */
    public static void updateServices(
            ExplorerListener explorerListener,
            Explorer explorer,
            Device knownDevice,
            List<ServiceDescription2> knownServices,
            List<ServiceDescription2> remoteServicesList)
    {
        // The difference depends on ServiceDescription2 equality and hashing, and duplicate known
        // entries collapse into a single removal.
        Set<ServiceDescription2> servicesToRemove = new HashSet<ServiceDescription2>();
        if (knownServices != null && !knownServices.isEmpty())
        {
            servicesToRemove.addAll(knownServices);
            if (remoteServicesList != null && !remoteServicesList.isEmpty())
            {
                servicesToRemove.removeAll(remoteServicesList);
            }
            Log2.debug(TAG, "toRemove size=" + servicesToRemove.size());
            for (ServiceDescription2 service : servicesToRemove)
            {
                explorerListener.onServiceRemoved(explorer, service, knownDevice);
            }
        }

        if (null != remoteServicesList && !remoteServicesList.isEmpty())
        {
            for (ServiceDescription2 service : remoteServicesList)
            {
                explorerListener.onServiceAdded(explorer, service, knownDevice);
            }
        }
    }

    /**
     * If fetching the known devices throws, the exception is logged and the list stays null, so no
     * device is reported removed.
     */
    public static void handleLostDevices(
            Explorer explorer,
            ExplorerListener explorerListener,
            DiscoveryService discoveryService)
    {
        List<Device> knownDevices = null;
        try {
            knownDevices = discoveryService.getKnownDevices(null);
        }
        catch(Exception e) {
            Log2.error(TAG,  "Exception when getting known devices from registrar", e);
        }
        if (knownDevices != null && !knownDevices.isEmpty()) {
            for(Device knownDevice : knownDevices) {
                if(!DeviceUtils.isIgnored(knownDevice)) {
                    // The explorer's display name serves as the transport id, so only explorers
                    // named "mdns" or "tcomm" can remove devices here.
                    if (supportsTransport(knownDevice, explorer.getDisplayName())) {
                        explorerListener.onDeviceRemoved(explorer, knownDevice);
                    }
                }
            }
        }
        else {
            Log2.debug(TAG, "No known devices present. Not handling devices lost.");
        }
    }

    /**
     * onDeviceAdded is called before any exchange attempt. If all three attempts return null, the
     * same device is reported removed and null is returned, so listeners see an add followed by a
     * remove.
     */
    public static DeviceServices exchangeServices(Device device,
            ExplorerListener explorerListener,
            String transportId, Explorer explorer, DeviceStore deviceStore) {

        explorerListener.onDeviceAdded(explorer, device);

        // This list is read before saveServices overwrites it, so updateServices compares the
        // previously stored list with the new one.
        List<ServiceDescription2> knownServices = deviceStore.getServices(device.getUuid());
        for(int i = 0; i < 3; i++) {
            Log2.debug(TAG, "Exchange services Attempt: " + i);
            DeviceServices remoteServices = exchangeServicesOnce(transportId, device, explorer);
            if (remoteServices != null) {
                DeviceStore.saveServices(device.getUuid(), remoteServices.getServices());
                updateServices(explorerListener, explorer, device, knownServices, remoteServices.getServices());
                remoteServices.getDevice().getUuid();

                Log2.info(TAG, String.format("Succeed in exchanging services. Remote device: %s; Remote Service: %s",
                        DeviceUtils.describe(device), remoteServices.getServices()));
                return remoteServices;
            }
        }
        Log2.info(TAG, String.format("Failed in exchanging services. Remote device: %s", DeviceUtils.describe(device)));
        explorerListener.onDeviceRemoved(explorer, device);

        return null;
    }

    /**
     * A single attempt: any exception is logged and yields null. The finally block closes the
     * connection and logs the END perf event whether the call returns or fails.
     */
    public static DeviceServices exchangeServicesOnce(String transportId, Device device, Explorer explorer)
    {
        Log2.perf(TAG, "ExchangeServices_" + explorer.getDisplayName(), "Perf Logging", Log2.Perf.Event.START);
        ServiceConnection<RemoteService, ?> connection = null;
        try
        {
            connection = DeviceUtils.openConnection(device);
            RemoteService registrar = connection.connectWithOptions(
                    new ConnectionOptions.ConnectionOptionsBuilder()
                            .setName("FILTERED_CHANNELS")
                            .setFilter(device.getRoutes().get(explorer.getId()))
                            .build());

            Device localDevice = DeviceUtils.getLocalDevice(false);
            Map<String, Route> localRoutes = localDevice.getRoutes();
            // The "cloud" route is stripped from the local device description before it is sent,
            // so the remote side never receives it.
            if(localRoutes.containsKey("cloud")) {
                Log2.debug(TAG, "Stripping Tcomm Route");
                localRoutes.remove("cloud");
                localDevice.setRoutes(localRoutes);
            }
            else {
                Log2.debug(TAG, "No Tcomm Route to Strip");
            }

            DeviceServices remoteServices =  registrar.exchangeDeviceServices(
                    new DeviceServices(localDevice,
                            PlatformCoreManager.getCurrentInstance().getRegistrar().getLocalRegisteredServices()),
                    explorer.getDisplayName());
            if(remoteServices != null) {
                // The routes reported by the remote side are discarded and replaced by the one
                // route this side holds for transportId. If the discovered device has no route
                // under that key, null is stored.
                remoteServices.getDevice().setRoutes(null);
                Route transportRoute = device.getRoutes().get(transportId);
                remoteServices.getDevice().putRoute(transportId, transportRoute);
            }
            return remoteServices;
        }
        catch (Exception e)
        {
            Log2.error(TAG, "Failed to obtain device information for :" + device.getUuid() + ". Adding to failed devices list", e);
        }
        finally
        {
            if(connection != null) {
                connection.close();
            }
            Log2.perf(TAG, "ExchangeServices_" + explorer.getDisplayName(), "Perf Logging", Log2.Perf.Event.END);
        }
        return null;
    }

    public static boolean hasInetRoute(Device device) {
        boolean hasInet = false;
        // Returns false for a null device, a null route map, or a map without an "inet" key.
        if (device != null && device.getRoutes() != null && device.getRoutes().containsKey("inet")) {
            hasInet = true;
        }
        return hasInet;
    }

    /**
     * "mdns" maps to the inet route check and "tcomm" to the cloud route check; any other id
     * returns false.
     */
    private static boolean supportsTransport(Device device, String transportId) {
        if ("mdns".equals(transportId)) {
            return hasInetRoute(device);
        } else if ("tcomm".equals(transportId)) {
            return hasCloudRoute(device);
        }

        return false;
    }

    public static boolean hasCloudRoute(Device device) {
        return device != null
                && device.getRoutes() != null
                && device.getRoutes().containsKey("cloud")
                && !StringUtil.isEmpty(device.getRoutes().get("cloud").getUri());
    }


    /***
     * Reports the saved services of the device when the device has new information
     * or a service resolve is requested.
     */
    public static String handleKnownServices(Device device, DeviceStore deviceStore,
            ExplorerListener explorerListener,
            Explorer explorer, boolean isServiceResolve) {
        // onDeviceAdded runs first, so it is called even when isServiceResolve is true. Swapping
        // the operands would skip the call in that case.
        if(explorerListener.onDeviceAdded(explorer, device) || isServiceResolve) {
            List<ServiceDescription2> services = deviceStore.getServices(device.getUuid());
            Log2.info(TAG, "Device found with known services. Services Count: " + services.size());

            for (ServiceDescription2 service: services) {
                explorerListener.onServiceAdded(explorer, service, device);
            }
        }
        else {
            Log2.info(TAG, "Device found did not have new information. Skipping service found update for :" + device.getUuid());
        }
        // The device UUID is returned whether or not services were reported.
        return device.getUuid();
    }

    /**
     * Given a device, reconcile the services stored for its service hash with the services
     * saved for the device. If they are the same, the saved services are handled as known
     * services. If they differ, saved services missing from the hash are reported as removed
     * and all services of the hash are reported as added.
     */
    public static DeviceServices reconcileServices(Device device, String serviceHash,
            DeviceStore deviceStore,
            ExplorerListener explorerListener,
            Explorer explorer,
            boolean isServiceResolve) {
        // Stays null when no services are stored for the hash; otherwise it pairs the device with
        // the hash's services.
        DeviceServices deviceServices = null;
        // Check if service hash is present in the database.
        List<ServiceDescription2> services = deviceStore.getServicesByHash(serviceHash);
        if(!services.isEmpty()) {
            deviceServices = new DeviceServices(device, services);
            // Service hash present in the database. Compare with saved services.
            List<ServiceDescription2> savedServices =
                    deviceStore.getServices(device.getUuid());
            // List.equals compares elements in order, so the saved list is sorted before it is
            // compared with the hash list.
            DeviceStore.sortServices(savedServices);

            if(savedServices.equals(services)) {
                // Services already present. Handle known services.
                handleKnownServices(device, deviceStore, explorerListener, explorer, isServiceResolve);
            }
            else {
                // Service hash have changed. Update app layer with changes.
                explorerListener.onDeviceAdded(explorer, device);
                Set<ServiceDescription2> servicesToRemove = new HashSet<ServiceDescription2>();
                // With an empty saved list nothing is removed, and every hash service is still
                // reported as added below.
                if(!savedServices.isEmpty()) {
                    servicesToRemove.addAll(savedServices);
                    servicesToRemove.removeAll(services);
                    Log2.debug(TAG, "Remove Service Size: " + servicesToRemove.size());
                    for(ServiceDescription2 service : servicesToRemove) {
                        explorerListener.onServiceRemoved(explorer, service, device);
                    }
                }

                // Trigger onServiceAdded for all services stored for the service hash.
                for(ServiceDescription2 service : services) {
                    explorerListener.onServiceAdded(explorer, service, device);
                }
            }
        }
        else {
            Log2.warning(TAG, "Service hash not present in database for Device: " +
                    DeviceUtils.describe(device));
        }

        return deviceServices;
    }

    /**
     * Tag used by every log call in this class.
     */
    private static final String TAG = DiscoveryUtil.class.getSimpleName();
}
