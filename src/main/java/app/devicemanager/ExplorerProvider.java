package app.devicemanager;

/**
 * Supplies the set of explorers to be managed.
 */
public interface ExplorerProvider {
    /**
     * Whether the returned array is a copy is left to implementations.
     */
    Explorer[] getExplorers();
}
