package server;

import app.discovery.rpc.DeviceCallback;

/** A hosted callback: the registrar gives it a sid, kept as its DeviceCallback. */
public interface CallbackEntry extends ServiceEntry {

    /**
     * null until setDeviceCallback is called.
     */
    DeviceCallback getDeviceCallback();

    void setDeviceCallback(DeviceCallback deviceCallback);

    /** Appended to the application id to make the callback's sid; null or empty for none. */
    String getCallbackKey();
}
