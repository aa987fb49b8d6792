/*
 * Computes the screen diagonal in inches from the pixel size and density, e.g. 1080 by 1920 pixels
 * at 480 dpi gives about 4.59.
 */
package app.remote2;

import android.app.Activity;
import android.util.DisplayMetrics;

public
class ScreenUtils
{
    public static
    double getScreenDiagonal ( Activity activity )
    {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return
        Math.sqrt( Math.pow( displayMetrics.widthPixels, 2 ) + Math.pow( displayMetrics.heightPixels, 2 ) ) /
               displayMetrics.densityDpi;
    }
}
