/*
 * Builds a remote-control screen as a Fragment. onCreateView inflates one layout and looks up the
 * consumer infrared service once. It then wires each listed button in that layout to its own
 * ClickListener, which carries the value 38400 and a comma-separated string of integers for that
 * button. Before any listener is built, the host activity's simple class name is read and handed
 * to RepeatedCode along with the view, this fragment and the activity. The same name is compared
 * with "LgActivity" to set mBoolean. Every listener gets the same irManager, application context,
 * activity and mBoolean value, while each keeps its own button id and string.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Activity;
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

import com.quasanor.tclrokutvremote.R;

public class TCLRoku4 extends Fragment {
    /**
     * Holds a reference to this same fragment; this is what gets passed to RepeatedCode in
     * onCreateView.
     */
    Fragment fragment = this;
    /**
     * Root of the inflated layout. Every button lookup by id runs against it, and it is also the
     * object onCreateView returns.
     */
    View view;
    /**
     * Fetched once per onCreateView call and shared by every ClickListener built in that call.
     */
    private ConsumerIrManager irManager;
    /**
     * Boxed flag that starts false and is set true only when the host activity's simple name is
     * exactly "LgActivity". Each listener receives the value it holds when that listener is
     * constructed.
     */
    Boolean mBoolean = false;
    Activity mActivity;
    SQLiteDatabase db;
    Cursor cursor;
    int x = 0;
    String first;
    /**
     * Application context taken from the activity's base context in onCreateView; it is not tied
     * to the lifetime of the fragment or its activity.
     */
    Context context;
    /**
     * Simple class name of the host activity, without its package, for example "LgActivity" for a
     * class of that name in any package.
     */
    String activity;

    /**
     * Runs each time the fragment's view is created, so a recreated view gets fresh listener
     * objects bound to the activity and service current at that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; container only supplies layout parameters here.
        view = inflater.inflate(R.layout.fragment_tcltvremote, container, false);
        // getActivity() is used without a null check, which depends on the fragment being
        // attached, as it is during onCreateView in the normal lifecycle. The cast is needed
        // because getSystemService returns Object.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // getBaseContext() is available because Activity is a ContextWrapper; taking the
        // application context from it gives the listeners a context that outlives the activity.
        context = getActivity().getBaseContext().getApplicationContext();

        // getSimpleName drops the package, and the later equals check is exact and case-sensitive.
        // If the host class is renamed, mBoolean stays false.
        activity = getActivity().getClass().getSimpleName();
        FragmentActivity appCompatActivity = getActivity();
        // Runs before any listener is set up, on the same inflated view, and receives both the
        // activity's name as a string and the activity object itself.
        new RepeatedCode(view, activity, fragment, appCompatActivity).sameCode();
        // This must stay above the listener setup. Each new ClickListener receives mBoolean's
        // value when it is constructed, and because Boolean is immutable, changing the field
        // afterwards would not change what already-built listeners hold. For example, an
        // LgActivity host gives true to all listeners, and any other host gives false.
        if (activity.equals("LgActivity")) mBoolean = true;

        // Each button gets a separate ClickListener with the same argument order: root view,
        // application context, the button's own id, 38400, its integer list as one comma-and-space
        // separated String, the shared irManager, the activity and mBoolean. The Power string
        // opens with "8996, 4446" and closes with "42874, 8892, 2236, 546, 99996", as every other
        // string here does; only the middle differs between buttons.
        view.findViewById(R.id.Power).setOnClickListener(new ClickListener(view, context, R.id.Power, 38400,
                "8996, 4446, 624, 442, 624, 1560, 624, 1534, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, "
                        + "624, 1560, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, "
                        + "1560, 624, 1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, "
                        + "624, 442, 624, 1560, 624, 1534, 650, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        // The digit buttons one through nine, then zero, follow, each with its own id. Their
        // strings share an opening that begins "8996, 4446, 624, 442, 650, 1534", unlike Power's,
        // and differ from one another only in the stretch before the shared closing.
        view.findViewById(R.id.one).setOnClickListener(new ClickListener(view, context, R.id.one, 38400, "8996, 4446, 624, 442, 650, 1534, 624, " +
                "1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, " +
                "468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 468, 598, 468, 624, 442, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 1560, 624, " +
                "1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.two).setOnClickListener(new ClickListener(view, context, R.id.two, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, " +
                "442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, 442, 624, " +
                "442, 624, 442, 650, 442, 624, 468, 598, 468, 598, 468, 624, 1534, 624, 1560, 624, 1560, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.three).setOnClickListener(new ClickListener(view, context, R.id.three, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, " +
                "624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, " +
                "624, 442, 624, 1560, 624, 442, 624, 442, 624, 442, 650, 468, 598, 468, 598, 468, 598, 1560, 624, 442, 624, 1560, 624, 1560, 624, 1534, " +
                "624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.four).setOnClickListener(new ClickListener(view, context, R.id.four, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 468, 624, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, " +
                "624, 1560, 624, 442, 624, 468, 624, 442, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, 1560, 624, 1534, 624, 1560, 624, " +
                "1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.five).setOnClickListener(new ClickListener(view, context, R.id.five, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, " +
                "624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, " +
                "442, 624, 442, 624, 1560, 624, 442, 624, 442, 650, 442, 624, 468, 598, 468, 598, 1560, 624, 1560, 624, 442, 624, 1560, 624, 1534, 624, " +
                "1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity,mBoolean));
        // A string is tied to its button only by which call it appears in. When editing a pattern,
        // the id passed to ClickListener must stay equal to the id given to findViewById in the
        // same call, as it is in each call here.
        view.findViewById(R.id.six).setOnClickListener(new ClickListener(view, context, R.id.six, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, " +
                "468, 624, 1534, 624, 442, 650, 442, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 1534, 624, " +
                "1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.seven).setOnClickListener(new ClickListener(view, context, R.id.seven, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, " +
                "624, 1560, 624, 1534, 624, 442, 650, 442, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, " +
                "1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.eight).setOnClickListener(new ClickListener(view, context, R.id.eight, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, " +
                "1560, 624, 1534, 650, 442, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 1534, 624, " +
                "1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.nine).setOnClickListener(new ClickListener(view, context, R.id.nine, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 650, 442, 624, 442, 624, 442, 624, 468, 624, 442, 624, " +
                "442, 624, 468, 624, 1534, 624, 442, 650, 442, 624, 468, 598, 468, 598, 1560, 624, 1560, 624, 1534, 624, 468, 624, 1534, 624, 1560, 624, 1534, " +
                "624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        // Zero is wired last among the digits but uses the same argument layout. Its id must exist
        // in fragment_tcltvremote, or findViewById returns null and the setOnClickListener call
        // throws a NullPointerException.
        view.findViewById(R.id.zero).setOnClickListener(new ClickListener(view, context, R.id.zero, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, " +
                "624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, " +
                "624, 468, 624, 442, 624, 1534, 650, 442, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 468, 624, 1534, 624, 1560, 624, " +
                "1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        // Channel_Up, Channel_Down and Last use the same opening and closing as the digits; only
        // their middle run differs.
        view.findViewById(R.id.Channel_Up).setOnClickListener(new ClickListener(view, context, R.id.Channel_Up, 38400, "8996, 4446, 624, 442, 650, 1534, 624, " +
                "1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, " +
                "442, 624, 1560, 624, 442, 624, 1534, 650, 442, 624, 442, 624, 468, 598, 468, 624, 1534, 624, 468, 624, 1534, 624, 468, 624, 1534, 624, 1560, " +
                "624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Channel_Down).setOnClickListener(new ClickListener(view, context, R.id.Channel_Down, 38400, "8996, 4446, 624, 442, 650, 1534, 624, " +
                "1560, 624, 442, 624, 442, 650, 442, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 650, 442, 624, " +
                "1534, 624, 1560, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 650, 442, 624, 1534, 624, 468, 624, 1534, 624, 1560, 624, " +
                "1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Last).setOnClickListener(new ClickListener(view, context, R.id.Last, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1534, 650, 442, 624, 442, 624, 468, 598, 1560, 624, 1560, 624, 1534, 624, 1560, 624, 442, 624, 1560, 624, 1534, " +
                "624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));

        // The volume and mute buttons are built the same way; each still gets the mBoolean value
        // fixed before the first listener was created.
        view.findViewById(R.id.Volume_Up).setOnClickListener(new ClickListener(view, context, R.id.Volume_Up, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, " +
                "624, 1534, 650, 442, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Volume_Down).setOnClickListener(new ClickListener(view, context, R.id.Volume_Down, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, " +
                "1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Mute).setOnClickListener(new ClickListener(view, context, R.id.Mute, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, 624, " +
                "442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, " +
                "624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));

        // Input opens like Power, with "8996, 4446, 624, 442, 624, 1560", rather than with the
        // digits' opening, then continues with its own middle and the common closing.
        view.findViewById(R.id.Input).setOnClickListener(new ClickListener(view, context, R.id.Input, 38400, "8996, 4446, 624, 442, 624, 1560, 624, 1534, 624, 468, 624, " +
                "442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, " +
                "624, 442, 624, 1534, 650, 442, 624, 442, 624, 442, 624, 1560, 624, 442, 624, 1560, 624, 1560, 624, 442, 624, 1534, 650, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        // The four direction buttons and Select each get their own new listener instance; no
        // listener object is shared between two buttons.
        view.findViewById(R.id.Navigate_Up).setOnClickListener(new ClickListener(view, context, R.id.Navigate_Up, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 520, 572, 442, 624, 1560, 624, " +
                "442, 624, 1534, 650, 442, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, 1534, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Navigate_Down).setOnClickListener(new ClickListener(view, context, R.id.Navigate_Down, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, " +
                "442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Navigate_Right).setOnClickListener(new ClickListener(view, context, R.id.Navigate_Right, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, 1534, 650, 442, 624, 442, " +
                "624, 442, 624, 468, 624, 1534, 624, 1560, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Navigate_Left).setOnClickListener(new ClickListener(view, context, R.id.Navigate_Left, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, " +
                "442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 468, 624, " +
                "1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Select).setOnClickListener(new ClickListener(view, context, R.id.Select, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 468, 598, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, " +
                "1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 1560, 624, 442, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));

        // Menu and Exit are the last buttons wired; a button that is in the layout but not in this
        // list gets no listener from this method.
        view.findViewById(R.id.Menu).setOnClickListener(new ClickListener(view, context, R.id.Menu, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, " +
                "624, 442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, " +
                "442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 442, 624, 1560, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));
        view.findViewById(R.id.Exit).setOnClickListener(new ClickListener(view, context, R.id.Exit, 38400, "8996, 4446, 624, 442, 650, 1534, 624, 1560, 624, 442, 624, " +
                "442, 624, 468, 624, 442, 624, 1560, 624, 1534, 624, 442, 650, 1534, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, 624, 1560, 624, 442, 624, " +
                "1560, 624, 1534, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 1560, 624, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996", irManager, appCompatActivity, mBoolean));

        // The returned view is the same object stored in the view field, with all of its listeners
        // already attached.
        return view;
    }
}
