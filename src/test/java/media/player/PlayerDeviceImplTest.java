package media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.connection.DeviceUtils;
import app.connection.ServiceConnection;
import app.core.Provider;
import app.devicemanager.Explorer;
import app.discovery.rpc.Device;
import app.discovery.rpc.DeviceCallback;
import app.discovery.rpc.ServiceDescription2;
import app.player.rpc.Flag;
import app.player.rpc.MediaInfo;
import app.player.rpc.Player;
import app.player.rpc.PlayerException;
import app.player.rpc.PlayerState;
import app.player.rpc.PlayerStatus;
import app.player.rpc.RepeatMode;
import app.player.rpc.StatusCallback;
import app.platform.CacheServiceBase;
import app.platform.PlatformCoreManager;
import app.platform.PlatformHost;
import app.platform.RuntimeExampleTest;
import app.transport.CacheResolver;
import app.transport.SocketRegistrar;
import app.transport.SocketResolver;
import playback.DeviceStatus;
import server.ChannelFilter;
import server.ServerHost;
import server.ServiceBase;
import server.ServiceEntry;
import org.apache.thrift.TException;

@RunWith(RobolectricTestRunner.class)
public class PlayerDeviceImplTest {

    /** The player at the other end: keeps the state its calls set and reports a play to its status callback. */
    static class StandInPlayer extends ServiceBase implements Player {
        volatile PlayerState state = PlayerState.STOPPED; // wire code 0: no source
        /**
         * Holds only the latest callback. removeStatusCallback clears it whatever callback is
         * passed, and play() reports to whatever is held.
         */
        volatile DeviceCallback callback;

        StandInPlayer() {
            // The sid "test.player" is the same one the test passes to PlayerRegistry.start.
            super(new ServiceDescription2("test.player", "Player", 0, 0, 0, (short) 1));
        }

        /**
         * Accepts every channel, so no resolver is turned away.
         */
        @Override public ChannelFilter.Decision filterChannel(app.transport.Resolver r) { return ChannelFilter.Decision.ALLOW; }

        /** The TV's end of a play over TCP (the app has only the client): reads the call, plays, answers. */
        @Override public oe.i_2 createProcessor() {
            return new oe.i_2() {
                @Override public boolean a(pe.i_2 in, pe.i_2 out) throws TException {
                    pe.h_2 call = in.o();
                    if (!call.a.equals("play")) {
                        return false; // the client has closed: its end of stream reads as an empty call
                    }
                    pe.l_2.a(in, (byte) 12);
                    in.p();
                    play();
                    out.H(new pe.h_2(call.a, (byte) 2, call.c));
                    out.K(new pe.n_2("play_result"));
                    out.z();
                    out.L();
                    out.I();
                    out.a().c();
                    return true;
                }
            };
        }

        /**
         * Sets the playing state before reporting, so the status sent, read from getStatus(),
         * already shows it. The connection to the callback is closed even if the report throws.
         */
        @Override public void play() throws TException {
            state = PlayerState.BUFFERING; // wire code 3: playing
            ServiceConnection<StatusCallback, oe.k_2> sc = new ServiceConnection<>(callback, new oe.l_2<oe.k_2>() {
                @Override public oe.k_2 a(pe.i_2 p) { throw new UnsupportedOperationException("in-process only"); }
            });
            try {
                sc.connect().onStatusChanged(DeviceUtils.getLocalDeviceUuid(), getStatus(), 42);
            } finally {
                sc.close();
            }
        }

        @Override public void pause() throws PlayerException {
            if (state != PlayerState.BUFFERING) {
                PlayerException e = new PlayerException();
                e.error = RepeatMode.oneField; // wire code 1: illegal state
                e.message = "not playing";
                throw e;
            }
            state = PlayerState.SEEKING; // wire code 4: paused
        }

        @Override public PlayerStatus getStatus() {
            PlayerStatus status = new PlayerStatus();
            status.state = state;
            return status;
        }

        @Override public void addStatusCallback(DeviceCallback cb) { callback = cb; }
        @Override public void removeStatusCallback(DeviceCallback cb) { callback = null; }
        @Override public long getPosition() { return 0; }
        @Override public long getDuration() { return 0; }
        @Override public MediaInfo getMediaInfo() { return null; }
        @Override public void setMediaSource(String uri, String meta, boolean autostart, boolean bg, String extra) { }
        @Override public void seek(Flag fast, long position) { }
        @Override public void stop() { state = PlayerState.STOPPED; }
    }

    /** Whether the player is listed, once it is as expected or 5 s have passed. */
    static boolean listed(String uuid, boolean expected) throws InterruptedException {
        // Checks up to 50 times, 100 ms apart, and stops early once membership equals expected.
        // The value returned is the membership at the end, so after 5 s without a match it is the
        // opposite of expected and the caller's assertion fails.
        for (int i = 0; i < 50 && PlayerRegistry.getPlayers().stream().anyMatch(p -> p.getUuid().equals(uuid)) != expected; i++) {
            Thread.sleep(100);
        }
        return PlayerRegistry.getPlayers().stream().anyMatch(p -> p.getUuid().equals(uuid));
    }

    @Test
    public void callsReachThePlayerItsStatusReachesTheListenerAndFoundPlayersAreListed() throws Exception {
        RuntimeExampleTest.LanExplorer explorer = new RuntimeExampleTest.LanExplorer();
        PlatformCoreManager platform = new PlatformCoreManager();
        platform.initialize(new PlatformHost<app.core.ServiceEntry<?>>() {
            // One provider for the platform: a cache resolver, a socket resolver and an "inet"
            // socket registrar on 127.0.0.1. The found TV is given that registrar's default route
            // below.
            final Provider registry = new Provider(new CacheResolver(), new SocketResolver("local"), new SocketRegistrar("inet", "127.0.0.1"));
            // The explorer is the platform's only extension, so the test drives discovery by
            // calling its listener directly.
            public Map<String, Explorer> getExtensions() { return Collections.singletonMap("lan", explorer); }
            public String getKey() { return "player"; }
            public Map<String, CacheServiceBase> getServiceGroups() { return new HashMap<>(); }
            public String getId() { return "app.player"; }
            public Provider getRegistry() { return registry; }
        });
        platform.start();
        StandInPlayer player = new StandInPlayer();
        ServerHost host = new ServerHost(new ServerHost.ServerConfig(Arrays.<ServiceEntry>asList(player)));
        host.start();
        PlayerRegistry.start("test.player");
        try {
            PlayerDeviceImpl device = new PlayerDeviceImpl(DeviceUtils.getLocalDevice(false));
            BlockingQueue<DeviceStatus> reported = new LinkedBlockingQueue<>();
            device.addStatusListener((status, position) -> reported.add(status)).get(5, TimeUnit.SECONDS);
            assertNotNull(player.callback);

            // The player refuses a pause before play as an illegal state.
            try {
                device.pause().get(5, TimeUnit.SECONDS);
                fail();
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof IllegalStateException);
            }

            device.play().get(5, TimeUnit.SECONDS);
            assertEquals(DeviceStatus.State.Playing, reported.poll(5, TimeUnit.SECONDS).getState());
            assertEquals(DeviceStatus.State.Playing, device.getStatus().get(5, TimeUnit.SECONDS).getState());

            // A TV with the player service, found on the network (this device on its loopback "inet" route),
            // is listed until it is lost; a play on it goes over TCP and is answered.
            Device tv = new Device("TV", "tv-player", 1);
            tv.putRoute("inet", platform.getRegistrar("inet").getDefaultRoute());
            explorer.listener.onDeviceAdded(explorer, tv);
            explorer.listener.onServiceAdded(explorer, player.getDescription(), tv);
            assertTrue(listed("tv-player", true));
            // Resetting to STOPPED means a BUFFERING state afterwards can only come from the play
            // made on the listed TV.
            player.state = PlayerState.STOPPED;
            PlayerRegistry.getPlayers().stream().filter(p -> p.getUuid().equals("tv-player")).findFirst().get().play().get(5, TimeUnit.SECONDS);
            assertEquals(PlayerState.BUFFERING, player.state);
            explorer.listener.onDeviceRemoved(explorer, tv);
            assertFalse(listed("tv-player", false));
        } finally {
            // Stops in the reverse order of starting.
            PlayerRegistry.stop();
            host.stop();
            platform.stop();
        }
    }
}
