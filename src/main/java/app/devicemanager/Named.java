/*
 * Items that expose a label, a name and a refresh operation.
 */
package app.devicemanager;

public interface Named {
    String getLabel();

    String getName();

    void refresh();
}
