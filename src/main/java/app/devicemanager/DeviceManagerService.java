/*
 * Serves the device-manager remote interface. It answers queries about the local device and its
 * registered services from the platform registrar. It also forwards services that other devices
 * report as found or lost to the Explorer named in the call, through ExplorerHost.
 * exchangeDeviceServices does both: it queues the peer's services for asynchronous processing and
 * returns the local snapshot at once. The user-listener and lifecycle methods do nothing here.
 */
package app.devicemanager;

import app.connection.DeviceUtils;
import app.connection.Dispatcher;
import app.connection.Log2;
import app.connection.StringUtil;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.DeviceServices;
import app.discovery.rpc.RemoteService;
import app.discovery.rpc.RemoteServiceProcessor;
import app.discovery.rpc.ServiceDescription2;
import app.discovery.rpc.UserInfo;
import app.platform.CacheServiceBase;
import app.platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TException;

public class DeviceManagerService extends CacheServiceBase implements RemoteService {
    /**
     * Resolves explorers by ID and receives the device and service events forwarded by this
     * service.
     */
    private final ExplorerHost host;

    public DeviceManagerService(ExplorerHost host) {
        Log2.info("DeviceManagerService", "DeviceManagerService instantiating");
        this.host = host;
    }

    /**
     * Read from the current PlatformCoreManager's registrar on every call, so results reflect the
     * registrations at call time.
     */
    private List<ServiceDescription2> currentServices() throws TException {
        return PlatformCoreManager.getCurrentInstance().getRegistrar().getLocalRegisteredServices();
    }

    @Override
    public void release() {
    }

    @Override
    public void stop() {
    }

    @Override
    public oe.i_2 createProcessor() {
        return new RemoteServiceProcessor(this);
    }

    /**
     * Returns null whatever the flag.
     */
    @Override
    public UserInfo getCurrentUserInfo(boolean z) throws TException {
        return null;
    }

    @Override
    public void registerUserListener(DeviceCallback deviceCallback, boolean z) throws TException {
    }

    /**
     * Null arguments throw TException. An empty list is only logged, and the device is still
     * reported as added. An unknown explorer ID logs a warning and drops the whole call, device
     * included. The boolean from onDeviceAdded is ignored, and each service is reported after the
     * device.
     */
    @Override
    public void remoteServicesFound(Device device, List<ServiceDescription2> list, String str) throws TException {
        if (list == null || str == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Log2.debug("DeviceManagerService", new StringBuilder().append("Number of services advertised device :").append(DeviceUtils.describeDevice(device)).append(" is empty").toString());
        }
        Explorer explorer = this.host.getExplorer(str);
        if (explorer == null) {
            Log2.warn("DeviceManagerService", new StringBuilder().append("Explorer with Id :").append(str).append(", could not be found").toString());
            return;
        }
        this.host.onDeviceAdded(explorer, device);
        for (ServiceDescription2 serviceDescription2 : list) {
            this.host.onServiceAdded(explorer, serviceDescription2, device);
        }
    }

    @Override
    public void deregisterUserListener(DeviceCallback deviceCallback) throws TException {
    }

    @Override
    public Object asBinder() {
        return this;
    }

    /**
     * Returns the full local device with at most one service: the one whose ID equals str, or none
     * when nothing matches.
     */
    @Override
    public DeviceServices getDeviceServicesBySid(String str) throws TException {
        List arrayList = new ArrayList();
        ServiceDescription2 localService = getLocalService(str);
        if (localService != null) {
            arrayList.add(localService);
        }
        return new DeviceServices(getFullDeviceInfo(), arrayList);
    }

    /**
     * Linear search over the current local services. An empty str returns null before the
     * registrar is queried.
     */
    @Override
    public ServiceDescription2 getLocalService(String str) throws TException {
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        for (ServiceDescription2 serviceDescription2 : currentServices()) {
            if (str.equals(serviceDescription2.getSid())) {
                return serviceDescription2;
            }
        }
        return null;
    }

    @Override
    public ServiceDescription2 createDescription() {
        return DeviceUtils.getDeviceManagerDescription();
    }

    /**
     * Unlike remoteServicesFound, only the services are removed; this method does not report the
     * device as removed.
     */
    @Override
    public void remoteServicesLost(Device device, List<ServiceDescription2> list, String str) throws TException {
        if (list == null || str == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Log2.debug("DeviceManagerService", new StringBuilder().append("Number of services advertised device :").append(DeviceUtils.describeDevice(device)).append(" is 0").toString());
        }
        Explorer explorer = this.host.getExplorer(str);
        if (explorer == null) {
            Log2.warn("DeviceManagerService", new StringBuilder().append("Explorer with Id :").append(str).append(", could not be found").toString());
            return;
        }
        for (ServiceDescription2 serviceDescription2 : list) {
            this.host.onServiceRemoved(explorer, serviceDescription2, device);
        }
    }

    /**
     * Passes false to getLocalDevice, whereas getFullDeviceInfo and getDeviceServicesBySid pass
     * true.
     */
    @Override
    public DeviceServices getDeviceServices() throws TException {
        return new DeviceServices(DeviceUtils.getLocalDevice(false), currentServices());
    }

    @Override
    public Device getFullDeviceInfo() throws TException {
        return DeviceUtils.getLocalDevice(true);
    }

    /**
     * Pairs the local device with the exporter that RegistrarStore holds for str.
     */
    @Override
    public DeviceCallback getDataExporterFor(String str) {
        return new DeviceCallback(DeviceUtils.getLocalDevice(false), RegistrarStore.getInstance().getExporterFor(str));
    }

    /**
     * Validation runs synchronously, so a null device or service list throws to the caller. Errors
     * while adding the peer's services happen on the dispatcher thread and are only logged. The
     * local services can therefore be returned before the peer's services are recorded.
     */
    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, final String str) throws TException {
        if (deviceServices == null || deviceServices.getDevice() == null || deviceServices.getServices() == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServices);
        }

        Dispatcher.runAsync("DeviceManagerService_SvcExchng", new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceManagerService.this.remoteServicesFound(deviceServices.getDevice(), deviceServices.getServices(), str);
                } catch (TException e) {
                    Log2.error("DeviceManagerService", "Exception when adding services from device :" + DeviceUtils.describeDevice(deviceServices.getDevice()), e);
                }
            }
        });
        return new DeviceServices(DeviceUtils.getLocalDevice(false), PlatformCoreManager.getCurrentInstance().getRegistrar().getLocalRegisteredServices());
    }
}
