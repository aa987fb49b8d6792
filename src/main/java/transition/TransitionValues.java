package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds what was captured for one view. equals and hashCode use only the view and the values map,
 * never the transitions list.
 */
public class TransitionValues {

    /**
     * The View with these values.
     */
    public View view;

    /**
     * The values stored for the view, keyed by name.
     */
    public final Map<String, Object> values = new HashMap<String, Object>();;

    /**
     * The Transitions that target this View.
     */
    final ArrayList<Transition> transitions = new ArrayList<Transition>();

    /**
     * Constructor. Using this constructor, view will be set to null.
     * @deprecated use {@link #TransitionValues(View)}
     */
    @Deprecated
    public TransitionValues() {
    }

    /**
     * Constructor.
     *
     * @param view The View for which these values are tracked.
     */
    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            // Views match by reference, not by equals(); the stored values must match entry for
            // entry.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal objects hash alike.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

}
