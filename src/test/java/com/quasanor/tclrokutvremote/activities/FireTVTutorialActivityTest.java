/*
 * Starts FireTVTutorialActivity under Robolectric. Checks that each of its two step views carries
 * an animation whose first frame puts it one display width to the right, that step 2 is no wider
 * than the display, and that clicking go finishes the activity.
 */
package com.quasanor.tclrokutvremote.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FireTVTutorialActivityTest {

    /** Where a step's slide starts, in x. */
    private static float startX(View step) {
        Animation slide = step.getAnimation();
        // The animation must be initialized before getTransformation. With all sizes at zero, an
        // offset given relative to the view or its parent would resolve to 0, so a display-width
        // result can only come from an absolute offset.
        slide.initialize(0, 0, 0, 0);
        Transformation t = new Transformation();
        // Called at time 0 with no start time set yet, the animation takes 0 as its start, so this
        // is the very first frame.
        slide.getTransformation(0, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void bothStepsSlideInFromTheRightEdgeAndGoCloses() {
        FireTVTutorialActivity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
        Point size = new Point();
        tutorial.getWindowManager().getDefaultDisplay().getSize(size);
        View step2 = tutorial.findViewById(R.id.lin_step_2);
        // Within half a pixel of the display width.
        assertEquals(size.x, startX(tutorial.findViewById(R.id.lin_step_1)), 0.5f);
        assertEquals(size.x, startX(step2), 0.5f);
        assertTrue(step2.getLayoutParams().width <= size.x);

        tutorial.findViewById(R.id.btn_go).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
