package app.devicemanager;

/** What an explorer's listener registers explorers with; nothing is asked of it yet. */
public interface ExplorerRegistry {
}
