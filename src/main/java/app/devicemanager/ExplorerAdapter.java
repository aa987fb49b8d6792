package app.devicemanager;

/**
 * Every Explorer lifecycle method is a no-op here, so subclasses override only the ones they
 * need.
 */
public abstract class ExplorerAdapter implements Explorer {
    @Override
    public void connect() {
    }

    @Override
    public void applyChanges(ServiceChanges serviceChanges, boolean replace) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void reset() {
    }
}
