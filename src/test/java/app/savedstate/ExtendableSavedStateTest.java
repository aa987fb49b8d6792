/*
 * Checks, under Robolectric so that Parcel and Bundle work on the JVM, that the keyed bundles held
 * in an ExtendableSavedState come back intact after being written to a Parcel and read through its
 * CREATOR.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void statesSurviveTheParcel() {
        ExtendableSavedState saved = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("page", 3);
        Bundle second = new Bundle();
        second.putString("query", "tv");
        saved.states.put("pager", first);
        saved.states.put("search", second);

        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is rewound to zero
        // before the CREATOR reads; without this nothing would be read back.
        parcel.setDataPosition(0);
        ExtendableSavedState restored = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, restored.states.size());
        assertEquals(3, restored.states.get("pager").getInt("page"));
        assertEquals("tv", restored.states.get("search").getString("query"));
    }
}
