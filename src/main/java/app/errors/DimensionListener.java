/*
 * Declares a callback that receives new width and height values.
 */
package app.errors;

public interface DimensionListener {
    void onDimensionsChanged(int width, int height);
}
