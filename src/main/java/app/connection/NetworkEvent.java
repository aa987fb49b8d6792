package app.connection;

/** A change of the device's network, handed from the platform to every explorer. */
public class NetworkEvent implements UpdateEvent {

    private final boolean reset;

    /** reset: the network changed so that what explorers hold is no longer valid. */
    public NetworkEvent(boolean reset) {
        // False means the change leaves what explorers hold valid.
        this.reset = reset;
    }

    @Override
    public boolean isReset() {
        return reset;
    }
}
