/*
 * Lists the discovery operations that DiscoveryClient carries out remotely, one request and one
 * reply per method. In DiscoveryClient, each method that returns a value either returns a non-null
 * result or throws, and each void method returns only after reading the reply.
 */
package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Every method may throw TException for transport or protocol failures as well as for server-side
 * errors.
 */
public interface DiscoveryService {

	void search(ServiceDescription2 sd, List<String> excludedExplorerIds) throws TException;
	
	/**
	 * DiscoveryClient names the third parameter excludedExplorerIds; the value is written by
	 * position, so only the order matters.
	 */
	void setDiscoverable(boolean value, int timeoutMs, List<String> onlyExplorerIds) throws TException;
	
	void addRegistrarListener(DeviceCallback listener) throws TException;
	
	List<DeviceServices> getDevicesAndAllExplorerRoutes() throws TException;
	
	void deregisterService(ServiceDescription2 sd) throws TException;
	
	List<Device> getKnownDevices(ServiceDescriptionFilter filter) throws TException;
	
	List<ServiceDescription2> getLocalRegisteredServices() throws TException;
	
	/**
	 * getConnectionInfo and getConnectionInfo2 share a signature but are sent as separate method
	 * names.
	 */
	ConnectionInfo getConnectionInfo(String routeId) throws TException;
	
	List<DeviceServices> getAllServices() throws TException;
	
	/**
	 * In DiscoveryClient the three values go into SearchAllArgs in this order.
	 */
	void searchAll(ServiceDescription2 sd, List<String> onlyExplorerIds, boolean discoverDevices) throws TException;
	
	void removeRegistrarListener(DeviceCallback listener) throws TException;
	
	/**
	 * DiscoveryClient uses different names for these five parameters; they are passed to
	 * RegisterCallbackArgs by position alone.
	 */
	DeviceCallback registerCallback(String externalTransportId, String internalTransportId, int callbackType, short timeout, int opTimeout) throws TException;
	
	void clearDiscoveredCache() throws TException;
	
	Device getDevice(String instanceId) throws TException;
	
	List<String> getAvailableExplorers() throws TException;
	
	void cancelSearch(List<String> explorerIds) throws TException;
	
	List<ServiceDescription2> getServicesByDevice(Device device) throws TException;
	
	void verifyConnectivity(List<Device> devices) throws TException;
	
	void deregisterDataExporter(ServiceDescription2 sd) throws TException;
	
	void registerDataExporter(ServiceDescription2 sd, List<String> supportedServices) throws TException;
	
	ServiceDescription2 registerService(ServiceDescription2 sd, List<String> internalTransportIds) throws TException;
	
	List<ServiceDescription2> getFilteredServices(ServiceDescriptionFilter filter) throws TException;
	
	ConnectionInfo getConnectionInfo2(String routeId) throws TException;
	
	String getAppId(String externalTransportId) throws TException;
	
	void whisperlinkConsumerInit(String externalTransportServiceType) throws TException;
	
	void deregisterCallback(DeviceCallback callback) throws TException;

}
