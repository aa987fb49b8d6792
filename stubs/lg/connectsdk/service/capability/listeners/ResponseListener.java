// Stand-in for the TV-control SDK fork (not served by any registry): the answer to one command
// sent to a TV.
package lg.connectsdk.service.capability.listeners;

import lg.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {

    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
