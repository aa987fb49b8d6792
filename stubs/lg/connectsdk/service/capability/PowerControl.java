// Stand-in for the TV-control SDK fork (not served by any registry): the power capability of a TV.
package lg.connectsdk.service.capability;

import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {

    void powerOff(ResponseListener<Object> listener);
}
