package app.connection;

/** A change of network or sign-in state handed to the explorers (Transport.handleUpdate). */
public interface UpdateEvent {

    /** True when the state was reset, so what an explorer holds is no longer valid. */
    boolean isReset();
}
