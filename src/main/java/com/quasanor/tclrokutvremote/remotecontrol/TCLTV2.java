/*
 * Builds a TV remote screen as a fragment. When its view is created, it inflates the remote layout
 * and looks up the infrared service. It then runs the shared setup in RepeatedCode and attaches
 * one ClickListener to each button. Every listener receives the button id, the number 38400, a
 * button-specific comma-separated list of numbers, the infrared manager, the host activity and a
 * flag. All state is filled in inside onCreateView, so each listener works with the values that
 * existed when the view was built.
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
 * The fragment's fields are assigned only in onCreateView. Until the view has been created they
 * hold their defaults: null, 0 or false.
 */
public class TCLTV2 extends Fragment {
    /**
     * Keeps a reference to this fragment so it can be passed to RepeatedCode along with the view
     * and the host activity.
     */
    Fragment fragment = this;
    int x = 0;
    View view;
    /**
     * Holds the simple class name of the host activity. It is compared with "LgActivity" to decide
     * the flag, and it is passed to RepeatedCode.
     */
    String activity;
    /**
     * Holds the application context taken from the host activity. Each ClickListener receives this
     * context instead of the activity itself.
     */
    Context context;

    private ViewPager viewPager;
    SQLiteDatabase db;
    Cursor cursor;
    String first;
    private DatabaseHelper mDbHelper;
    /**
     * Holds the infrared manager looked up in onCreateView. The same instance is shared by every
     * button listener.
     */
    private ConsumerIrManager irManager;

    /**
     * Starts as false and becomes true only when the host activity's simple name is "LgActivity".
     * The value in place when the listeners are constructed is the one they receive.
     */
    Boolean mBoolean = false;


    /**
     * The framework recreates fragments through a no-argument constructor, so no setup happens
     * here; everything is done in onCreateView.
     */
    public TCLTV2() {
        // Required empty public constructor
    }


    /**
     * Returns the inflated remote layout. Before returning, it wires every button shown below to
     * its own listener and its own list of numbers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passes false as the third argument so the layout is not attached to the container here;
        // the returned view is attached by the framework instead.
        view = inflater.inflate(R.layout.fragment_tcltvremote, container, false);
        // The result is cast to ConsumerIrManager and stored for the listeners. A device without
        // an infrared emitter can yield no manager, and the listeners receive whatever value comes
        // back.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);



        // Reduces the host to its application context, which outlives the fragment. The listeners
        // therefore hold no reference to the activity through this argument.
        context = getActivity().getBaseContext().getApplicationContext();
        // Only the class's simple name is kept. For example, a host class named LgActivity in any
        // package gives "LgActivity" and sets the flag.
        activity = getActivity().getClass().getSimpleName();
        FragmentActivity fragmentActivity = getActivity();
        // Runs after view, activity and fragmentActivity exist, because RepeatedCode is
        // constructed from all three and sameCode works on that state.
        RepeatedCode repeatedCode = new RepeatedCode(view, activity, fragment, fragmentActivity);
        repeatedCode.sameCode();
        // This check must run before the listeners are built. Moving it after them would hand
        // every listener false, even when the host is LgActivity.
        if (activity.equals("LgActivity")) {
            mBoolean = true;
        }

        // Each call looks up the button by id in the inflated view and attaches a new listener.
        // The id is also passed to the listener, so one listener class can serve every button.
        view.findViewById(R.id.Power).setOnClickListener(new ClickListener(view, context, R.id.Power, 38400,"858, 780, 1690, 780, 858, 806, 858, 780, 858, 806, 858, 780, 858, 806, 858, 780, 858, 1638, 858, 806, 1664, 806, 858, 84110, 858, 780, 858, 806, 1664, 806, 858, 780, 858, 806, 858, 780, 858, 806, 858, 780, 858, 1638, 858, 806, 1664, 806, 858, 84110",irManager,fragmentActivity,mBoolean));
        // All buttons share the same 38400, manager, activity and flag. Only the id and the list
        // of numbers differ from one button to the next.
        view.findViewById(R.id.Input).setOnClickListener(new ClickListener(view, context, R.id.Input, 38400,"858, 780, 1690, 780, 858, 806, 858, 780, 858, 806, 858, 780, 858, 1638, 858, 806, 858, 780, 1690, 806, 832, 806, 858, 84110, 858, 780, 858, 806, 1664, 806, 858, 780, 858, 806, 858, 780, 858, 1638, 858, 806, 858, 780, 1690, 806, 832, 806, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.three).setOnClickListener(new ClickListener(view, context, R.id.three, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 1664, 832, 806, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 1664, 832, 806, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.seven).setOnClickListener(new ClickListener(view, context, R.id.seven, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 858, 806, 832, 806, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 858, 806, 832, 806, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.zero).setOnClickListener(new ClickListener(view, context, R.id.zero, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 806, 858, 780, 858, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 806, 858, 780, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.Mute).setOnClickListener(new ClickListener(view, context, R.id.Mute, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 832, 806, 1690, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 832, 806, 1690, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.one).setOnClickListener(new ClickListener(view, context, R.id.one, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 806, 858, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 806, 858, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.four).setOnClickListener(new ClickListener(view, context, R.id.four, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.Volume_Up).setOnClickListener(new ClickListener(view, context, R.id.Volume_Up, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 806, 858, 780, 858, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 806, 858, 780, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.Volume_Down).setOnClickListener(new ClickListener(view, context, R.id.Volume_Down, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 806, 858, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 780, 858, 806, 858, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.five).setOnClickListener(new ClickListener(view, context, R.id.five, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 1690, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.eight).setOnClickListener(new ClickListener(view, context, R.id.eight, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.two).setOnClickListener(new ClickListener(view, context, R.id.two, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 1664, 1664, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 780, 858, 1664, 1664, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.nine).setOnClickListener(new ClickListener(view, context, R.id.nine, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.six).setOnClickListener(new ClickListener(view, context, R.id.six, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 858, 806, 1664, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 806, 858, 806, 832, 806, 858, 1638, 858, 806, 1664, 84110",irManager,fragmentActivity,mBoolean));
        // Identical in form to the number buttons. The same view, context, manager, activity and
        // flag are passed, with this button's id and list.
        view.findViewById(R.id.Last).setOnClickListener(new ClickListener(view, context, R.id.Last, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 858, 780, 1690, 780, 858, 1664, 1664, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 858, 780, 1690, 780, 858, 1664, 1664, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.Channel_Up).setOnClickListener(new ClickListener(view, context, R.id.Channel_Up, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 806, 858, 780, 858, 84110, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 806, 858, 780, 858, 84110",irManager,fragmentActivity,mBoolean));
        view.findViewById(R.id.Channel_Down).setOnClickListener(new ClickListener(view, context, R.id.Channel_Down, 38400,"858, 806, 1664, 806, 858, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 806, 858, 1638, 858, 83252, 858, 806, 832, 806, 1690, 780, 858, 806, 832, 806, 858, 806, 832, 1664, 1664, 806, 858, 780, 858, 806, 858, 1638, 858, 83252",irManager,fragmentActivity,mBoolean));

        // Returns the view with every listener already attached, so the buttons work as soon as
        // the framework shows it.
        return view;
    }

}
