package app.discovery.rpc;

import java.util.List;
import org.apache.thrift.TException;

/**
 * Interface offered by client and server devices to remote peers.
 */
public interface RemoteService {

    /**
     * Returns information about the device.
     */
    public Device getFullDeviceInfo() throws TException;
    
    /**
     * Returns the services offered by this device.
     */
    public DeviceServices getDeviceServices() throws TException;
    
    /**
     * Looks up one locally registered service by its service id.
     */
    public ServiceDescription2 getLocalService(String sid) throws TException;
    
    /**
     * Returns the device's services, selected by the given service id.
     */
    public DeviceServices getDeviceServicesBySid(String sid) throws TException;

    /**
     * Exchanges the local device services for those of the remote device.
     * 
     * @param localDeviceServices The DeviceServices with local service descriptions
     * @param explorerId The explorer id that should receive the remote service information.
     * @return The remote devices services
     * @throws TException
     */
    public DeviceServices exchangeDeviceServices(DeviceServices localDeviceServices, String explorerId) throws TException;

    
   /**
    * Reports newly found services of a remote device.
    * 
    * @param device                origin device
    * @param addedServices         newly found services
    * @param explorerId            the explorer id that should receive the remote service information.
    * @throws TException
    */
   public void remoteServicesFound(Device device, List<ServiceDescription2> addedServices, String explorerId)
   throws TException;

   
   /**
    * Reports services of a remote device that are no longer provided.
    * 
    * @param device                origin device
    * @param removedServices       no more provided services
    * @param explorerId            the explorer id that should receive the remote service information.
    * @throws TException
    */
   public void remoteServicesLost(Device device, List<ServiceDescription2> removedServices, String explorerId) 
   throws TException;

    
   /**
    * @param dataProvider
    * @return The data exporter for the given data provider.
    * @throws TException
    */
   public DeviceCallback getDataExporterFor(String dataProvider) throws TException;
   
   /**
    * Registers a listener for user state changes.
    * 
    * @param userListener
    * @param requestLocalUserInfo
    */
   public void registerUserListener(DeviceCallback userListener, boolean requestLocalUserInfo) throws TException;
   
   /**
    * Returns the current user information.
    */
   public UserInfo getCurrentUserInfo(boolean returnUserInfo) throws TException ;
   
   /**
    * Removes a listener registered with registerUserListener.
    */
   public void deregisterUserListener(DeviceCallback unregisteredListener) throws TException;
}
