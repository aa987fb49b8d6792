/*
 * Finds TVs on the local network in two ways and lists them, then connects to the one the user
 * taps. The connect SDK's DiscoveryManager reports devices to onDeviceAdded, and an NSD helper
 * browses _viziocast._tcp and reports resolved services to onNsdServiceResolved. Both paths wrap
 * the device in a DeviceItem, add it to the shared devices list 2 s later on the main thread,
 * notify the adapter and call updateStatus. A tap picks a connection path from the row's
 * lowercased service ID, or from its model name when that lookup throws. Most paths end in
 * deviceListener.onDeviceReady, which hands the device to DeviceManager, leaves infrared mode and
 * finishes. The IR button opens IRSearchActivity instead.
 */
package com.quasanor.tclrokutvremote.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.tclrokutvremote.R;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import app.remote2.ItemClickSupport;
import app.remote2.RemoteRouter;

import device.ConnectableDevice;
import device.DeviceListener;

import adapters.DeviceAdapter;

import models.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import lg.connectsdk.discovery.DiscoveryManager;
import lg.connectsdk.discovery.DiscoveryManagerListener;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.command.ServiceCommandError;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;
import lg.nsdhelper.NsdHelper;
import lg.nsdhelper.NsdListener;
import lg.nsdhelper.NsdService;

import tvsetup.AndroidTvPairingListener;
import tvsetup.VizioPairingListener;

public class SearchActivity extends AppCompatActivity implements DiscoveryManagerListener {

    private Button irButton;
    private TextView devicesText;
    private ProgressDialog progressDialog;
    /**
     * Nothing shown here sets this. When it is non-null, onStop clears it and dismisses the
     * progress dialog.
     */
    private String pendingTarget = null;
    /**
     * This same list instance is given to DeviceAdapter, so a row's position is its index here.
     * Adds happen only in the runnables posted to the main looper.
     */
    private ArrayList<DeviceItem> devices=new ArrayList<DeviceItem>();
    private TextView titleText;
    private RecyclerView devicesList;
    private ImageButton closeButton;
    private ProgressBar progressBar;
    /**
     * Rebuilt on each tap of an mDNS Vizio row.
     */
    ServiceDescription serviceDescription;
    NsdHelper nsdHelper;
    private DeviceAdapter deviceAdapter;

    /**
     * The helper takes nsdListener as it stands at this call, so onCreate assigns that field
     * before calling here. Auto-resolve is turned on so that found services go on to
     * onNsdServiceResolved, which is the only callback that adds rows.
     */
    private void startNsdDiscovery() {
        nsdHelper = new NsdHelper(SearchActivity.this, nsdListener);

        nsdHelper.setLogEnabled(true);
        nsdHelper.setAutoResolveEnabled(true);
        nsdHelper.setDiscoveryTimeout(10);
        nsdHelper.registerService("Chat", "_http._tcp.");
        nsdHelper.startDiscovery("_viziocast._tcp.");
    }

    /**
     * Only delegates to the default back handling; the close button also comes here.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    // IRSearchActivity sends CLOSE_SEARCH once a brand is chosen, so this screen closes too.
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

         titleText=(TextView) findViewById(R.id.tv_title);
         devicesList=(RecyclerView) findViewById(R.id.recycler_devices);
         closeButton=(ImageButton) findViewById(R.id.btn_close);
         progressBar=(ProgressBar) findViewById(R.id.progressBar);
         irButton=(Button) findViewById(R.id.btn_ir);
         devicesText=(TextView) findViewById(R.id.tv_devices);
        // Unregistered in onDestroy.
        registerReceiver(closeReceiver, new IntentFilter("CLOSE_SEARCH"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  onBackPressed();
            }
        });


        irButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  startActivity(new Intent(SearchActivity.this, IRSearchActivity.class));
            }
        });


        // The adapter reads the devices list directly, so adding to that list and calling
        // notifyDataSetChanged is enough to show a new row.
        deviceAdapter =new DeviceAdapter(this,devices);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        devicesList.setLayoutManager(layoutManager);
        devicesList.setAdapter(deviceAdapter);

        ItemClickSupport.from(devicesList).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // If getServiceId throws (for example on a null ID), the model name is
                        // used instead. For rows built from NSD results, the model name holds the
                        // service type.
                        String check="";
                        try
                        {
                            check= devices.get(position).device.getServiceId().toLowerCase();
                        }catch(Exception ie)
                        {
                            check= devices.get(position).device.getModelName().toLowerCase();
                        }

                        Log.v(">>>>>checkItem",">>>>"+check);

                        // Labels are lowercase because check was lowercased, so a service ID such
                        // as "webOS TV, DLNA" matches "webos tv, dlna". Any string without a case
                        // does nothing on tap.
                        switch(check)
                        {

                            case "webos tv, dlna":
                            case "webos tv, samsungtv":
                            case "webos tv":
                            case "samsungtv":
                                // The listener is attached before connect so that no ready or
                                // pairing callback is missed. PIN_CODE pairing leads to
                                // onPairingRequired, which shows the PIN dialog.
                                devices.get(position).device.addListener(deviceListener);
                                devices.get(position).device.setPairingCode(DeviceService.PairingType.PIN_CODE);
                                devices.get(position).device.connect();
                                break;
                            case "firetv":
                                // As in the device list: the first tap shows the tutorial, later
                                // ones connect over ADB.
                                if (!AppPrefs.getInstance(SearchActivity.this).getBoolean("fireTVTutorial")) {
                                    startActivity(new Intent(SearchActivity.this, FireTVTutorialActivity.class));
                                    AppPrefs.getInstance(SearchActivity.this).putBoolean("fireTVTutorial", true);
                                } else {
                                    FireTvController.getInstance(SearchActivity.this).ensureKeyFiles();
                                    FireTvController.getInstance(SearchActivity.this)
                                            .connect(devices.get(position).device.getIpAddress());
                                    deviceListener.onDeviceReady(devices.get(position).device);
                                }
                                break;
                            case "androidtv2":
                            case "androidtv":
                                // Android TV goes through androidTvListener. Readiness then
                                // arrives via its showRemote, not via deviceListener directly.
                                devices.get(position).device.addListener(androidTvListener);
                                devices.get(position).device.setPairingCode(null);
                                devices.get(position).device.connect();
                                break;
                            case "roku":
                            case "vizio":
                            {
                                // These devices connect with no pairing type and report straight
                                // to deviceListener.
                                devices.get(position).device.addListener(deviceListener);
                                devices.get(position).device.setPairingCode(null);
                                devices.get(position).device.connect();
                            }
                            break;
                            case "._viziocast._tcp":
                            {
                                // Devices found over mDNS are rebuilt as Vizio services before connecting
                                serviceDescription=new ServiceDescription("Vizio","1",devices.get(position).device.getIpAddress());
                                // The details are read from the old device before the device is
                                // replaced below; reversing the order would read from the new
                                // device.
                                serviceDescription.setFriendlyName(devices.get(position).device.getFriendlyName());
                                serviceDescription.setModelName(devices.get(position).device.getModelName());
                                serviceDescription.setModelNumber(devices.get(position).device.getModelName());
                                serviceDescription.setModelDescription("check");
                                serviceDescription.setServiceID("Vizio");
                                serviceDescription.setDevice(devices.get(position).device.getFriendlyName());

                                DeviceItem checkItem=new DeviceItem();
                                checkItem.friendlyName=devices.get(position).device.getFriendlyName();
                                checkItem.modelName=devices.get(position).device.getModelName();
                                checkItem.ipAddress=devices.get(position).device.getIpAddress();
                                checkItem.device=new ConnectableDevice(checkItem.ipAddress,checkItem.friendlyName,checkItem.modelName,checkItem.modelName);

                                // Replaces the row's device in place, so the list keeps the same
                                // row, which now points at the rebuilt device.
                                devices.get(position).device=new ConnectableDevice(serviceDescription);



                                // The Vizio service is added by hand, and only then are the
                                // listener attached and the connection started.
                                VizioService vizioService=new VizioService(serviceDescription,new ServiceConfig(serviceDescription));


                                devices.get(position).device.addService(vizioService);
                                devices.get(position).device.addListener(deviceListener);
                                devices.get(position).device.connect();


                            }
                            break;
                        }


                    }
                }
        );
        

        // init must come before startDiscoveryManager, which calls getInstance.
        DiscoveryManager.init(getApplicationContext());
        startDiscoveryManager();


        // Assigned before startNsdDiscovery below, which passes this field to the helper.
        nsdListener=new NsdListener() {
            @Override
            public void onNsdDiscoveryFinished() {
                Log.v(">>>>onNsd",">>>onNsdDiscoveryFinished");
            }
            @Override
            public void onNsdError(String serviceName, int errorCode, String message) {
                Log.v(">>>>onNsd",">>>onNsdError");
            }
            @Override
            public void onNsdRegistered(NsdService service) {
                Log.v(">>>>onNsd",">>>onNsdRegistered");
            }
            @Override
            public void onNsdServiceFound(NsdService service) {
                Log.v(">>>>>onNsd",""+service.getHostName());
            }
            @Override
            public void onNsdServiceLost(NsdService service) {
                Log.v(">>>>onNsd",">>>onNsdServiceLost");
            }
            @Override
            public void onNsdServiceResolved(NsdService service) {
                Log.v(">>>>>onNsdResolved", service.getType() +":"+service.getHostIp());

                // The row's model name is the NSD service type, which is what the click handler's
                // "._viziocast._tcp" case is written against.
                final DeviceItem item=new DeviceItem();
                item.friendlyName=service.getName();
                item.modelName=service.getType();
                item.ipAddress=service.getHostIp();
                item.device=new ConnectableDevice(item.ipAddress,item.friendlyName,item.modelName,item.modelName);

                Log.v(">>>>connect",">>>"+item.friendlyName+service.getHostName());

                // Runs on the main looper 2000 ms later, so list and UI changes stay on the UI
                // thread. There is no duplicate check: a service resolved twice gives two rows.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        devices.add(item);
                        deviceAdapter.notifyDataSetChanged();
                        updateStatus();
                    }
                },2000);



            }
        };
        startNsdDiscovery();
    }

 public void onDestroy()
 {
     super.onDestroy();
     unregisterReceiver(closeReceiver);
     // Detaching before stop means no onDeviceAdded call reaches a destroyed activity.
     DiscoveryManager.getInstance().removeListener(SearchActivity.this);
     DiscoveryManager.getInstance().stop();
 }


    /**
     * Shared by the webOS/Samsung, Fire TV, Roku/Vizio and mDNS Vizio paths, and by
     * androidTvListener through showRemote. Only onDeviceReady and onPairingRequired do more than
     * log.
     */
    DeviceListener deviceListener=new DeviceListener() {
        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
            Log.v(">>>>>checkItem","onCapabilityUpdated");

            Toast.makeText(SearchActivity.this, "onDeviceReady",Toast.LENGTH_LONG);
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            Log.v(">>>>>checkItem","onConnectionFailed");

            Toast.makeText(SearchActivity.this, "onDeviceReady",Toast.LENGTH_LONG);
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            Log.v(">>>>>checkItem","onDeviceDisconnected");

            Toast.makeText(SearchActivity.this, "onDeviceReady",Toast.LENGTH_LONG);
        }

        @Override
        public void onDeviceReady(ConnectableDevice device) {
            Log.v(">>>>>checkItem","onDeviceReady");

            Toast.makeText(SearchActivity.this, "onDeviceReady",Toast.LENGTH_LONG);
            // The shell rebuilds its menu for this device when it resumes.
            DeviceManager.getInstance(SearchActivity.this).setDevice(device);
            // A Samsung's remote is connected as the device list's Samsung listener does.
            if (DeviceManager.getInstance(SearchActivity.this).isSamsungTv()) {
                // Extra step for Samsung only: a second connection is opened with the device's
                // address, key and model name.
                RemoteRouter.getInstance(SearchActivity.this).connect(device.getIpAddress(), device.getKey(), device.getModelName());
            }
            // A network TV replaces an infrared brand chosen before, on the next launch too.
            AppPrefs.getInstance(SearchActivity.this).putBoolean("lastModeIR", false);
            // Both flags are set before finish(), so they are already in place when the screen
            // below resumes.
            DeviceManager.getInstance(SearchActivity.this).pendingConnect = true;
            DeviceManager.getInstance(SearchActivity.this).irMode = false;
            finish();
        }

        @Override
        public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
            Log.v(">>>>>checkItem","onPairingRequired");
            Toast.makeText(SearchActivity.this, "onDeviceReady",Toast.LENGTH_LONG);
            // The PIN dialog of the device list; its remote is not used here.
            new VizioPairingListener(SearchActivity.this, SearchActivity.this, getSupportFragmentManager())
                    .onPairingRequired(device, service, pairingType);
        }
    };



    // Android TV pairs as in the device list (the TV's code); once its remote connects, the device
    // is handed to the shell.
    AndroidTvPairingListener androidTvListener = new AndroidTvPairingListener(this, this, getSupportFragmentManager()) {
        @Override
        public void showRemote(ConnectableDevice device) {
            deviceListener.onDeviceReady(device);
        }
    };

    /**
     * Left null until onCreate assigns it; startNsdDiscovery must not run earlier.
     */
    NsdListener nsdListener;

    /**
     * Keeps the SDK's own device object, so the click handler connects through the services that
     * discovery found.
     */
    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {

        final  DeviceItem item=new DeviceItem();
        item.friendlyName=device.getFriendlyName();
        item.modelName=device.getModelName();
        item.ipAddress=device.getIpAddress();
        item.device=device;

        Log.v(">>>>connect",">>>"+item.ipAddress);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                devices.add(item);
                deviceAdapter.notifyDataSetChanged();
                updateStatus();
            }
        },2000);
    }

    /**
     * Removal, update and failure are ignored, so a row stays listed once added.
     */
    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (pendingTarget != null) {
            pendingTarget = null;
            dismissProgressDialog();
        }
    }

    /**
     * With 3 devices, for example, "(devices)" becomes "3" and the spinner is hidden; with 0, the
     * searching text and spinner show. It is only called after an add, so the count shown never
     * drops.
     */
    public void updateStatus()
    {
        if(devices.size()==0) {
            titleText.setText(getString(R.string.searching));
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            titleText.setText(getString(R.string.founddevices).replace("(devices)", ""+devices.size()));
            progressBar.setVisibility(View.GONE);
        }
    }

    public void dismissProgressDialog()
    {
        // The dialog is nulled after dismissing, so a second call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The listener is added before start so that onDeviceAdded receives every device found.
     * PairingLevel ON lets devices that need pairing be reported.
     */
    public void startDiscoveryManager()
    {
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().addListener(SearchActivity.this);
        DiscoveryManager.getInstance().start();
    }






}
