package transition;

import android.view.View;

/**
 * Overlay that can hold whole views as well as drawables.
 */
interface GhostView extends ViewOverlayImpl {

    /**
     * Adds a View to the overlay.
     *
     * @param view The view to add.
     */
    void addView(View view);

    /**
     * Removes a View from the overlay.
     *
     * @param view The view to remove.
     */
    void removeView(View view);
}
