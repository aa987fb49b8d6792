// Stand-in for the TV-control SDK fork (not served by any registry): the volume capability of a TV.
package lg.connectsdk.service.capability;

import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);
}
