package app.discovery.rpc;

import java.util.List;

/**
 * Interface offered by client and server devices to remote peers.
 */
public interface RemoteService {

    /**
     * Returns information about the device.
     */
    public Device getFullDeviceInfo() throws oe.h_2;
    
    /**
     * Returns the services offered by this device.
     */
    public DeviceServices getDeviceServices() throws oe.h_2;
    
    /**
     * Looks up one locally registered service by its service id.
     */
    public ServiceDescription2 getLocalService(String sid) throws oe.h_2;
    
    /**
     * Returns the device's services, selected by the given service id.
     */
    public DeviceServices getDeviceServicesBySid(String sid) throws oe.h_2;

    /**
     * Exchanges the local device services for those of the remote device.
     * 
     * @param localDeviceServices The DeviceServices with local service descriptions
     * @param explorerId The explorer id that should receive the remote service information.
     * @return The remote devices services
     * @throws oe.h_2
     */
    public DeviceServices exchangeDeviceServices(DeviceServices localDeviceServices, String explorerId) throws oe.h_2;

    
   /**
    * Reports newly found services of a remote device.
    * 
    * @param device                origin device
    * @param addedServices         newly found services
    * @param explorerId            the explorer id that should receive the remote service information.
    * @throws oe.h_2
    */
   public void remoteServicesFound(Device device, List<ServiceDescription2> addedServices, String explorerId)
   throws oe.h_2;

   
   /**
    * Reports services of a remote device that are no longer provided.
    * 
    * @param device                origin device
    * @param removedServices       no more provided services
    * @param explorerId            the explorer id that should receive the remote service information.
    * @throws oe.h_2
    */
   public void remoteServicesLost(Device device, List<ServiceDescription2> removedServices, String explorerId) 
   throws oe.h_2;

    
   /**
    * @param dataProvider
    * @return The data exporter for the given data provider.
    * @throws oe.h_2
    */
   public DeviceCallback getDataExporterFor(String dataProvider) throws oe.h_2;
   
   /**
    * Registers a listener for user state changes.
    * 
    * @param userListener
    * @param requestLocalUserInfo
    */
   public void registerUserListener(DeviceCallback userListener, boolean requestLocalUserInfo) throws oe.h_2;
   
   /**
    * Returns the current user information.
    */
   public UserInfo getCurrentUserInfo(boolean returnUserInfo) throws oe.h_2 ;
   
   /**
    * Removes a listener registered with registerUserListener.
    */
   public void deregisterUserListener(DeviceCallback unregisteredListener) throws oe.h_2;
}
