package app.devicemanager;

import app.connection.UpdateEvent;
import app.connection.InitializationException;
import app.discovery.DiscoveryUtil;
import app.discovery.rpc.DiscoveryService;

import java.util.HashMap;
import java.util.Map;

/**
 * Explorer known only by a fixed id table; forName returns null for any other id.
 */
public class DefaultExplorer extends ExplorerAdapter {
    /**
     * Only ids in this table give an explorer. The table is filled once in the static block and
     * not changed afterwards.
     */
    private static final Map<String, String> channelId = new HashMap();
    private final String label;
    private final String name;
    private ExplorerListener connection;
    private DiscoveryService config;

    static {
        // Maps a transport id to the label returned by getDisplayName.
        channelId.put("inet", "icinet");
        channelId.put("cloud", "ictcomm");
    }

    /**
     * Private, so instances come only from forName.
     */
    private DefaultExplorer(String id, String label2) {
        this.name = id;
        this.label = label2;
    }

    /**
     * Holds no state, so a reset event changes nothing.
     */
    private void clearState() {
    }

    @Override
    public void handleUpdate(UpdateEvent event) {
        // A reset event clears state; any other update re-checks lost devices without forcing.
        if (event.isReset()) {
            clearState();
        } else {
            applyState(false);
        }
    }

    @Override
    public void applyState(boolean forced) {
        // Uses the listener and service set by initialize; before initialize both fields are still
        // null.
        DiscoveryUtil.handleLostDevices(this, this.connection, this.config);
    }

    public static DefaultExplorer forName(String id) {
        String name2 = channelId.get(id);
        if (name2 != null) {
            return new DefaultExplorer(id, name2);
        }
        return null;
    }

    @Override
    public String getDisplayName() {
        return this.label;
    }

    @Override
    public String getId() {
        return this.name;
    }

    @Override
    public void initialize(ExplorerListener socket, DiscoveryService config2, ServiceChanges services) throws InitializationException {
        this.connection = socket;
        this.config = config2;
        // Leaves a newly initialized explorer in the same state a reset event does.
        clearState();
    }
}
