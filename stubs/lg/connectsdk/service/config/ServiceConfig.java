// Stand-in for the TV-control SDK fork (not served by any registry): the stored settings of one
// service of a TV.
package lg.connectsdk.service.config;

public class ServiceConfig {
    private final String serviceUUID;

    public ServiceConfig(ServiceDescription description) {
        serviceUUID = description.getUUID();
    }

    public String getServiceUUID() {
        return serviceUUID;
    }
}
