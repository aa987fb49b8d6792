/*
 * Adapts a discovered Device to the PlayerDevice interface by turning each playback request into a
 * remote call on the device's Player client. Each request is wrapped in a ServiceCall and passed
 * to callService, which queues it on a one-thread executor. Calls therefore run one at a time in
 * submission order and return futures that can also take a completion callback. Status listeners
 * are kept in a local list: addStatusListener and removeStatusListener register or drop the
 * registry's callback with the player, and notifyStatus passes incoming PlayerStatus values to the
 * listeners after convertStatus maps them into DeviceStatus.
 */
package media.player;

import android.os.Build;
import android.util.Log;

import app.connection.DeviceUtils;
import app.connection.ServiceConnection;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.player.rpc.Flag;
import app.player.rpc.MediaInfo;
import app.player.rpc.PlaybackState;
import app.player.rpc.Player;
import app.player.rpc.PlayerException;
import app.player.rpc.PlayerState;
import app.player.rpc.PlayerStatus;
import app.player.rpc.RepeatMode;

import device.PlayerDevice;

import playback.DeviceStatus;
import playback.DeviceStatusListener;
import playback.MediaDetails;
import playback.SeekMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.thrift.TException;

class PlayerDeviceImpl implements PlayerDevice {

    /**
     * Listeners that receive converted status in notifyStatus. addStatusListener adds entries on
     * the executor's worker thread after a successful remote registration, while
     * removeStatusListener removes them on the caller's thread.
     */
    private List<DeviceStatusListener> listeners = new ArrayList<DeviceStatusListener>();

    /**
     * One remote operation that callService runs against a connected Player; its return value
     * becomes the result of the future.
     */
    private static interface ServiceCall<T> {
        public T invoke(Player pc) throws PlayerException, Exception;
    }

    /**
     * Single worker thread executor.
     *
     */
    private class SingleThreadExecutor extends ThreadPoolExecutor {
        public SingleThreadExecutor() {
            // One core thread, one maximum thread and an unbounded queue: requests never overlap,
            // run in submission order, and are never rejected because the queue is full.
            super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }

        /**
         * Shuts the pool down when this executor object is finalized, so its worker can exit once
         * queued tasks have finished.
         */
        @Override
        public void finalize() {
            shutdown();
        }

        /**
         * Both newTaskFor overrides make submit return a FutureResult instead of a plain
         * FutureTask, which gives callers the addCallback method.
         */
        @Override
        protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
            return new FutureResult<T>(callable);
        }
        @Override
        protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
            return new FutureResult<T>(runnable, value);
        }
    }

    /**
     * A FutureTask that also notifies a single registered callback once it is done.
     *
     * @param <T> The result type returned by this Future's get method
     */
    private class FutureResult<T> extends FutureTask<T> implements Future<T> {
        /**
         * FutureTask calls this once the task completes, fails or is cancelled. It is synchronized
         * with addCallback, so a callback registered around completion is either stored here or
         * called directly by addCallback.
         */
        @Override
        protected synchronized void done() {
            if (callback != null) {
                callback.futureIsNow(this);
            }
        }
        public FutureResult(Callable<T> callable) {
            super(callable);
        }

        public FutureResult(Runnable runnable, T result) {
            super(runnable, result);
        }

        /**
         * Keeps only one callback, so a second call made before completion replaces the first. If
         * the task has already finished, the callback runs at once on the caller's thread and is
         * not stored.
         */
        @Override
        synchronized public void addCallback(Callback<T> cb) {
            if (isDone()) {
                cb.futureIsNow(this);
                return;
            }

            this.callback = cb;
        }

        private Callback<T> callback;
    }

    /**
     * Created once per device; every remote call this device makes goes through it.
     */
    private ExecutorService executor;

    /**
     * The discovered device, which supplies the uuid and friendly name and is the key for the
     * registry's connection and callback lookups.
     */
    private Device service;

    PlayerDeviceImpl(Device service) {
        this.service = service;

        executor = new SingleThreadExecutor();

    }

    /**
     * Runs on the worker thread: it looks up this device's connection in the registry, connects,
     * and invokes c. A PlayerException whose error is RepeatMode.offField becomes an
     * IllegalArgumentException, and one with RepeatMode.oneField becomes an IllegalStateException.
     * Any other PlayerException or Exception becomes an IOException carrying errorMessage and the
     * original cause. Callers see the thrown exception as the cause of the ExecutionException from
     * get.
     */
    private <T> Future<T> callService(final ServiceCall<T> c,
            final String errorMessage) {

        // The cast holds because this executor's newTaskFor always builds a FutureResult.
        return (Future<T>) executor.submit(new Callable<T>() {
            @Override
            public T call() throws IOException, IllegalArgumentException , IllegalStateException{

                ServiceConnection sc = PlayerRegistry.connectionFor(service);
                Log.d("PlayerDeviceImpl", "callService.run() - connection="
                        + sc);

                try {
                    Player pc = (Player) sc.connect();
                    Log.d("PlayerDeviceImpl", "callService.run() - client=" + pc);
                    return c.invoke(pc);
                } catch ( PlayerException spe){
                    Log.e("PlayerDeviceImpl", "SimplePlayerException: ", spe);
                    if (spe.getError() == RepeatMode.offField  ) {
                        throw new IllegalArgumentException(spe.getMessage());
                    }
                    if (spe.getError() == RepeatMode.oneField  ) {
                        throw new IllegalStateException(spe.getMessage());
                    }
                    throw new IOException(errorMessage, spe);
                }
                catch (Exception e) {
                    Log.e("PlayerDeviceImpl", "Exception: ", e);
                    throw new IOException(errorMessage, e);
                } finally {
                    // Closes the connection on every path, including after a translated exception
                    // has been thrown.
                    sc.close();
                }
            }
        });
    }


    @Override
    public Future<Void> play() {
        return callService(new ServiceCall<Void>() {
            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                pc.play();
                return null;
            }
        }, "Cannot play media device");

    }

    @Override
    public Future<Long> getPosition() {
        return callService(new ServiceCall<Long>() {
            @Override
            public Long invoke(Player pc) throws PlayerException, TException {
                return pc.getPosition();
            }
        }, "Cannot get Position from media device");
    }

    @Override
    public Future<Void> seek(final SeekMode mode, final long position) {
        return callService(new ServiceCall<Void>() {
            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                // An Absolute seek sends Flag.off and every other SeekMode sends Flag.on; the
                // position is passed through unchanged.
                pc.seek(mode == SeekMode.Absolute ? Flag.off : Flag.on,
                        position);
                return null;
            }
        }, "Cannot seek on media device");
    }

    @Override
    public Future<Void> addStatusListener(final DeviceStatusListener listener) {
        // The registry's callback for this service decides the path. If there is none, no remote
        // call is made and the listener is never recorded.
        final DeviceCallback callback = PlayerRegistry.callbackFor(service);
        Log.d("PlayerDeviceImpl","addStatusListener - cb:" +callback);
        if( callback != null ){
        return callService(new ServiceCall<Void>() {
            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                Log.d("PlayerDeviceImpl","addStatusListener - connected, calling client"+ pc);
                // The device is put into the registry's device map under its uuid, and the
                // listener is recorded, only after the player has accepted the callback. If
                // addStatusCallback throws, neither happens and the returned future fails.
                pc.addStatusCallback(callback);

                PlayerRegistry.devices().put(service.getUuid(),
                        PlayerDeviceImpl.this);

                listeners.add(listener);
                Log.d("PlayerDeviceImpl","addStatusListener - returning");
                return null;
            }

        }, "Cannot add StatusListener");
        } else {
            Log.d("PlayerDeviceImpl","addStatusListener - skipping call");
            // Runs the no-op task inline so the returned future is already done; a callback added
            // later fires immediately.
            FutureResult<Void> future = new FutureResult<Void>(   new Runnable() {
                @Override
                public void run() {
                }

            }, null);
            future.run();

            return future;
       }
    }

    @Override
    public String getUuid() {
        return service.getUuid();
    }

    @Override
    public Future<DeviceStatus> getStatus() {

        return callService(new ServiceCall<DeviceStatus>() {

            @Override
            public DeviceStatus invoke(Player pc) throws PlayerException, TException {
                PlayerStatus status = pc.getStatus();
                return convertStatus(status);
            }

        }, "Cannot get Status from media device");
    }

    /**
     * Equal to any PlayerDevice with the same uuid, which matches hashCode because it also uses
     * only the uuid.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PlayerDevice) {
            return this.getUuid().equals(((PlayerDevice)o).getUuid());
        }
        return false;
    }
    @Override
    public Future<MediaDetails> getMediaInfo() {
        return callService(new ServiceCall<MediaDetails>() {
            @Override
            public MediaDetails invoke(Player pc) throws PlayerException, TException {
                MediaInfo playerInfo = pc.getMediaInfo();

                MediaDetails mediaDetails = new MediaDetails(
                        playerInfo.getSource(),
                        playerInfo.getMetadata(),
                        playerInfo.getExtra());

                return mediaDetails;
            }

        }, "Cannot get Media info from media device");
    }

    @Override
    public Future<Void> removeStatusListener(DeviceStatusListener listener) {
        // The listener is dropped at once on the caller's thread, before any remote call; removing
        // a listener that is not present changes nothing.
        listeners.remove(listener);
        // Unlike addStatusListener, this uses the registry's default callback rather than
        // callbackFor(service).
        final DeviceCallback callback = PlayerRegistry.defaultCallback();

        // The remote callback is unregistered only when the last listener is gone. If listeners
        // remain, or there is no default callback, an already completed no-op future is returned.
        if (listeners.isEmpty()) {
               if( callback != null ) {
                // The registry entry for this service is removed synchronously, before the queued
                // removeStatusCallback runs, so the entry is gone even if that remote call later
                // fails.
                PlayerRegistry.removeCallback(service);

                return callService(new ServiceCall<Void>() {
                    @Override
                    public Void invoke(Player pc) throws PlayerException, TException {
                        Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + pc);
                        pc.removeStatusCallback(callback);

                        Log.d("PlayerDeviceImpl", "removeStatusListener - returning");
                        return null;
                    }

                }, "Cannot remove StatusListener");
            } else {
                Log.d("PlayerDeviceImpl","removeStatusListener - skipping call");
                FutureResult<Void> future = new FutureResult<Void>(   new Runnable() {
                    @Override
                    public void run() {}
                }, null);
                future.run();
                return future;
            }
        }else {
            FutureResult<Void> future = new FutureResult<Void>(   new Runnable() {
                @Override
                public void run() {}
            }, null);
            future.run();

            return future;
        }
    }

    @Override
    public Future<Long> getDuration() {
        return callService(new ServiceCall<Long>() {
            @Override
            public Long invoke(Player pc) throws PlayerException, TException {
                return pc.getDuration();
            }
        }, "Cannot get Duration from media device");
    }

    @Override
    public String getName() {
        return service.getFriendlyName();
    }

    @Override
    public Future<Void> setMediaSource(String mediaLoc, String mimeType, boolean autoPlay, boolean loop) {

        // Checked on the caller's thread, so a null location throws here instead of failing the
        // returned future.
        if (mediaLoc == null) {
            throw new NullPointerException("mediaLoc is null");
        }

        final String url = mediaLoc;
        final String mType = mimeType;
        final boolean autoPlayBack = autoPlay;
        final boolean loopPlayBack = loop;

        return callService(new ServiceCall<Void>() {


            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                // Builds a JSON string describing the sending device and app, which is passed to
                // the player as the extra argument.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("Manufacturer", Build.MANUFACTURER);
                    extra.put("DeviceModel", Build.MODEL);
                    extra.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
                    extra.put("PackageName", "Android-" + PlayerRegistry.appPackageName());
                    extra.put("FlingSDKVersion", "Android-1.4.0");
                    extra.put("Uuid", DeviceUtils.getLocalDeviceUuid());
                } catch (JSONException e) {
                    Log.e("PlayerDeviceImpl", "setMediaSource info error");
                }
                pc.setMediaSource(url, mType, autoPlayBack, loopPlayBack,extra.toString());
                return null;
            }

        }, "Cannot set Url on media device");
    }


    @Override
    public int hashCode() {
        return getUuid().hashCode();
    }

    /**
     * Each listener gets its own DeviceStatus from a fresh convertStatus call. An exception from
     * one listener is logged and the remaining listeners are still notified. Iterates the same
     * list that addStatusListener and removeStatusListener modify.
     */
    final void notifyStatus(PlayerStatus status, long idx) {

        for (DeviceStatusListener ds : listeners) {
            try {
                ds.onStatusChange(convertStatus(status), idx);
            } catch (Exception e) {
                Log.e("PlayerDeviceImpl", "Error calling status listener", e);
            }
        }
    }

    /**
     * For example, state PAUSED with condition playingField yields ReadyToPlay with
     * WarningBandwidth. A null state or condition matches no branch, so it ends as Error or Good.
     */
    private DeviceStatus convertStatus(PlayerStatus playerStatus) {
        // Any state not matched below stays Error. Likewise any condition not matched stays Good.
        // Both map by the player's code in order (state 1 is PreparingMedia, condition 1 is
        // WarningBandwidth); the rpc constants' names do not follow those codes.
        DeviceStatus.State newState = DeviceStatus.State.Error;

        PlayerState state = playerStatus.getState();

        if (state == PlayerState.STOPPED)
            newState = DeviceStatus.State.NoSource;
        else if (state == PlayerState.PLAYING)
            newState = DeviceStatus.State.PreparingMedia;
        else if (state == PlayerState.PAUSED)
            newState = DeviceStatus.State.ReadyToPlay;
        else if (state == PlayerState.BUFFERING)
            newState = DeviceStatus.State.Playing;
        else if (state == PlayerState.SEEKING)
            newState = DeviceStatus.State.Paused;
        else if (state == PlayerState.PREPARING)
            newState = DeviceStatus.State.Seeking;
        else if (state == PlayerState.ENDED)
            newState = DeviceStatus.State.Finished;

        DeviceStatus.Warning newWarning = DeviceStatus.Warning.Good;
        PlaybackState warning = playerStatus.getCondition();

        if (warning == PlaybackState.endedField)
            newWarning = DeviceStatus.Warning.ErrorChannel;
        else if (warning == PlaybackState.bufferingField)
            newWarning = DeviceStatus.Warning.ErrorContent;
        else if (warning == PlaybackState.pausedField)
            newWarning = DeviceStatus.Warning.WarningContent;
        else if (warning == PlaybackState.playingField)
            newWarning = DeviceStatus.Warning.WarningBandwidth;
        else if (warning == PlaybackState.errorField)
            newWarning = DeviceStatus.Warning.ErrorUnknown;

        DeviceStatus deviceStatus = new DeviceStatus(newState, newWarning);
        // Mute and volume are copied only when the status marks them as set; otherwise the
        // DeviceStatus keeps the values its constructor gives them.
        if (playerStatus.isMuteSet()) {
            deviceStatus.setMute(playerStatus.getMute());
        }
        if (playerStatus.isVolumeSet()) {
            deviceStatus.setVolume(playerStatus.getVolume());
        }
        return deviceStatus;
    }

    @Override
    public Future<Void> pause() {
        return callService(new ServiceCall<Void>() {
            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                pc.pause();
                return null;
            }
        }, "Cannot pause media device");
    }
    @Override
    public Future<Void> stop() {

        return callService(new ServiceCall<Void>() {
            @Override
            public Void invoke(Player pc) throws PlayerException, TException {
                pc.stop();
                return null;
            }
        }, "Cannot stop media device");

    }

    @Override
    public String toString() {
        return service.getFriendlyName() + " (" + service.getUuid()
                + ")";
    }


}
