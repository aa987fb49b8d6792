/*
 * Builds a remote-control screen as a Fragment. onCreateView inflates a layout, gets the infrared
 * service and attaches a separate ClickListener to each button. Every listener receives the same
 * inflated view, application context, IR manager, host activity and host flag. It also receives
 * the button's id, the value 38095 and a comma-separated string of numbers that differs per
 * button. Shared setup in RepeatedCode runs first, then the host flag is computed, and only after
 * that are the listeners built, so each one sees the final flag.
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

public class TCLTV4 extends Fragment  {

    View view;
    /**
     * Holds this fragment so it can be passed to RepeatedCode below; inside onCreateView it is the
     * same as writing this.
     */
    Fragment fragment = this;
    Context context;
    int x=0;
    Cursor cursor;
    SQLiteDatabase db;
    String first;
    // true when hosted by LgActivity
    Boolean mBoolean=false;
    String activity;
    private ViewPager viewPager;
    private ConsumerIrManager irManager;
    private DatabaseHelper mDbHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself, and attaching it here as well would fail. Every findViewById below searches this
        // view, so each id must exist in this layout; otherwise the call returns null and
        // setOnClickListener throws.
        view=inflater.inflate(R.layout.fragment_tcltvremote,container,false);

         // getActivity() is non-null while onCreateView runs, because the fragment is attached at
         // this point. The manager is fetched once and handed to every listener instead of being
         // looked up on each click.
         irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        // The application context is kept rather than the activity, so listeners holding it do not
        // keep the activity alive.
        context=getActivity().getBaseContext().getApplicationContext();
        // The check below compares the simple class name, not the class itself. It therefore
        // matches any host whose class is named exactly LgActivity, whatever its package.
        activity = getActivity().getClass().getSimpleName();
        FragmentActivity wifiActivity = getActivity();
        // RepeatedCode gets the view, the host name, this fragment and the host activity. sameCode
        // runs before any of the listeners below are attached, so if it sets listeners on the same
        // ids, the ones below replace them.
        RepeatedCode repeatedCode=new RepeatedCode(view,activity,fragment,wifiActivity);
        repeatedCode.sameCode();
        // The flag must be set before the listeners are built. Each ClickListener receives the
        // Boolean value when it is constructed, and Boolean is immutable, so changing mBoolean
        // afterwards would not reach listeners already created. Hosted in LgActivity, every
        // listener gets true; in any other activity, every listener gets false.
        if (activity.equals("LgActivity")){
            mBoolean=true;
        }
        // Every button follows one pattern: find the view by id, then attach a ClickListener that
        // carries the same id again, the shared 38095 value and a number string. Apart from the
        // id, the string is the only argument that differs between buttons. To add a button, add
        // its id to the layout and copy one of these lines.
        view.findViewById(R.id.Last).setOnClickListener(new ClickListener(view,context,R.id.Last,38095,"884, 780, 884, 780, 1742, 780, 884, 832, 884, 780, 884, 780, 884, 806, 884, 1586, 1742, 1586, 884, 780, 858, 780, 858, 84396, 884, 780, 884, 754, 1742, 780, 884, 780, 884, 780, 884, 780, 884, 806, 884, 1586, 1742, 1586, 884, 754, 858, 780, 858, 98696",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.zero).setOnClickListener(new ClickListener(view,context,R.id.zero,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 91858",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.one).setOnClickListener(new ClickListener(view,context,R.id.one,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 884, 91156",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.two).setOnClickListener(new ClickListener(view,context,R.id.two,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 1742, 92092",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.six).setOnClickListener(new ClickListener(view,context,R.id.six,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 884, 884, 1742, 91858",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.four).setOnClickListener(new ClickListener(view,context,R.id.four,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 1742, 884, 884, 91858",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Mute).setOnClickListener(new ClickListener(view,context,R.id.Mute,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 884, 884, 1742, 1742, 884, 91156",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.eight).setOnClickListener(new ClickListener(view,context,R.id.eight,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 1742, 884, 884, 884, 884, 91832",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Volume_Up).setOnClickListener(new ClickListener(view,context,R.id.Volume_Up,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 1742, 884, 884, 884, 884, 884, 884, 92066",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Channel_Up).setOnClickListener(new ClickListener(view,context,R.id.Channel_Up,38095,"884, 884, 884, 884, 1742, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1742, 1742, 1742, 884, 884, 1742, 91832",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.three).setOnClickListener(new ClickListener(view,context,R.id.three,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 884, 884, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.seven).setOnClickListener(new ClickListener(view,context,R.id.seven,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.five).setOnClickListener(new ClickListener(view,context,R.id.five,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 1794, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Power).setOnClickListener(new ClickListener(view,context,R.id.Power,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 884, 884, 1794, 884, 884, 92040",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.nine).setOnClickListener(new ClickListener(view,context,R.id.nine,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 884, 884, 1794, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Guide).setOnClickListener(new ClickListener(view,context,R.id.Guide,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 884, 884, 1794, 884, 884, 1794, 884, 91156",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Navigate_Right).setOnClickListener(new ClickListener(view,context,R.id.Navigate_Right,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 884, 884, 884, 884, 884, 884, 92066",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Volume_Down).setOnClickListener(new ClickListener(view,context,R.id.Volume_Down,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 884, 884, 884, 884, 1794, 884, 91156",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Navigate_Left).setOnClickListener(new ClickListener(view,context,R.id.Navigate_Left,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 884, 884, 884, 884, 1794, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Menu).setOnClickListener(new ClickListener(view,context,R.id.Menu,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 884, 884, 1794, 1794, 92040",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Navigate_Up).setOnClickListener(new ClickListener(view,context,R.id.Navigate_Up,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 1794, 884, 884, 1794, 91858",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Navigate_Down).setOnClickListener(new ClickListener(view,context,R.id.Navigate_Down,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 1794, 1794, 1794, 884, 91156",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Channel_Down).setOnClickListener(new ClickListener(view,context,R.id.Channel_Down,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 1794, 1794, 1794, 1794, 884, 91182",irManager,wifiActivity,mBoolean));
        view.findViewById(R.id.Input).setOnClickListener(new ClickListener(view,context,R.id.Input,38095,"884, 884, 884, 884, 1794, 884, 884, 884, 884, 884, 884, 884, 884, 1794, 884, 884, 884, 884, 1794, 884, 884, 884, 884, 92040",irManager,wifiActivity,mBoolean));
        // Select is wired last, and its string is passed as-is like every other. Whatever format
        // ClickListener expects therefore applies to it equally.
        view.findViewById(R.id.Select).setOnClickListener(new ClickListener(view,context,R.id.Select,38095,"936, 806, 1742, 832, 884, 832, 884, 832, 832, 910, 884, 858, 884, 858, 884, 1664, 1794, 806, 884, 1690, 1768, 98696",irManager,wifiActivity,mBoolean));

        // Returning the inflated view hands it to the framework. Returning null would leave the
        // fragment with no UI, and the listeners above would sit on a view that is never shown.
        return view;
    }




}
