/*
 * Receives discovery callbacks and passes additions and removals of the configured service type to
 * PlayerRegistry. createProcessor wraps this listener in a DiscoveryProcessor so that incoming
 * discovery messages reach its methods.
 */
package media.player;

import android.util.Log;

import app.connection.DeviceUtils;
import app.discovery.rpc.Device;
import app.discovery.rpc.DiscoveryMessages;
import app.discovery.rpc.ServiceDescription2;

import oe.i_2;

import server.ServiceBase;
import org.apache.thrift.TException;

class RegistrarListener extends ServiceBase implements DiscoveryMessages.DiscoveryListener {

    private final String serviceType;

    RegistrarListener(String serviceType){
        this.serviceType = serviceType;
    }

    @Override
    public i_2 createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new DiscoveryMessages.DiscoveryProcessor<RegistrarListener>(this);
    }

    @Override
    public Object getTarget() {
        return this;
    }

    /**
     * Search and discovery completion are only logged; nothing is forwarded.
     */
    @Override
    public void searchComplete(String instanceId) throws TException {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");

    }

    @Override
    public void discoveryComplete(String instanceId) throws TException {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    @Override
    public void serviceAdded(Device device, ServiceDescription2 route,
            String instanceId) throws TException {
        // Devices that DeviceUtils ignores are dropped before any sid check, for both additions
        // and removals.
        if (DeviceUtils.isIgnored(device)) {
            return;
        }

        // An addition requires the route's sid to equal serviceType and the instance id to differ
        // from "tcomm". serviceRemoved checks only the sid, so a removal reported with instance
        // "tcomm" still reaches deviceRemoved.
        if (route.getSid().equals(serviceType) && !instanceId.equals("tcomm")) {
            Log.d("RegistrarListener", "RegistrarCb: service added - "
                    + device.getUuid() + " [" + instanceId + "]");
            PlayerRegistry.deviceAdded(device);
        }
    }

    @Override
    public void serviceRemoved(Device device, ServiceDescription2 route,
            String instanceId) throws TException {

        if (DeviceUtils.isIgnored(device)) {
            return;
        }

        if (route.getSid().equals(serviceType)) {
            Log.d("RegistrarListener", "RegistrarCb: route removed - "
                    + device.getUuid() + " [" + instanceId + "]"
                    + " remain routes" + device.getRoutes().toString() );
            PlayerRegistry.deviceRemoved(device);
        }
    }


}
