// Stand-in for the TV-control SDK fork (not served by any registry): the channel capability of a TV.
package lg.connectsdk.service.capability;

import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface TVControl {

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);
}
