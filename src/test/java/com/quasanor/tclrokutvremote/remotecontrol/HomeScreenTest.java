package com.quasanor.tclrokutvremote.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Each home entry opens its screen, and that screen starts and shows its layout. */
    @Test
    public void entriesOpenTheirScreens() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.gridview);
        Class<?>[] screens = {com.quasanor.tclrokutvremote.MainActivity.class, LgActivity.class,
                TempleteActivity.class};
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next)
                    .setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(screens[i].getSimpleName(), content.getChildCount() > 0);
        }
    }
}
