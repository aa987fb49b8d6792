// Stand-in for the TV-control SDK fork (not served by any registry): the error a device or
// service reports to its listeners.
package lg.connectsdk.service.command;

public class ServiceCommandError extends Exception {

    public ServiceCommandError(String message) {
        super(message);
    }
}
