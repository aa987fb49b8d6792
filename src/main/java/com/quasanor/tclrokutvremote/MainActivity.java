/*
 * Shows a device list by adding DeviceListFragment to container_a the first time the activity is
 * created.
 */
package com.quasanor.tclrokutvremote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tvsetup.DeviceListFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DeviceListFragment mv = new DeviceListFragment();
        ft.add(R.id.container_a, mv);
        ft.commit();
    }
}
