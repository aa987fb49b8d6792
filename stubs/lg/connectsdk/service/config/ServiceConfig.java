// Stand-in for the TV-control SDK fork (not served by any registry): the settings of one
// service of a TV; nothing reads them, so none are kept.
package lg.connectsdk.service.config;

public class ServiceConfig {
    public ServiceConfig(ServiceDescription description) {
    }
}
