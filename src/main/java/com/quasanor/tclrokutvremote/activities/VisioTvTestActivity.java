/*
 * Test screen that builds a Vizio device by hand for a fixed address, stores it through
 * DeviceRegistry, and drives it with three buttons. Connect attaches deviceListener and starts the
 * connection. When pairing is required, that listener keeps the VizioService it is given. The send
 * button passes a typed PIN to that service, and the check button sends volume up. Until pairing
 * has supplied the service, both return without doing anything. The layout is shared with
 * activity_fire_test.
 */
package com.quasanor.tclrokutvremote.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.quasanor.tclrokutvremote.R;

import device.ConnectableDevice;
import device.DeviceListener;
import device.DeviceRegistry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.VizioService;
import lg.connectsdk.service.capability.VizioKeyCode;
import lg.connectsdk.service.command.ServiceCommandError;
import lg.connectsdk.service.config.ServiceConfig;
import lg.connectsdk.service.config.ServiceDescription;

import org.json.JSONObject;

public class VisioTvTestActivity extends AppCompatActivity {

    ConnectableDevice device;
    ServiceDescription description;
    DeviceListener deviceListener;
    VizioService vizioService;
    DeviceService deviceService;
    /**
     * Maps a device key to its JSON form; this is the map handed to storeDevices.
     */
    Map<String,JSONObject> deviceInfo=new ConcurrentHashMap<String,JSONObject>();
    /**
     * Keyed by service name and passed to toJson, so the JSON includes this device's services.
     */
    Map<String,DeviceService> deviceServices=new ConcurrentHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_test);

        // The descriptive fields below all carry the same fixed text; only the service ID marks
        // this as Vizio.
        description=new ServiceDescription("Vizio","1","192.168.0.102");

        description.setFriendlyName("check");
        description.setModelName("check");
        description.setModelNumber("check");
        description.setModelDescription("check");
        description.setUUID("check");
        description.setServiceID("Vizio");
        description.setDevice("check");


        // A plain DeviceService, not a VizioService, so vizioService stays null until
        // onPairingRequired supplies one.
        deviceService=new DeviceService(description,new ServiceConfig(description));

        deviceServices.put(deviceService.getServiceName(),deviceService);



        device=new ConnectableDevice(description);
        device.addService(deviceService);
        // The key is read after addService, so the JSON snapshot includes the added service.
        deviceInfo.put(device.getKey(),device.toJson(deviceServices));
        DeviceRegistry deviceRegistry=new DeviceRegistry(this);
        deviceRegistry.addDevice(device.getKey());



        // This log runs after addDevice but before storeDevices, so it shows the registry before
        // the JSON map is written.
        Log.v(">>>Visioget",">>>"+deviceRegistry.getStoredDevices());
        deviceRegistry.storeDevices(deviceInfo);
        Log.v(">>>Visio",">>>"+deviceInfo.toString());



         // Only onPairingRequired changes state; the other callbacks just log.
         deviceListener=new DeviceListener() {
            @Override
            public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
                Log.v(">>>Visio",">>>onCapabilityUpdated");
            }

            @Override
            public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
                Log.v(">>>Visio",">>>onConnectionFailed");
            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice device) {
                Log.v(">>>Visio",">>>onDeviceDisconnected");
            }

            @Override
            public void onDeviceReady(ConnectableDevice device) {
                Log.v(">>>Visio",">>>onDeviceReady");
            }

            @Override
            public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
                Log.v(">>>Visio",">>>onPairingRequired");
                // Any other service type leaves vizioService as it was, so the buttons stay inert.
                if (service instanceof VizioService) {
                    vizioService = (VizioService) service;
                }
            }
        };

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText=(EditText) findViewById(R.id.text);
                if (vizioService == null) {
                    return;
                }
                // The PIN is trimmed, so stray spaces typed around it are not sent.
                vizioService.sendPairingKey(editText.getText().toString().trim());

            }
        });

        findViewById(R.id.connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is attached first so that the pairing callback is caught. No
                // pairing type is set before connecting.
                device.addListener(deviceListener);
                device.setPairingCode(null);
                device.connect();

            }
        });

        findViewById(R.id.check_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vizioService == null) {
                    return;
                }
                // Sends one volume-up key with no response listener.
                vizioService.sendVizeoKeyCode(VizioKeyCode.VOLUME_UP,null);
            }
        });


    }
}
