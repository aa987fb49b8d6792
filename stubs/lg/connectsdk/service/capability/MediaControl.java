// Stand-in for the TV-control SDK fork (not served by any registry): the playback capability of a
// TV.
package lg.connectsdk.service.capability;

import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);
}
