package app.discovery.rpc;

import java.util.List;

/**
 * Every method may throw oe.h_2 for transport or protocol failures as well as for server-side
 * errors.
 */
public interface DiscoveryService {

	void search(ServiceDescription2 sd, List<String> excludedExplorerIds) throws oe.h_2;
	
	/**
	 * Parameter names here differ from the client's own names for the same positions; only their
	 * order fixes the meaning.
	 */
	void setDiscoverable(boolean value, int timeoutMs, List<String> onlyExplorerIds) throws oe.h_2;
	
	void addRegistrarListener(DeviceCallback listener) throws oe.h_2;
	
	List<DeviceServices> getDevicesAndAllExplorerRoutes() throws oe.h_2;
	
	void deregisterService(ServiceDescription2 sd) throws oe.h_2;
	
	List<Device> getKnownDevices(ServiceDescriptionFilter filter) throws oe.h_2;
	
	List<ServiceDescription2> getLocalRegisteredServices() throws oe.h_2;
	
	ConnectionInfo getConnectionInfo(String routeId) throws oe.h_2;
	
	List<DeviceServices> getAllServices() throws oe.h_2;
	
	/**
	 * The third flag is written third whatever name it carries, so swapping names here does not
	 * change what is sent.
	 */
	void searchAll(ServiceDescription2 sd, List<String> onlyExplorerIds, boolean discoverDevices) throws oe.h_2;
	
	void removeRegistrarListener(DeviceCallback listener) throws oe.h_2;
	
	/**
	 * priority travels as a short and the others as int; changing a type changes the message the
	 * server expects.
	 */
	DeviceCallback registerCallback(String externalTransportId, String internalTransportId, int callbackType, short timeout, int opTimeout) throws oe.h_2;
	
	void clearDiscoveredCache() throws oe.h_2;
	
	Device getDevice(String instanceId) throws oe.h_2;
	
	List<String> getAvailableExplorers() throws oe.h_2;
	
	void cancelSearch(List<String> explorerIds) throws oe.h_2;
	
	List<ServiceDescription2> getServicesByDevice(Device device) throws oe.h_2;
	
	void verifyConnectivity(List<Device> devices) throws oe.h_2;
	
	void deregisterDataExporter(ServiceDescription2 sd) throws oe.h_2;
	
	void registerDataExporter(ServiceDescription2 sd, List<String> supportedServices) throws oe.h_2;
	
	ServiceDescription2 registerService(ServiceDescription2 sd, List<String> internalTransportIds) throws oe.h_2;
	
	List<ServiceDescription2> getFilteredServices(ServiceDescriptionFilter filter) throws oe.h_2;
	
	ConnectionInfo getConnectionInfo2(String routeId) throws oe.h_2;
	
	String getAppId(String externalTransportId) throws oe.h_2;
	
	void whisperlinkConsumerInit(String externalTransportServiceType) throws oe.h_2;
	
	void deregisterCallback(DeviceCallback callback) throws oe.h_2;

}
