/*
 * Builds a TV remote screen as a fragment. onCreateView inflates fragment_tcltvremote, fetches the
 * ConsumerIrManager, and runs RepeatedCode.sameCode on the new view. It then attaches one
 * ClickListener to each of 25 buttons. Every listener gets the same view, application context, IR
 * manager, host activity and flag, plus its own button id, a number of 38000 or 39000, and a
 * comma-separated string of numbers. The flag is worked out once, before any listener is built, so
 * every listener sees the same value. All per-button data is literal in this method, so a new
 * button needs a string, a listener and a matching id in the layout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quasanor.tclrokutvremote.R;

import database.DatabaseHelper;

/**
 * Fields are filled in onCreateView and then read while the listeners are constructed, so they
 * must be set before the first ClickListener is created.
 */
public class TCLTV8 extends Fragment {

    /**
     * Same object as this; kept as a field only so it can be handed to RepeatedCode.
     */
    Fragment fragment = this;
    /**
     * Starts false and becomes true in onCreateView when the host activity is named LgActivity;
     * nothing in this class sets it back to false.
     */
    Boolean aBoolean = false;

    /**
     * Set to the application context reached through the activity's base context; listeners get
     * this as their context argument, and the activity itself is passed to them separately.
     */
    Context context;

    /**
     * One IR manager instance, fetched per onCreateView, shared by every button listener.
     */
    private ConsumerIrManager irManager;

    // Database Helper
    private DatabaseHelper mDbHelper;

    SQLiteDatabase db;
    Cursor cursor;

    private ViewPager viewPager;
    String first;
    View view;

    String activityName;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them by
     * reflection, for example after a configuration change.
     */
    public TCLTV8() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        view = inflater.inflate(R.layout.fragment_tcltvremote, container, false);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached; the result is cast without a null check.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        context = getActivity().getBaseContext().getApplicationContext();
        // Only the simple class name is kept, and it is compared as a string below. A subclass of
        // LgActivity has a different simple name, so it would not match.
        activityName = getActivity().getClass().getSimpleName();


        FragmentActivity con;
        // Same activity as getActivity() above, typed as FragmentActivity for the RepeatedCode and
        // ClickListener constructors.
        con = getActivity();

        // RepeatedCode runs before the listeners below are attached. A view holds only one click
        // listener, so if it sets listeners on any of these ids, the setOnClickListener calls that
        // follow replace them.
        RepeatedCode constr = new RepeatedCode(view, activityName, fragment, con);
        constr.sameCode();


        // An exact, case-sensitive match. "LgActivity" sets the flag; "LGActivity" or any other
        // name leaves it false.
        if (activityName.equals("LgActivity")) {

            aBoolean = true;
        }

        // POWER
        String power = "910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806," +
                " 910, 806, 910, 806, 858, 1690, 910, 806, 1742, 832, 858, 83382," +
                " 910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806," +
                " 910, 806, 910, 806, 858, 1690, 910, 806, 1742, 832, 858, 83382," +
                " 910, 806, 910, 806, 1742, 832, 910, 806, 910, 806, 910, 806," +
                " 910, 806, 910, 806, 858, 1690, 910, 806, 1742, 832, 858, 99762";

        // The flag is read here, at construction, so it must already be final for this view;
        // changing aBoolean after this line would not reach listeners already built. The power
        // string is built from six 12-value pieces, 72 values in all: the same 24-value block
        // three times, with only the last value of the final block differing (83382, 83382, then
        // 99762).
        ClickListener pwr = new ClickListener(view, context, R.id.Power, 38000, power, irManager,
                con, aBoolean);
        // findViewById returns null when the layout lacks the id, so every id used here must exist
        // in fragment_tcltvremote or setOnClickListener throws a NullPointerException.
        view.findViewById(R.id.Power).setOnClickListener(pwr);

        // SELECT

        String select = "416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 9698, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 99762";

        // Unlike most buttons, this string uses only 416 and 1248, apart from a 9698 in the middle
        // and the closing 99762. It is one long literal with no concatenation.
        ClickListener select1 = new ClickListener(view, context, R.id.Select, 38000, select, irManager, con, aBoolean);
        view.findViewById(R.id.Select).setOnClickListener(select1);

        // 0

        String zero = "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 80550, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 96400";

        // One of the seven buttons given 39000 rather than 38000. The string is a block repeated
        // twice; only its last value changes (80550, then 96400).
        ClickListener zero1 = new ClickListener(view, context, R.id.zero, 39000, zero, irManager, con, aBoolean);
        view.findViewById(R.id.zero).setOnClickListener(zero1);

        // 1

        String one = "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 884, 82342, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 884, 99606";

        // Same two-block layout as zero, at 38000, ending 82342 then 99606.
        ClickListener one1 = new ClickListener(view, context, R.id.one, 38000, one, irManager, con, aBoolean);
        view.findViewById(R.id.one).setOnClickListener(one1);

        // 2

        String two = "884, 806, 884, 806, 1742, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 83382, 884, 806, 884, 806, 1742, 884, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1690, 1742, 99762";

        // Two identical blocks ending 83382 and 99762, like most 38000 repeated patterns.
        ClickListener two1 = new ClickListener(view, context, R.id.two, 38000, two, irManager, con, aBoolean);
        view.findViewById(R.id.two).setOnClickListener(two1);

        // 3

        String three = "884, 806, 1742, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1664, 884, 806, 910, 98800";

        // A single 26-value block with no repeat, ending 98800. Short and repeated patterns are
        // both passed the same way, so ClickListener gets no separate repeat count.
        ClickListener thr = new ClickListener(view, context, R.id.three, 38000, three, irManager, con, aBoolean);
        view.findViewById(R.id.three).setOnClickListener(thr);

        // 4

        String four = "850, 825, 850, 825, 1675, 825, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1625, 1675, 825, 825, 96875";

        // A single 24-value block at 39000, ending 96875.
        ClickListener four1 = new ClickListener(view, context, R.id.four, 39000, four, irManager, con, aBoolean);
        view.findViewById(R.id.four).setOnClickListener(four1);

        // 5

        String five = "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1690, 910, 82472, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 1690, 1716, 1690, 884, 99762";

        // Two blocks ending 82472 and 99762.
        ClickListener five1 = new ClickListener(view, context, R.id.five, 38000, five, irManager, con, aBoolean);
        view.findViewById(R.id.five).setOnClickListener(five1);

        // 6

        String six = "884, 780, 884, 780, 1742, 806, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 884, 780, 858, 1690, 884, 780, 1742, 98150";

        // A single 24-value block ending 98150.
        ClickListener six1 = new ClickListener(view, context, R.id.six, 38000, six, irManager, con, aBoolean);
        view.findViewById(R.id.six).setOnClickListener(six1);

        // 7

        String seven = "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 884, 806, 884, 806, 884, 99606";

        // A single 26-value block ending 99606.
        ClickListener seven1 = new ClickListener(view, context, R.id.seven, 38000, seven, irManager, con, aBoolean);
        view.findViewById(R.id.seven).setOnClickListener(seven1);

        // 8

        String eight = "884, 806, 884, 806, 1742, 858, 884, 806, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 858, 884, 806, 858, 99762";

        // A single block ending 99762.
        ClickListener eight1 = new ClickListener(view, context, R.id.eight, 38000, eight, irManager, con, aBoolean);
        view.findViewById(R.id.eight).setOnClickListener(eight1);

        // 9

        String nine = "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 850, 800, 825, 1650, 1675, 825, 825, 1650, 850, 96400";

        // A single 24-value block at 39000, ending 96400.
        ClickListener nine1 = new ClickListener(view, context, R.id.nine, 39000, nine, irManager, con, aBoolean);
        view.findViewById(R.id.nine).setOnClickListener(nine1);

        //  Menu

        String menu = "884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 858, 1690, 884, 806, 884, 806, 1742, 1690, 884, 806, 884," +
                " 82472, 884, 806, 884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 858, 1690, 884, 806, 884, 806, 1742, 1690, 884, 806, 884, 99762";

        // The literal is split across two lines after "884,"; the leading space in the second
        // piece keeps the ", " separator, so the joined string reads "884, 82472".
        ClickListener menu1 = new ClickListener(view, context, R.id.Menu, 38000, menu, irManager, con, aBoolean);
        view.findViewById(R.id.Menu).setOnClickListener(menu1);

        // Navigate Down

        String navDown = "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1716, 1742, 832, 884, 832, 884, 832, 858, 1716, 884, 82472," +
                " 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1716, 1742, 832, 884, 832, 884, 832, 858, 1716, 884, 99762";

        // Four 12-value pieces form two identical 24-value blocks, ending 82472 and 99762.
        ClickListener navDo = new ClickListener(view, context, R.id.Navigate_Down, 38000, navDown, irManager, con, aBoolean);
        view.findViewById(R.id.Navigate_Down).setOnClickListener(navDo);

        // Navigate Left

        String navLeft = "850, 800, 850, 800, 1675, 800, 850, 800, 850, 800, 850, 800," +
                " 850, 800, 825, 1625, 1675, 800, 850, 800, 825, 1625, 850, 79850, 850," +
                " 800, 850, 800, 1675, 800, 850, 800, 850, 800, 850, 800, 850, 800," +
                " 825, 1625, 1675, 800, 850, 800, 825, 1625, 850, 96550";

        // The line breaks fall mid-block ("79850, 850," then " 800"). The joined string is still
        // two blocks, ending 79850 and 96550, because each piece ends with a comma and the next
        // begins with a space.
        ClickListener navLe = new ClickListener(view, context, R.id.Navigate_Left, 39000, navLeft, irManager, con, aBoolean);
        view.findViewById(R.id.Navigate_Left).setOnClickListener(navLe);

        // Navigate Up

        String navUp = "884, 806, 1742, 832, 884, 806, 884, 806, 884, 806, 884, 806, 858, 1716, 1742, 832, 884, 806, 884, 806, 884, 806, 858, 99606";

        // A single block, no repeat, ending 99606, at 38000.
        ClickListener navU = new ClickListener(view, context, R.id.Navigate_Up, 38000, navUp, irManager, con, aBoolean);
        view.findViewById(R.id.Navigate_Up).setOnClickListener(navU);

        // Navigate Right

        String navigateright = "850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1625, 1650, 850, 850, 825, 850, 825, 825, 80575, 850, 825, 1650, 850, 850, 825, 850, 825, 850, 825, 850, 825, 850, 825, 825, 1625, 1650, 850, 850, 825, 850, 825, 825, 96400";

        // Two blocks at 39000, ending 80575 and 96400, in one unsplit literal.
        ClickListener navR = new ClickListener(view, context, R.id.Navigate_Right, 39000, navigateright, irManager, con, aBoolean);
        view.findViewById(R.id.Navigate_Right).setOnClickListener(navR);

        //  Last

        String last = "884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1690, 1742, 832, 884, 832, 858, 1690, 1716, 83226," +
                " 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1690, 1742, 832, 884, 832, 858, 1690, 1716, 99606";

        // Two blocks of 22 values each, ending 83226 and 99606.
        ClickListener last1 = new ClickListener(view, context, R.id.Last, 38000, last, irManager, con, aBoolean);
        view.findViewById(R.id.Last).setOnClickListener(last1);

        //  Input

        String input = "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832," +
                " 884, 1664, 884, 832, 884, 832, 1742, 832, 884, 832, 858, 82550," +
                " 884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832," +
                " 884, 1664, 884, 832, 884, 832, 1742, 832, 884, 832, 858, 98800";

        // Two blocks ending 82550 and 98800.
        ClickListener input1 = new ClickListener(view, context, R.id.Input, 38000, input, irManager, con, aBoolean);
        view.findViewById(R.id.Input).setOnClickListener(input1);

        // Exit

        String exit = "416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 9698, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 416, 1248, 416, 1248, 416, 1248, 416, 1248, 416, 99762";

        // Same value layout as Select: only 416 and 1248, apart from a 9698 in the middle and the
        // final 99762.
        ClickListener exit1 = new ClickListener(view, context, R.id.Exit, 38000, exit, irManager, con, aBoolean);
        view.findViewById(R.id.Exit).setOnClickListener(exit1);

        // Volume UP

        String volUp = "884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1716, 858, 884, 832, 884, 832, 858, 83226, 884, 832, 1716, 858, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832, 858, 1690, 1716, 858, 884, 832, 884, 832, 858, 99606";

        // Two blocks ending 83226 and 99606 in one literal.
        ClickListener volU = new ClickListener(view, context, R.id.Volume_Up, 38000, volUp, irManager, con, aBoolean);
        view.findViewById(R.id.Volume_Up).setOnClickListener(volU);

        // VOLUME DOWN

        String volDown = "850, 800, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800," +
                " 850, 800, 825, 1700, 1675, 825, 850, 800, 825, 1700, 850, 80600," +
                " 850, 800, 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800," +
                " 850, 800, 825, 1700, 1675, 825, 850, 800, 825, 1700, 850, 97500";

        // Two blocks at 39000, ending 80600 and 97500; the split pieces rely on the same
        // comma-then-space joining as the other multi-line strings.
        ClickListener volD = new ClickListener(view, context, R.id.Volume_Down, 39000, volDown, irManager, con, aBoolean);
        view.findViewById(R.id.Volume_Down).setOnClickListener(volD);


        // Mute

        String mute = "884, 832, 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 884, 832, 884, 1664, 884, 832, 1742, 1664, 884, 81692, 884, 832," +
                " 884, 832, 1742, 832, 884, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 884, 1664, 884, 832, 1742, 1664, 884, 98800";

        // The first line holds 14 values, not 12, so the split does not line up with the blocks.
        // The joined string is still two identical blocks, ending 81692 and 98800.
        ClickListener mut = new ClickListener(view, context, R.id.Mute, 38000, mute, irManager, con, aBoolean);
        view.findViewById(R.id.Mute).setOnClickListener(mut);

        // Channel UP

        String chUp = "884, 832, 1716, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1716, 1716, 832, 884, 832, 884, 832, 884, 832, 858, 82810," +
                " 884, 832, 1716, 832, 884, 832, 884, 832, 884, 832, 884, 832," +
                " 858, 1716, 1716, 832, 884, 832, 884, 832, 884, 832, 858, 99112";

        // Two blocks ending 82810 and 99112.
        ClickListener chU = new ClickListener(view, context, R.id.Channel_Up, 38000, chUp, irManager, con, aBoolean);
        view.findViewById(R.id.Channel_Up).setOnClickListener(chU);

        // Channel Down

        String chDown = "850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800," +
                " 825, 1625, 1675, 825, 850, 800, 850, 800, 825, 1625, 850, 79725," +
                " 850, 800, 1675, 825, 850, 800, 850, 800, 850, 800, 850, 800," +
                " 825, 1625, 1675, 825, 850, 800, 850, 800, 825, 1625, 850, 96400";

        // Last of the seven 39000 buttons; two blocks ending 79725 and 96400.
        ClickListener chD = new ClickListener(view, context, R.id.Channel_Down, 39000, chDown, irManager, con, aBoolean);
        view.findViewById(R.id.Channel_Down).setOnClickListener(chD);


        // The fragment manager places this view into the container; the listeners stay bound to
        // its child buttons for as long as the view exists.
        return view;
    }
}
