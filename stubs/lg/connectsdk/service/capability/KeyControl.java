// Stand-in for the TV-control SDK fork (not served by any registry): the key capability of a TV,
// with the fork's Vizio key codes.
package lg.connectsdk.service.capability;

import lg.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl {

    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void ok(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> listener);
}
