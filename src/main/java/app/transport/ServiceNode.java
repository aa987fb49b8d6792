package app.transport;

/**
 * A service node that can be started and stopped.
 */
public interface ServiceNode extends Comparable<ServiceNode> {

    /**
     * Configuration of this node.
     */
    ServiceConfig getConfig();

    /**
     * Whether the node is currently started.
     */
    boolean isActive();

    /**
     * Returns the name of this node.
     */
    String getName();

    /**
     * Starts the node.
     */
    void start();

    /**
     * Stops the node.
     */
    void stop();

}
