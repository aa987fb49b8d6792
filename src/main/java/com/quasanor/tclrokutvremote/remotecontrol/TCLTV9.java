/*
 * Builds one remote-control screen as a fragment: it inflates a shared layout, runs common setup
 * through RepeatedCode, then binds a fixed set of button ids to ClickListener instances. Each
 * listener gets the same view, application context, IR manager, host activity and host flag, plus
 * a per-button integer and comma-separated integer string. The host flag is worked out once from
 * the host activity's simple class name before any listener is built. All data is fixed in code;
 * the cursor, database and pager fields play no part in building the screen.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quasanor.tclrokutvremote.R;

/**
 * Can be created by class name through Class.forName(...).newInstance(), as
 * TempleteActivity.dataBase does, which needs the implicit public no-argument constructor. Adding
 * a constructor with parameters and no no-argument one would break that path.
 */
public class TCLTV9 extends Fragment {

    /**
     * Holds the host activity's simple class name, read in onCreateView and compared against
     * "LgActivity".
     */
    String activity, first;
    View view;
    Context context;
    /**
     * Always refers to this fragment. It is passed to RepeatedCode so the shared setup can act on
     * the fragment.
     */
    Fragment fragment = this;
    private ConsumerIrManager irManager;
    /**
     * Stays false unless the host activity's simple name is exactly "LgActivity". Its value is
     * read when each ClickListener is constructed.
     */
    Boolean mBoolean = false;
    private ViewPager viewPager;
    Cursor cursor;
    SQLiteDatabase db;
    private database.DatabaseHelper mDbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
// Inflate the fragment_tcltvremote.xml file
        view = inflater.inflate(R.layout.fragment_tcltvremote, container, false);

        // Looked up from the host activity. The same manager instance is shared by every listener
        // below, so they all send through one system service handle.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // Grab Context
        context = getActivity().getBaseContext().getApplicationContext();

        // For example, a fragment hosted by TempleteActivity gets "TempleteActivity" here and
        // leaves mBoolean false. The match is exact and case-sensitive, so renaming LgActivity
        // would silently change behavior.
        activity =  getActivity().getClass().getSimpleName();

        // Captured once so RepeatedCode and every listener receive the same host instance.
        FragmentActivity fragmentActivity = getActivity();
        // Common setup for remote screens runs on the freshly inflated view before the per-button
        // listeners are attached.
        RepeatedCode repeatedCode = new RepeatedCode(view, activity, fragment, fragmentActivity);
        repeatedCode.sameCode();

        // Must run before the listeners are created. mBoolean is a Boolean, and each ClickListener
        // receives the reference current at construction time, so a later reassignment of the
        // field would not reach listeners already built.
        if (activity.equals("LgActivity")) {
            mBoolean = true;
        }

        // Each binding passes the same id both to findViewById and to ClickListener, so the
        // listener knows which button it serves. The string is handed over as written, as integers
        // separated by ", ".
        view.findViewById(R.id.Navigate_Left).setOnClickListener(
                new ClickListener(view, context, R.id.Navigate_Left,38000, "884, 780, 1742, 832, 884, 780, 884, 780, 884, 780, 884, 780, 858, 884, 858, 1690, 1742, 832, 884, 780, 858, 1690, 884, 81952, 884, 780, 1742, 832, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 858, 1690, 1742, 832, 884, 780, 858, 1690, 884, 99112",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.five).setOnClickListener(
                new ClickListener(view, context, R.id.five, 38000, "884, 806, 884, 806, 1716, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1690, 910, 81926, 884, 806, 884, 806, 1716, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1690, 884, 99112", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Channel_Up).setOnClickListener(
                new ClickListener (view,context, R.id.Channel_Up, 38000, "884, 806, 884, 806, 1716, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1716, 884, 806, 1742, 82836, 884, 806, 884, 806, 1716, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1716, 884, 806, 1742, 99112", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Navigate_Down).setOnClickListener(
                new ClickListener (view,context, R.id.Navigate_Down, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 1690, 1742, 1690, 884, 82472, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 1690, 1742, 1690, 884, 99762", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Select).setOnClickListener(
                new ClickListener (view,context, R.id.Select, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 884, 806, 1742, 1664, 1742, 82810, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 884, 806, 1742, 1664, 1742, 99112", irManager, fragmentActivity, mBoolean));

        // This string and several others (nine, three, six, Exit, seven) are shorter than most
        // entries. Each button's string is used independently, so its length only matters to
        // ClickListener.
        view.findViewById(R.id.Mute).setOnClickListener(
                new ClickListener (view,context, R.id.Mute, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 884, 806, 1742, 1690, 884, 99762", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.nine).setOnClickListener(
                new ClickListener (view,context, R.id.nine,  38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 832, 858, 1716, 884, 99112", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.three).setOnClickListener(
                new ClickListener (view,context, R.id.three, 38000,"884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 884, 806, 910, 99762",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Volume_Down).setOnClickListener(
                new ClickListener(view,context, R.id.Volume_Down, 38000,"884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1638, 1716, 858, 884, 806, 858, 1638, 884, 81016, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1638, 1716, 858, 884, 806, 858, 1638, 884, 97968", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Volume_Up).setOnClickListener(
                new ClickListener (view,context, R.id.Volume_Up,38000, "884, 806, 1742, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1664, 1742, 806, 884, 806, 884, 806, 858, 82550, 884, 806, 1742, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1664, 1742, 806, 884, 806, 884, 806, 858, 98800",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.four).setOnClickListener(
                new ClickListener(view,context, R.id.four, 38000,"884, 806, 1742, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 806, 858, 82524, 884, 806, 1742, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 806, 858, 98800",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Last).setOnClickListener(
                new ClickListener(view,context, R.id.Last, 38000,"884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 1690, 884, 806, 884, 806, 910, 82472, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 1690, 884, 806, 884, 806, 910, 99762", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.eight).setOnClickListener(
                new ClickListener(view,context, R.id.eight,38000, "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 832, 884, 806, 858, 83356, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 832, 884, 806, 858, 99762",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.six).setOnClickListener(
                new ClickListener(view,context, R.id.six, 38000,"884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 884, 806, 1742, 99112", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Navigate_Right).setOnClickListener(
                new ClickListener (view,context, R.id.Navigate_Right, 38000,"884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 832, 884, 832, 884, 832, 858, 82810, 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 832, 884, 832, 884, 832, 858, 99112",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Power).setOnClickListener(
                new ClickListener (view,context, R.id.Power, 38000, "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 884, 832, 1742, 832, 858, 83356, 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 884, 832, 1742, 832, 858, 99762",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Navigate_Up).setOnClickListener(
                new ClickListener(view,context, R.id.Navigate_Up, 38000,"884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1690, 884, 832, 1716, 82810, 884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1690, 884, 832, 1716, 99112",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Channel_Down).setOnClickListener(
                new ClickListener(view,context, R.id.Channel_Down, 38000, "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1716, 1742, 1716, 884, 81952, 884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1716, 1742, 1716, 884, 99112",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Exit).setOnClickListener(
                new ClickListener(view,context, R.id.Exit, 38000, "884, 832, 1742, 806, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1716, 884, 832, 1742, 1690, 1716, 99112", irManager, fragmentActivity, mBoolean));

        // The numeric argument here is 39000 instead of 38000, and the same holds for zero, Input
        // and Menu. Copying a binding from another button means checking this value as well as the
        // string. The space in "R. id" is legal Java and still resolves to R.id.two.
        view.findViewById(R.id.two).setOnClickListener(
                new ClickListener(view,context, R. id.two,39000,"850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 1675, 80550, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 1675, 96400",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.zero).setOnClickListener(
                new ClickListener(view,context, R.id.zero, 39000,"850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 80550, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 96400", irManager, fragmentActivity, mBoolean));

        // Unlike most repeated strings, its second half differs from the first in a few entries,
        // so the two halves cannot be assumed identical when editing.
        view.findViewById(R.id.Input).setOnClickListener(
                new ClickListener(view,context, R.id.Input, 39000, "850, 825, 850, 825, 1675, 825, 850, 825, 850, 825, 850, 825, 825, 1675, 850, 825, 850, 825, 1675, 825, 850, 825, 800, 80950, 850, 825, 850, 825, 1675, 825, 850, 825, 850, 825, 850, 825, 825, 1675, 850, 825, 850, 825, 1400, 1000, 850, 825, 725, 96875",irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.Menu).setOnClickListener(
                new ClickListener(view,context, R.id.Menu, 39000,"850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1625, 1650, 850, 825, 1625, 1650, 80575, 850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1625, 1650, 850, 825, 1625, 1675, 96400", irManager, fragmentActivity, mBoolean));

        // Returns to 38000 for seven and one. These strings are built from 910 where most 38000
        // entries use 884, so the values are not uniform even within one numeric group.
        view.findViewById(R.id.seven).setOnClickListener(
                new ClickListener(view, context, R.id.seven, 38000,"910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 858, 1716, 910, 806, 910, 806, 884, 99762", irManager, fragmentActivity, mBoolean));

        view.findViewById(R.id.one).setOnClickListener(
                new ClickListener(view, context, R.id.one, 38000, "910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 858, 1690, 884, 81978, 910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 858, 1690, 910, 99112", irManager, fragmentActivity, mBoolean));

        // The returned view is the same object stored in the view field and given to RepeatedCode
        // and every listener, so they all act on the layout shown to the user.
        return view;
    }
}
