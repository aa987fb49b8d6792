/*
 * Lists devices found by DiscoveryManager in a RecyclerView and starts a connection when one is
 * tapped. onCreateView builds five DeviceListener instances, binds the adapter to the shared
 * devices list, then initialises discovery and starts it with this fragment as listener;
 * onDestroyView removes the listener and stops discovery. Each onDeviceAdded appends a DeviceItem
 * two seconds later on the main thread and refreshes the title through updateStatus. A tap turns
 * the item's service id or model name into a lowercase key, and the matching case decides which
 * listener and pairing type the device gets before connect(), while "firetv" goes to
 * FireTvController instead.
 */
package tvsetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.NetworkRemoteFragment;
import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import app.remote2.ItemClickSupport;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.FireTVTutorialActivity;
import com.quasanor.tclrokutvremote.activities.IRSearchActivity;

import device.ConnectableDevice;
import device.DeviceListener;

import java.util.ArrayList;

import lg.connectsdk.discovery.DiscoveryManager;
import lg.connectsdk.discovery.DiscoveryManagerListener;
import lg.connectsdk.service.DeviceService;
import lg.connectsdk.service.command.ServiceCommandError;

import adapters.DeviceAdapter;

import models.DeviceItem;

public class DeviceListFragment extends Fragment implements DiscoveryManagerListener {

    private TextView titleView;
    private RecyclerView devicesList;
    private ImageButton closeButton;
    private Button irButton;

    private ProgressBar progressBar;
    /**
     * Passed to the adapter; this fragment appends to it in onDeviceAdded and removes nothing.
     */
    private ArrayList<DeviceItem> devices = new ArrayList<DeviceItem>();
    private DeviceAdapter adapter;
    private DeviceListViewModel viewModel;
    private TextView devicesCountView;

    /**
     * Built once per onCreateView and reused for every tap, so tapping the same device again
     * passes the same listener instance to addListener.
     */
    private DeviceListener vizioListener, androidTvListener, webosListener,
            rokuListener, samsungListener;

    public void updateStatus()
    {
        // With no devices the title shows the searching text and the spinner stays visible;
        // otherwise "(devices)" in the string is replaced by the count, so three items turn it
        // into "3" and the spinner is hidden.
        if (devices.size() == 0)
        {
            titleView.setText(getString(R.string.searching));
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            titleView.setText(getActivity().getString(R.string.founddevices).replace("(devices)", ""+devices.size()));
            progressBar.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c, container, false);
        titleView = view.findViewById(R.id.tv_title);
        devicesList = view.findViewById(R.id.recycler_devices);
        closeButton = view.findViewById(R.id.btn_close);
        progressBar = view.findViewById(R.id.progressBar);
        irButton = view.findViewById(R.id.btn_ir);
        devicesCountView = view.findViewById(R.id.tv_devices);
        // Each listener gets the activity as both context and activity, plus the activity's
        // support fragment manager rather than this fragment's child manager.
        vizioListener = new VizioPairingListener(getActivity(), getActivity(),
                getActivity().getSupportFragmentManager());

        androidTvListener = new AndroidTvPairingListener(getActivity(), getActivity(),
                getActivity().getSupportFragmentManager());

        webosListener = new WebOsPairingListener(getActivity(), getActivity(),
                getActivity().getSupportFragmentManager());

        rokuListener = new ConnectedDeviceListener(getActivity(), getActivity(),
                getActivity().getSupportFragmentManager());

        samsungListener = new SamsungPairingListener(getActivity(), getActivity(),
                getActivity().getSupportFragmentManager());


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        irButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IR search screen as a separate activity; the list stays in place
                // underneath.
                getActivity().startActivity(new Intent(getActivity(), IRSearchActivity.class));
            }
        });
        adapter = new DeviceAdapter(getActivity(), devices);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        devicesList.setLayoutManager(manager);
        devicesList.setAdapter(adapter);

        ItemClickSupport.from(devicesList).setOnItemClickListener( new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The item name is getServiceId() in lower case; when getServiceId() is null, getModelName() in lower case is used;
                // when both are null it stays "unknown", which no case matches, so the tap does
                // nothing.
                String itemName = "unknown";
                try {
                    if ( devices.get(position).device.getServiceId() == null)
                        throw new Exception("Service names are null");
                    itemName = devices.get(position).device.getServiceId().toLowerCase();
                } catch (Exception ex) {
                    String modelName = devices.get(position).device.getModelName();
                    if ( modelName != null) {
                        itemName = modelName.toLowerCase();
                    }
                }
                Log.v(">>>>web>>", itemName);
                // For example a service id of "WebOS TV, DLNA" becomes "webos tv, dlna" and takes
                // the first case; any key not listed falls through the switch with no effect.
                switch (itemName) {
                    case "webos tv, dlna":
                    case "webos tv, samsungtv":
                    case "webos tv":
                    {
                        // On each branch the listener is attached before connect(), so the connect
                        // callbacks reach it.
                        devices.get(position).device.addListener(webosListener);
                        // PIN_CODE is set before connecting; WebOsPairingListener shows its code
                        // dialog for PIN_CODE and MIXED.
                        devices.get(position).device.setPairingCode(DeviceService.PairingType.PIN_CODE);
                        devices.get(position).device.connect();
                        Log.v(">>>>web>>", "webos tv");
                    } break;
                    case "roku":{
                        devices.get(position).device.addListener(rokuListener);
                        // A null pairing type fits ConnectedDeviceListener, which reacts only to
                        // onDeviceReady.
                        devices.get(position).device.setPairingCode(null);
                        devices.get(position).device.connect();

                    } break;
                    case "vizio":
                        // VizioPairingListener is attached with no pairing type set.
                        devices.get(position).device.addListener(vizioListener);
                        devices.get(position).device.setPairingCode(null);
                        devices.get(position).device.connect();
                        break;
                    // Older and newer keys share this branch;
                    // AndroidTvPairingListener.isAndroidTv2 later tells them apart by
                    // getServiceId(), so a key taken from the model name because getServiceId()
                    // was null is treated as the older protocol.
                    case "androidtv2":
                    case "._androidtvremote2._tcp":
                    case "androidtv":
                    case "._androidtvremote._tcp":
                    {
                        devices.get(position).device.addListener(androidTvListener);
                        devices.get(position).device.setPairingCode(null);
                        devices.get(position).device.connect();
                    }
                    break;
                    case "samsungtv": {
                        devices.get(position).device.setPairingCode(DeviceService.PairingType.PIN_CODE);
                        devices.get(position).device.addListener(samsungListener);
                        devices.get(position).device.connect();
                        Log.v(">>model", ">>"+devices.get(position).device.getModelName());
                    } break;

                    case "firetv":{
                        // The first tap on a "firetv" item only opens the tutorial and saves the
                        // flag; no connection is made until a later tap.
                        if (!AppPrefs.getInstance(getActivity()).getBoolean("fireTVTutorial"))
                        {
                            getActivity().startActivity(new Intent(getActivity(),
                                    FireTVTutorialActivity.class));
                            AppPrefs.getInstance(getActivity()).putBoolean("fireTVTutorial", true);
                        }
                        else {
                            // Later taps store the device, call ensureKeyFiles before connecting
                            // by IP, and show NetworkRemoteFragment at once without waiting for a
                            // connection result.
                            DeviceManager.getInstance(getActivity()).setDevice(devices.get(position).device);
                            FireTvController.getInstance(getActivity()).ensureKeyFiles();
                            FireTvController.getInstance(getActivity())
                                    .connect(devices.get(position).device.getIpAddress());
                            NetworkRemoteFragment remoteFragment = new NetworkRemoteFragment();
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.container_a, remoteFragment)
                                    .commit();
                        }
                    } break;
                }
            }
        });

        // init() must run before startDiscovery(), which works through getInstance().
        DiscoveryManager.init(getActivity());
        startDiscovery();


        return view;
    }


    @Override
    public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
        final DeviceItem item = new DeviceItem();
        item.id = device.getId();
        item.friendlyName = device.getFriendlyName();
        item.modelName = device.getModelName();
        item.ipAddress = device.getIpAddress();
        item.device = device;
        Log.v(">>>>connect", ">>>"+ item.ipAddress+">>>"+item.device.getServiceId());
        // The item is built at once but appended after 2000 ms on the main looper, so list changes
        // and adapter notifications happen on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                devices.add(item);
                adapter.notifyDataSetChanged();
                // The delayed runnable can run after the view or activity is gone, when
                // getString() or getActivity() can fail; such failures are dropped here.
                try {
                    updateStatus();
                } catch (Exception ex) {
                }
            }
        }, 2000);



    }
    /**
     * Updates, removals and failures are ignored, so a device stays listed once added.
     */
    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so text posted to it from elsewhere in that
        // activity replaces the title until updateStatus runs again.
        viewModel = new ViewModelProvider(getActivity()).get(DeviceListViewModel.class);
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<CharSequence>() {
            @Override
            public void onChanged(CharSequence charSequence) {
                titleView.setText(charSequence);
            }
        });
    }



    @Override
    public void onDestroyView() {
        // The listener is removed before stop(), so no new onDeviceAdded arrives for a destroyed
        // view; runnables already posted still run.
        DiscoveryManager.getInstance().removeListener(this);
        DiscoveryManager.getInstance().stop();
        super.onDestroyView();
    }

    public void startDiscovery() {
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        // The listener is added before start(), so devices found straight away are reported to
        // this fragment.
        DiscoveryManager.getInstance().addListener(this);

        DiscoveryManager.getInstance().start();
    }
}
