package app.devicemanager;

import app.connection.UpdateEvent;
import app.connection.DeviceUtils;
import app.connection.DiscoveryObserver;
import app.connection.InitializationException;
import app.connection.Log2;
import app.discovery.DiscoveryUtil;
import app.discovery.rpc.Device;
import app.discovery.rpc.ServiceDescription2;
import app.platform.PlatformCoreManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.thrift.TException;

/**
 * Runs the explorers (discovery mechanisms) for the registrar: starts the platform's endpoints,
 * drives their searches and discoverability, and takes what they find into the device store and
 * its own registry, telling the registrar's listeners and the service filters. Explorers are
 * known by their display name, which is the explorer id of the registrar's API.
 */
public class ExplorerHost implements ExplorerListener, ExplorerRegistry {

    private static final String TAG = "ExplorerHost";

    private final RegistrarService registrar;
    private final EndpointDiscoveryService advertiser;
    private final Map<String, Explorer> explorers = Collections.synchronizedMap(new LinkedHashMap<String, Explorer>());
    private final List<DiscoveryObserver> observers = new CopyOnWriteArrayList<>();
    private final RemoteService serviceRegistry = new RemoteService();

    public ExplorerHost(RegistrarService registrar, EndpointDiscoveryService advertiser) {
        this.registrar = registrar;
        this.advertiser = advertiser;
    }

    /** Initializes and starts each endpoint of the platform; one that fails to initialize is left out. */
    public void start() {
        advertiser.setDevice(DeviceUtils.getLocalDevice(false));
        PlatformCoreManager platform = PlatformCoreManager.getCurrentInstance();
        if (platform == null) {
            return;
        }
        for (Explorer explorer : new ArrayList<>(platform.getEndpoints())) {
            try {
                explorer.initialize(this, registrar, localChanges());
            } catch (InitializationException e) {
                Log2.error(TAG, "Explorer " + explorer.getDisplayName() + " failed to initialize", e);
                continue;
            }
            onExplorerAdded(explorer);
            explorer.start();
        }
    }

    /** Stops every explorer; with reset, each also forgets what it found. */
    public void stop(boolean reset) {
        for (Explorer explorer : explorersList()) {
            explorer.stop();
            if (reset) {
                explorer.reset();
            }
        }
    }

    public Explorer getExplorer(String id) {
        Explorer explorer = explorers.get(id);
        if (explorer == null) {
            for (Explorer candidate : explorersList()) {
                if (candidate.getId().equals(id)) {
                    return candidate;
                }
            }
        }
        return explorer;
    }

    public List<String> getAvailableExplorers() {
        synchronized (explorers) {
            return new ArrayList<>(explorers.keySet());
        }
    }

    /** Searches on the explorers named (all when null); without cached devices each starts afresh. */
    public void search(ServiceDescription2 filter, List<String> ids, boolean useCachedDevices) {
        for (Explorer explorer : select(ids)) {
            if (!useCachedDevices) {
                explorer.reset();
            }
            explorer.connect();
        }
    }

    /**
     * Ends the searches; each explorer's search then counts as complete, which the registrar's
     * notifyDiscoverableStarted tells the service filters and listeners (searchComplete).
     */
    public void cancelSearch(List<String> ids) {
        for (Explorer explorer : select(ids)) {
            explorer.disconnect();
            registrar.notifyDiscoverableStarted(explorer);
        }
    }

    public void enableDiscoverable(int typeFilter, List<String> ids) {
        for (Explorer explorer : select(ids)) {
            explorer.setEnabled(true);
        }
    }

    public void disableDiscoverable(List<String> ids) {
        for (Explorer explorer : select(ids)) {
            explorer.setEnabled(false);
            registrar.notifyDiscoverableStopped(explorer);
        }
    }

    /** Each explorer re-checks the devices it holds. */
    public void refresh() {
        for (Explorer explorer : explorersList()) {
            explorer.applyState(true);
        }
    }

    /** The explorers and this host forget the devices found. */
    public void clearCache() {
        for (Explorer explorer : explorersList()) {
            explorer.reset();
        }
        serviceRegistry.clear();
    }

    /** The explorers that route to one of the devices re-check theirs. */
    public void verifyConnectivity(List<Device> devices) {
        for (Explorer explorer : explorersList()) {
            for (Device device : devices) {
                if (device.getRoutes() != null && device.getRoutes().containsKey(explorer.getId())) {
                    explorer.applyState(false);
                    break;
                }
            }
        }
    }

    /** Hands the local services added or removed since the last announce to every explorer (all of them when forced). */
    public void announce(boolean force) {
        ServiceChanges changes = registrar.getAnnouncer().drain();
        if (force) {
            changes.added.addAll(localChanges().added);
        }
        for (Explorer explorer : explorersList()) {
            explorer.applyChanges(changes, force);
        }
    }

    public void handleUpdate(UpdateEvent event) {
        for (Explorer explorer : explorersList()) {
            explorer.handleUpdate(event);
        }
    }

    /**
     * A device connected here and told the hash of its services: through the explorer of one of
     * its routes, the services stored under that hash become the device's.
     */
    public void deviceChanged(Device device, String servicesHash) {
        if (device == null || device.getRoutes() == null) {
            return;
        }
        for (Explorer explorer : explorersList()) {
            if (device.getRoutes().containsKey(explorer.getId())) {
                DiscoveryUtil.reconcileServices(device, servicesHash, getDeviceStore(), this, explorer, false);
                return;
            }
        }
    }

    public void addObserver(DiscoveryObserver observer) {
        observers.add(observer);
    }

    public Device getLatestDevice(String uuid) throws TException {
        Device device = serviceRegistry.getDevice(uuid);
        return device != null ? device : getDeviceStore().getDevice(uuid, true);
    }

    public RemoteService getServiceRegistry() {
        return serviceRegistry;
    }

    public RemoteService getDeviceCache() {
        return serviceRegistry;
    }

    @Override
    public void onExplorerAdded(Explorer explorer) {
        explorers.put(explorer.getDisplayName(), explorer);
    }

    @Override
    public void onExplorerRemoved(Explorer explorer) {
        explorers.remove(explorer.getDisplayName());
    }

    /** True when the device is new or has a new route. */
    @Override
    public boolean onDeviceAdded(Explorer explorer, Device device) {
        RemoteService.Entry entry = serviceRegistry.putDevice(device);
        if (entry == null) {
            return false;
        }
        registrar.onDeviceFound(explorer, device);
        changed(entry);
        return true;
    }

    @Override
    public void onDeviceRemoved(Explorer explorer, Device device) {
        RemoteService.Entry entry = serviceRegistry.removeRoute(device.getUuid(), explorer.getId());
        if (entry == null) {
            return;
        }
        for (ServiceDescription2 lost : entry.getLostServices().values()) {
            getDeviceStore().removeService(device.getUuid(), lost.getSid());
            registrar.handleServiceLost(explorer, lost, device);
        }
        registrar.notifyDeviceLost(explorer, device);
        changed(entry);
    }

    @Override
    public void onServiceAdded(Explorer explorer, ServiceDescription2 description, Device device) {
        getDeviceStore().putService(description, device);
        RemoteService.Entry entry = serviceRegistry.putService(device, description);
        if (!entry.getServiceMap().isEmpty() || !entry.getChangedServices().isEmpty()) {
            registrar.handleServiceAdded(explorer, description, device);
            changed(entry);
        }
    }

    @Override
    public void onServiceRemoved(Explorer explorer, ServiceDescription2 description, Device device) {
        getDeviceStore().removeService(device.getUuid(), description.getSid());
        RemoteService.Entry entry = serviceRegistry.removeService(device.getUuid(), description.getSid());
        if (entry != null) {
            registrar.handleServiceLost(explorer, description, device);
            changed(entry);
        }
    }

    @Override
    public DeviceStore getDeviceStore() {
        return registrar.getDeviceStore();
    }

    @Override
    public ExplorerRegistry getRegistry() {
        return this;
    }

    private void changed(RemoteService.Entry entry) {
        List<RemoteService.Entry> entries = new ArrayList<>();
        entries.add(entry);
        advertiser.updateAllFilters(entries);
        for (DiscoveryObserver observer : observers) {
            observer.onDeviceChanged(entry.getDeviceServices().getDevice());
        }
    }

    private ServiceChanges localChanges() {
        ServiceChanges changes = new ServiceChanges();
        changes.added.addAll(getDeviceStore().getLocalServices());
        return changes;
    }

    private List<Explorer> explorersList() {
        synchronized (explorers) {
            return new ArrayList<>(explorers.values());
        }
    }

    /** The explorers named (all when null); an unknown name is an error. */
    private Collection<Explorer> select(List<String> ids) {
        if (ids == null) {
            return explorersList();
        }
        List<Explorer> selected = new ArrayList<>();
        for (String id : ids) {
            Explorer explorer = getExplorer(id);
            if (explorer == null) {
                throw new IllegalStateException("No explorer " + id);
            }
            selected.add(explorer);
        }
        return selected;
    }
}
