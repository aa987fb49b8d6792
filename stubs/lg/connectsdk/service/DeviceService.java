// Stand-in for the TV-control SDK fork (not served by any registry): one service a TV offers
// (its name, e.g. "Roku" or "webOS TV", and its description).
package lg.connectsdk.service;

import org.json.JSONException;
import org.json.JSONObject;

import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

public class DeviceService {

    /** How a TV asks the user to allow a connection. */
    public enum PairingType {
        FIRST_SCREEN, PIN_CODE, MIXED
    }

    protected final ServiceDescription serviceDescription;
    protected final ServiceConfig serviceConfig;

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
    }

    public String getServiceName() {
        return serviceDescription.getServiceID();
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("serviceName", getServiceName());
            json.put("uuid", serviceDescription.getUUID());
            json.put("ipAddress", serviceDescription.getIpAddress());
            json.put("port", serviceDescription.getPort());
            json.put("friendlyName", serviceDescription.getFriendlyName());
            json.put("modelName", serviceDescription.getModelName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
