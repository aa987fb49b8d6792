/*
 * Implements GhostView by forwarding each add and remove, for drawables and views alike, to the
 * overlay of the ViewGroup given at construction, which is fetched once and then reused.
 */
package transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class GhostViewImpl implements GhostView {

    private final ViewGroupOverlay overlay;

    GhostViewImpl(ViewGroup viewGroup) {
        overlay = viewGroup.getOverlay();
    }

    @Override
    public void addDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(View view) {
        // Under the ViewGroupOverlay contract, a view that already has a parent is removed from it
        // before being added.
        overlay.add(view);
    }

    @Override
    public void removeView(View view) {
        overlay.remove(view);
    }
}
