/*
 * Builds the screen for one remote model. It inflates the shared remote layout and lets
 * RepeatedCode set up the parts shared with other screens. It then binds each button to a
 * ClickListener that carries the button's view id, a frequency value and a fixed comma-separated
 * list of integers. Every listener also gets the consumer infrared service, the host activity and
 * a flag that is true only when the host's simple class name is LgActivity. All of this happens in
 * onCreateView, and the flag must be set before the listeners are built.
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

import database.DatabaseHelper;

/**
 * All behaviour lives in onCreateView. The fields below are filled each time the view is created
 * and then handed to the helper objects built there.
 */
public class TCLTV17 extends Fragment {

    private ViewPager viewPager;

    /**
     * Set when the instance is created, so it always equals this. It gives RepeatedCode a
     * reference to this fragment without any later assignment.
     */
    Fragment fragment = this;

    /**
     * Filled with the application context rather than the activity, so every ClickListener gets a
     * context that is not tied to one activity instance.
     */
    Context context;
    String first, activity;
    Cursor cursor;
    SQLiteDatabase db;

    private ConsumerIrManager irManager;
    View view;

    /**
     * Starts false and is only ever set to true, never back, so a value of true means the host
     * class name matched at least once.
     */
    Boolean mBoolean = false;
    private DatabaseHelper mDbHelper;


    /**
     * The order of steps matters. The layout is inflated first so the ids can be found, then the
     * services and host details are read, then shared setup runs, then the flag is computed, and
     * only then are the per-button listeners created and attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //  to create view in the fragment
        view = inflater.inflate(R.layout.fragment_tcltvremote, container, false);


        // One infrared service object is fetched here and shared by every listener below, so each
        // button sends through the same manager instance.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // Going through the base context to the application context gives the listeners a context
        // whose lifetime is that of the whole app, not of the current activity.
        context = getActivity().getBaseContext().getApplicationContext();
        //  to get class name of Activity from fragment
        activity = getActivity().getClass().getSimpleName();

        // Holds the same object as getActivity(), fetched once so RepeatedCode and all listeners
        // get the same reference.
        FragmentActivity mActivity = getActivity();

        // Runs before any listener below is attached. A View holds a single OnClickListener, so if
        // this shared setup sets a listener on one of the ids used below, the later
        // setOnClickListener call replaces it.
        RepeatedCode mRepeatedCode = new RepeatedCode(view, activity, fragment, mActivity);
        mRepeatedCode.sameCode();

        // Compares the host's simple class name exactly. A host named LgActivity sets the flag to
        // true, while a host named MainActivity leaves it false. This must come before the first
        // ClickListener is built, because each listener receives the flag's value at construction
        // and a later change to the field would not reach listeners already made.
        if (activity.equals("LgActivity")){
            mBoolean = true;
        }


        // Each button follows the same two-step pattern: build a ClickListener with the button's
        // id, a frequency value and its integer list, then attach it to the view with that same
        // id. The two ids must match, or one button's data ends up on another button.
        ClickListener Select = new ClickListener(view, context, R.id.Select, 38000, "416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 9672, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 99762", irManager, mActivity, mBoolean);
        // findViewById returns null if the inflated layout has no view with this id, and calling
        // setOnClickListener on that null would throw a NullPointerException while the screen is
        // being created.
        view.findViewById(R.id.Select).setOnClickListener(Select);

        // Long lists are split with + into several literals. Each piece ends with a comma and a
        // space, so the joined text stays one comma-separated list. If a separator were dropped at
        // a join, two values such as 416 and 1248 would fuse into the single value 4161248.
        ClickListener Exit = new ClickListener(view, context, R.id.Exit, 38000, "416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 1248, 416, " +
                "1248, 416, 390, 416, 390, 416, 1248, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 390, 416, 390, 416, " +
                "390, 312, 51662, 416, 1248, 416, 1248, 312, 1300, 260, 1404, 234, 23218, 312, 1300, 416, 390, 234, 8970, 234, 1430, 416, 390, 312, 19708, 234, 598, " +
                "416, 390, 416, 390, 416, 390, 416, 390, 416, 390, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Exit).setOnClickListener(Exit);

        // Every listener keeps its own list, so the lists can differ in length. This one has 26
        // values, while Input's has many more.
        ClickListener three = new ClickListener(view, context, R.id.three, 38000, "884, 780, 884, 780, 1742, 832, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 858, 1690, " +
                "884, 780, 910, 98150", irManager, mActivity, mBoolean);
        view.findViewById(R.id.three).setOnClickListener(three);

        ClickListener zero = new ClickListener(view, context, R.id.zero, 38000, "884, 780, 1742, 832, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 858, 82836, " +
                "884, 780, 1742, 832, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 858, 884, 884, 780, 884, 780, " +
                "884, 780, 858, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.zero).setOnClickListener(zero);

        // Input, Volume_Down and Last repeat one value sequence three times, with only the last
        // value of each repeat changed. Buttons such as Menu and Power carry two repeats.
        ClickListener Input = new ClickListener(view, context, R.id.Input, 38000, "884, 806, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 858, 1690, " +
                "884, 806, 884, 806, 1716, 858, 884, 806, 858, 82810, 884, 806, " +
                "884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 858, 1690, " +
                "884, 806, 884, 806, 1716, 858, 884, 806, 858, 82810, 884, 806, " +
                "884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 858, 1690, " +
                "884, 806, 884, 806, 1716, 858, 884, 806, 884, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Input).setOnClickListener(Input);

        // Menu's two repeats are identical except for the final value: 82810 in the first repeat
        // and 99112 in the second.
        ClickListener Menu = new ClickListener(view, context, R.id.Menu, 38000, "884, 806, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1716, 858, 858, 1716, 1742, 82810, " +
                "884, 806, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1716, 858, 858, 1716, 1742, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Menu).setOnClickListener(Menu);

        // The source lines here break in the middle of a repeat, not at its boundary. Join the
        // three literals before comparing this list with another.
        ClickListener Power = new ClickListener(view, context, R.id.Power, 38000, "884, 806, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "858, 1690, 884, 806, 1716, 858, 858, 82810, 884, 806, 884, 806, 1716, 858, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "858, 1690, 884, 806, 1716, 858, 858, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Power).setOnClickListener(Power);

        ClickListener Navigate_Down = new ClickListener(view, context, R.id.Navigate_Down, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "858, 1690, 1742, 1690, 1742, 1690, 884, 82472, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "858, 1690, 1742, 1690, 1742, 1690, 884, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(Navigate_Down);

        ClickListener nine = new ClickListener(view, context, R.id.nine, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, " +
                "1742, 832, 858, 1716, 884, 82498, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "884, 806, 858, 1716, 1742, 832, 858, 1716, 884, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.nine).setOnClickListener(nine);

        ClickListener Volume_Up = new ClickListener(view, context, R.id.Volume_Up, 38000, "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, " +
                "884, 1716, 1742, 832, 884, 806, 884, 806, 858, 83356, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, " +
                "884, 806, 884, 806, 884, 1716, 1742, 832, 884, 806, 884, 806, 884, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Volume_Up).setOnClickListener(Volume_Up);

        // Channel_Down keeps the 38000 value, while its paired button Channel_Up below uses 39000.
        // Each listener takes its own frequency value, so changing one button's value affects only
        // that button.
        ClickListener Channel_Down = new ClickListener(view, context, R.id.Channel_Down, 38000, "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 1690, 1742, 1690, 910, 81952, " +
                "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 1690, 1742, 1690, 910, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Channel_Down).setOnClickListener(Channel_Down);

        ClickListener eight = new ClickListener(view, context, R.id.eight, 38000, "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1664, 1742, 832, 884, 806, 858, 82576, " +
                "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1664, 1742, 832, 884, 806, 858, 98800", irManager, mActivity, mBoolean);
        view.findViewById(R.id.eight).setOnClickListener(eight);

        ClickListener four = new ClickListener(view, context, R.id.four, 38000, "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 832, 884, 82576, 884, 806, 1742, 832, " +
                "884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 832, 858, 98800", irManager, mActivity, mBoolean);
        view.findViewById(R.id.four).setOnClickListener(four);

        // Volume_Down's first two repeats both end in 82472, and the third ends in 99762.
        ClickListener Volume_Down = new ClickListener(view, context, R.id.Volume_Down, 38000, "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1716, 1742, 832, 884, 806, 884, 1716, 910, 82472, " +
                "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1716, 1742, 832, 884, 806, 884, 1716, 910, 82472, " +
                "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1716, 1742, 832, 884, 806, 884, 1716, 910, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Volume_Down).setOnClickListener(Volume_Down);

        ClickListener Navigate_Right = new ClickListener(view, context, R.id.Navigate_Right, 38000, "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, " +
                "858, 1690, 1742, 832, 884, 832, 884, 832, 858, 83356, 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, " +
                "884, 832, 884, 832, 858, 1690, 1742, 832, 884, 832, 884, 832, 858, 99762", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(Navigate_Right);

        // One of the six buttons (Channel_Up, Navigate_Left, Mute, two, Navigate_Up and seven)
        // built with 39000 instead of 38000. Their lists also use a different set of values, such
        // as 850 and 800, instead of 884 and 806.
        ClickListener Channel_Up = new ClickListener(view, context, R.id.Channel_Up, 39000, "850, 800, 850, 800, 1675, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1650, 1675, 1650, 850, 800, 1675, 80700, " +
                "850, 800, 850, 800, 1675, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1650, 1675, 1650, 850, 800, 1675, 96550", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Channel_Up).setOnClickListener(Channel_Up);

        ClickListener five = new ClickListener(view, context, R.id.five, 38000, "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1716, " +
                "1742, 1690, 884, 82004, 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1716, " +
                "1742, 1690, 884, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.five).setOnClickListener(five);

        // Last's three repeats end in 82368, 82342 and 99606, so its repeats differ slightly in
        // more than the closing value.
        ClickListener Last = new ClickListener(view, context, R.id.Last, 38000, "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1690, 884, 832, 884, 832, 884, 82368, " +
                "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1690, 884, 832, 884, 832, 884, 82342, " +
                "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1742, 1690, 884, 832, 884, 832, 884, 99606", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Last).setOnClickListener(Last);

        ClickListener six = new ClickListener(view, context, R.id.six, 38000, "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, " +
                "884, 832, 1742, 83226, 884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, " +
                "884, 832, 1742, 99606", irManager, mActivity, mBoolean);
        view.findViewById(R.id.six).setOnClickListener(six);

        ClickListener Navigate_Left = new ClickListener(view, context, R.id.Navigate_Left, 39000, "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 1675, 825, 850, 800, 825, 1625, 850, 79700, " +
                "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 1675, 825, 850, 800, 825, 1625, 850, 96400", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(Navigate_Left);

        ClickListener Mute = new ClickListener(view, context, R.id.Mute, 39000, "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 850, 800, 1650, 1675, 850, 79725, " +
                "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, 850, 800, 1650, 1675, 875, 96400", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Mute).setOnClickListener(Mute);

        // The button two breaks its string after 825, 1625, so the next literal begins with the
        // value 1675 that ends the first repeat.
        ClickListener two = new ClickListener(view, context, R.id.two, 39000, "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, " +
                "1675, 80550, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1625, " +
                "1675, 96400", irManager, mActivity, mBoolean);
        view.findViewById(R.id.two).setOnClickListener(two);

        ClickListener Navigate_Up = new ClickListener(view, context, R.id.Navigate_Up, 39000, "850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1650, 1675, 1650, 850, 825, 1650, 80550, " +
                "850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1650, 1675, 1650, 850, 825, 1650, 96400", irManager, mActivity, mBoolean);
        view.findViewById(R.id.Navigate_Up).setOnClickListener(Navigate_Up);

        // Written as a single literal, so nothing depends on separators at joins. Its values are
        // 910 and 806 where most 38000 buttons use 884.
        ClickListener one = new ClickListener(view, context, R.id.one, 38000, "910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 858, 1690, 884, 81978, 910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 910, 806, 858, 1690, 910, 99112", irManager, mActivity, mBoolean);
        view.findViewById(R.id.one).setOnClickListener(one);

        // The first literal ends in a comma with no space and the next begins with a space. The
        // joined text still reads 80100, 875, so the list keeps the same form as the others.
        ClickListener seven = new ClickListener(view, context, R.id.seven, 39000, "875, 800, 875, 800, 1675, 825, 875, 800, 875, 800, 875, 800, 875, 800, 875, 800, 875, 800, 825, 1625, 875, 800, 875, 800, 850, 80100," +
                " 875, 800, 875, 800, 1675, 825, 875, 800, 875, 800, 875, 800, 875, 800, 875, 800, 825, 1625, 875, 800, 875, 800, 875, 96875", irManager, mActivity, mBoolean);
        view.findViewById(R.id.seven).setOnClickListener(seven);

        // Returns the same view that was stored in the view field and passed to RepeatedCode and
        // every ClickListener, so all of them work on the hierarchy the fragment displays.
        return view;

    }
}
