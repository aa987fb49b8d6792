/*
 * Queues Roku remote commands and sends them one at a time from a background worker thread as HTTP
 * POSTs through a Retrofit client bound to the device address. Each public send method first calls
 * ensureConnected, which rebuilds the client when the address changes and starts the worker if
 * none is alive, then appends a RemoteCommand to a CopyOnWriteArrayList. The worker reads the head
 * of the list, makes the matching RokuApi call synchronously, and removes the command whether the
 * call returned or threw. The Retrofit client and service are static and shared; reset clears them
 * and clears the running flag that keeps the worker looping.
 */
package app.remote2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Retrofit;

public class CommandQueue {
    private static volatile CommandQueue instance;
    private static volatile Retrofit retrofit;
    private static volatile RokuApi service;
    private CopyOnWriteArrayList<RemoteCommand> queue;
    private volatile boolean running;
    private Thread worker;

    /**
     * Double-checked locking: the volatile read skips the lock once an instance exists, and the
     * synchronized re-check stops concurrent first calls from each creating one.
     */
    public static CommandQueue getInstance() {
        CommandQueue commandQueue;
        CommandQueue commandQueue2 = instance;
        if (commandQueue2 != null) {
            return commandQueue2;
        }
        synchronized (CommandQueue.class) {
            if (instance == null) {
                instance = new CommandQueue();
            }
            commandQueue = instance;
        }
        return commandQueue;
    }

    public CommandQueue() {
        this.running = false;
        this.queue = new CopyOnWriteArrayList<>();
    }

    /**
     * Drops every queued VolumeUp, VolumeDown and VolumeMute command, so a new volume press
     * replaces pending ones instead of stacking behind them; iteration runs over a snapshot copy
     * while removals hit the live list.
     */
    public void clearPendingVolume() {
        for (RemoteCommand command : new ArrayList<>(this.queue)) {
            if (command != null && command.keyName != null && command.keyName.equals("VolumeUp")) {
                this.queue.remove(command);
            }
            // Launch commands carry a null keyName, so they are skipped here and never removed by
            // this filter.
            if (command == null || command.keyName == null) {
                continue;
            }
            if (command.keyName.equals("VolumeDown")) {
                this.queue.remove(command);
            } else if (command.keyName.equals("VolumeMute")) {
                this.queue.remove(command);
            }
        }
    }

    /**
     * Nulling the static client and service forces the next ensureConnected to rebuild both;
     * clearing running lets the worker's outer loop reach its return.
     */
    public void reset() {
        retrofit = null;
        service = null;
        this.running = false;
        stopWorker();
    }

    public void ensureConnected(String ip) {
        // running must be true before the worker starts, or its loop would fall straight through
        // to return.
        if (!this.running) {
            this.running = true;
        }
        String url = "http://" + ip + ":" + Integer.getInteger("tv.roku.port", 8060) + "/";
        // A new client is built only when none exists or the base URL differs; the service is
        // cleared so it is recreated against the new client.
        if (retrofit == null || !url.equals(retrofit.baseUrl().toString())) {
            retrofit = new Retrofit.Builder().baseUrl(url).build();
            service = null;
        }
        if (service == null) {
            service = retrofit.create(RokuApi.class);
        }
        Thread thread = this.worker;
        // A new worker starts only when there is none or the previous one has ended, which keeps a
        // single consumer of the queue.
        if (thread == null || !thread.isAlive()) {
            startWorker();
        }
    }

    public void launchChannel(String appUrl, String id) {
        ensureConnected(appUrl);
        this.queue.add(RemoteCommand.launchChannel(RemoteCommand.CommandType.LAUNCH_CHANNEL, id));
    }

    public void pressKey(String appUrl, String key) {
        ensureConnected(appUrl);
        // Only volume keys purge pending volume commands before the new press is appended.
        if (key.equals("VolumeUp") || key.equals("VolumeDown") || key.equals("VolumeMute")) {
            clearPendingVolume();
        }
        this.queue.add(RemoteCommand.keyCommand(RemoteCommand.CommandType.KEY_PRESS, key));
    }

    public void keyDown(String appUrl, String rokuKey) {
        ensureConnected(appUrl);
        this.queue.add(RemoteCommand.keyCommand(RemoteCommand.CommandType.KEY_DOWN, rokuKey));
    }

    public void keyUp(String appUrl, String rokuKey) {
        ensureConnected(appUrl);
        this.queue.add(RemoteCommand.keyCommand(RemoteCommand.CommandType.KEY_UP, rokuKey));
    }

    /**
     * Each call creates and starts a fresh thread and overwrites the worker field; ensureConnected
     * calls it only when no live worker exists.
     */
    public void startWorker() {
        this.worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    while (CommandQueue.this.running) {
                        // The head command is read without removing it and removed only after its
                        // call finishes, so commands go out in FIFO order, one request at a time.
                        while (CommandQueue.this.queue.size() != 0) {
                            RemoteCommand command = null;
                            try {
                                command = (RemoteCommand) CommandQueue.this.queue.get(0);
                                if (command.type == RemoteCommand.CommandType.KEY_PRESS) {
                                    // execute() blocks this worker thread until the HTTP response
                                    // arrives.
                                    service.c(command.keyName).execute();
                                } else if (command.type == RemoteCommand.CommandType.KEY_UP) {
                                    service.a(command.keyName).execute();
                                } else if (command.type == RemoteCommand.CommandType.KEY_DOWN) {
                                    service.b(command.keyName).execute();
                                } else if (command.type == RemoteCommand.CommandType.LAUNCH_CHANNEL) {
                                    service.d(command.channelId).execute();
                                }
                                CommandQueue.this.queue.remove(command);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (command != null) {
                                    CommandQueue.this.queue.remove(command);
                                }
                            }
                        }
                    }
                    // Reached only once running has become false.
                    return;
                }
            }
        });
        this.worker.start();
    }

    /**
     * Clearing the field lets the next ensureConnected start a new worker; interrupt does not wait
     * for the thread, and its loop ends only when running is false.
     */
    public void stopWorker() {
        Thread thread = this.worker;
        if (thread != null) {
            thread.interrupt();
            this.worker = null;
        }
    }
}
