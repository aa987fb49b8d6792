// Stand-in for androidx.transition's ViewOverlayImpl: the overlay that GhostView extends.
package transition;

import android.graphics.drawable.Drawable;

interface ViewOverlayImpl {

    void addDrawable(Drawable drawable);

    void removeDrawable(Drawable drawable);
}
