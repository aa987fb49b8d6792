/*
 * Checks that TransitionValues equality and hash code follow both the view and the values map. The
 * same view with the same values is equal; a changed value, or another view with the same values,
 * is not.
 */
package transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionValuesTest {

    @Test
    public void equalWhenSameViewAndSameValues() {
        View view = new View(RuntimeEnvironment.getApplication());
        TransitionValues a = new TransitionValues(view);
        TransitionValues b = new TransitionValues(view);
        a.values.put("alpha", 1f);
        b.values.put("alpha", 1f);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        // Changing b's value after the first check shows that equality reads the map at call time.
        b.values.put("alpha", 0f);
        assertNotEquals(a, b);
        TransitionValues other = new TransitionValues(new View(RuntimeEnvironment.getApplication()));
        other.values.put("alpha", 1f);
        assertNotEquals(a, other);
    }
}
