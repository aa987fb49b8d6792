/*
 * Shows the apps of the connected TV in a grid and opens them on click; onCreateView picks the
 * behaviour by device type. When DeviceManager reports isRoku(), loadApps fetches /query/apps over
 * HTTP, parseAppList turns the reply into Channel items, the UI thread shows them, and clicks call
 * launchApp. When it reports isFireTv(), a second layout switches mode between installed apps and
 * the store catalogues that loadItems reads from XML resources. The APPS_LIST receiver matches a
 * package list against those catalogues to fill myApps. In both branches a click opens
 * PremiumActivity unless PremiumManager reports premium.
 */
package app.remote;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppsAdapter;
import app.adapters.ChannelsAdapter;
import app.models.Channel;
import app.models.ListItem;
import app.models.StoreApp;
import app.remote2.CommandQueue;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import app.remote2.ItemClickSupport;
import app.remote2.PremiumManager;
import app.remote2.ScreenUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.PremiumActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppsFragment extends Fragment {
    /**
     * Used only in the isRoku() branch; parseAppList replaces it on each reply, and the click
     * handler indexes it by grid position.
     */
    private ArrayList<Channel> storeApps = new ArrayList<>();
    private Button storeAppsButton;
    private Context context;
    private Button myAppsButton;
    private RecyclerView recyclerView;
    private ChannelsAdapter storeAdapter;
    private AppsAdapter listAdapter;
    /**
     * 0 shows myApps and 1 shows storeItems; the click handler and the APPS_LIST receiver both
     * branch on it.
     */
    private int mode = 0;
    /**
     * Holds only catalogue items, so it stays empty until loadItems has run and a package list has
     * been received.
     */
    private ArrayList<ListItem> myApps = new ArrayList<>();
    /**
     * Built by loadItems: each category heading followed by that category's StoreApp entries.
     */
    private ArrayList<ListItem> storeItems = new ArrayList<>();
    /**
     * Parallel to categoryXmlIds: loadItems loops to categoryXmlIds.length and reads the name at
     * the same index, so both arrays need the same length and order.
     */
    private String[] categoryNames = {"Business", "Education", "Games", "Movies & TV", "Shopping", "Sports & Fitness", "Utilities"};
    private int[] categoryXmlIds = { R.xml.business, R.xml.education, R.xml.games, R.xml.moviestv, R.xml.shopping, R.xml.sportsfitness, R.xml.utilities };
    private StoreApp pendingItem = null;
    private GridLayoutManager layoutManager;
    /**
     * Grid column count, set in onCreateView and passed to every AppsAdapter.
     */
    private int spanCount = 0;

    public static AppsFragment newInstance() {
        AppsFragment fragment = new AppsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so parseAppList, which runs off the main thread, can reach the Activity; onDetach
        // clears it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channels, container, false);
        // Two columns by default and three when ScreenUtils reports a diagonal above 6.7; exactly
        // 6.7 still gives two.
        this.spanCount = 2;
        if (ScreenUtils.getScreenDiagonal(getActivity()) > 6.7){
            this.spanCount = 3;
        }
        // For any other device type, the fragment_channels view is returned with no layout manager
        // or data.
        if (DeviceManager.getInstance(getActivity()).isRoku()){
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_channels);
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
            ItemClickSupport.from(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    if (PremiumManager.getInstance().isPremium(getActivity())) {
                        // position indexes storeApps directly, the list the ChannelsAdapter was
                        // built from.
                        launchApp(storeApps.get(position).id);
                    } else {
                        startActivity(new Intent(getActivity(), PremiumActivity.class));
                    }
                }
            });
            // Returns at once; the grid fills later, when the HTTP reply has been parsed.
            loadApps();
        }else if (DeviceManager.getInstance(getActivity()).isFireTv()){
            // Replaces the view inflated above with the layout that holds the two mode buttons.
            rootView = inflater.inflate(R.layout.fragment_apps, container, false);
            myAppsButton = (Button) rootView.findViewById(R.id.btn_my_apps);
            myAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the cached myApps first, then asks for a fresh package list; the reply
                    // comes through appsListReceiver, which refreshes the grid only while mode is
                    // still 0.
                    refreshMyApps();
                    myAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                    storeAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                    mode = 0;
                    FireTvController.getInstance(getActivity()).sendText("pm list packages -3\n");
                }
            });
            storeAppsButton = (Button) rootView.findViewById(R.id.btn_store_apps);
            storeAppsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myAppsButton.setBackground(getResources().getDrawable(android.R.color.transparent));
                    storeAppsButton.setBackground(getResources().getDrawable(R.drawable.firetv_back_apps_btn));
                    // Re-reads the catalogues from resources on every tap before showing them.
                    showStoreApps();
                    mode = 1;
                }
            });
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            recyclerView.setHasFixedSize(true);
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
            // Reconnects only when isDisconnected() says so, before any key or command below is
            // sent.
            if (FireTvController.getInstance(getContext()).isDisconnected()){
                FireTvController.getInstance(getContext()).reconnect();
            }
            FireTvController.getInstance(getContext()).sendOkKey();
            // On a new fragment myApps is still empty, so mode 0 starts with a blank grid until
            // the receiver fills it.
            refreshMyApps();
            ItemClickSupport.from(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Cas pentru lista aplicatiilor din Store
                    if (mode == 1) {
                        // Rejects positions outside storeItems, including -1
                        // (RecyclerView.NO_POSITION).
                        if (position != -1 && position < storeItems.size() && position >= 0) {
                            if (PremiumManager.getInstance().isPremium(getActivity())) {
                                // Category headings are plain ListItems, so tapping one does
                                // nothing.
                                if (storeItems.get(position) instanceof StoreApp) {
                                    // Sends a view command carrying the item's asin, then switches
                                    // the bottom navigation to the remote item.
                                    FireTvController.getInstance(getActivity()).sendText("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + ((StoreApp) storeItems.get(position)).asin + "\n");
                                    BottomNavigationView view = (BottomNavigationView) getActivity().findViewById(R.id.bottom_view);
                                    view.setSelectedItemId(R.id.remote);
                                }
                            } else {
                                startActivity(new Intent(getActivity(), PremiumActivity.class));
                            }
                        }
                    } else {
                        // Same guard, but against myApps, because mode 0 shows that list.
                        if (position != -1 && position < myApps.size() && position >= 0) {
                            if (PremiumManager.getInstance().isPremium(getActivity())) {
                                if (myApps.get(position) instanceof StoreApp) {
                                    FireTvController.getInstance(getActivity()).sendText("am start -a android.intent.action.VIEW -d amzn://apps/android?asin=" + ((StoreApp) myApps.get(position)).asin + "\n");
                                    BottomNavigationView view = (BottomNavigationView) getActivity().findViewById(R.id.bottom_view);
                                    view.setSelectedItemId(R.id.remote);
                                }
                            } else {
                                startActivity(new Intent(getActivity(), PremiumActivity.class));
                            }
                        }
                    }
                 }
            });
            // Catalogues are loaded before the package list request below, because the receiver
            // matches reply lines only against storeItems.
            loadItems();
            FireTvController.getInstance(getActivity()).sendText("pm list packages -3\n");
            // Registered on the Activity only in this branch; onDestroy unregisters it under the
            // same isFireTv() check.
            getActivity().registerReceiver(appsListReceiver, new IntentFilter("APPS_LIST"));
        }
        return rootView;
    }

    /**
     * Takes the package list from the apps extra of an APPS_LIST broadcast and rebuilds myApps
     * from it.
     */
    BroadcastReceiver appsListReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<ListItem> myAppsLocal = new ArrayList<ListItem>();
            // Example: package:com.a and package:com.b on two lines become the entries com.a and
            // com.b.
            String[] contents = intent.getExtras().getString("apps").replace("package:", "").split("\n");
            // Walks storeItems rather than the reply, so myApps keeps catalogue order and holds
            // only apps found in a catalogue.
            for (ListItem o : storeItems) {
                if (o instanceof StoreApp){
                    for (String item: contents){
                        if (item.replace(" ", "").contains(((StoreApp) o).packageName)){
                            // Keeps one entry per catalogue item even when several lines match it.
                            if (!myAppsLocal.contains(o))
                                myAppsLocal.add(o);
                        }
                    }
                }
            }
            // Swapped in whole, so the grid never sees a half-built list.
            myApps = myAppsLocal;
            // In mode 1 the store list stays on screen, and the new myApps appears on the next
            // my-apps tap.
            if (mode == 0) {
                refreshMyApps();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.bumptech.glide.Glide.get(getContext()).clearMemory();
        // Uses the same condition as the registration in onCreateView, so the receiver is
        // unregistered only where it was registered; the menu key is sent after that.
        if (DeviceManager.getInstance(getActivity()).isFireTv() == true) {
            getActivity().unregisterReceiver(appsListReceiver);
            FireTvController.getInstance(getContext()).sendMenuKey();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // parseAppList checks this for null, so a reply that arrives after detach skips the UI
        // update.
        this.context = null;
    }

    public void launchApp(String id) {
        // Does nothing when no device is selected or when its address is null or empty.
        if (DeviceManager.getInstance(getActivity()).getDevice() == null) return;
        String host = DeviceManager.getInstance(getActivity()).getDevice().getIpAddress();
        if (host != null && host.length() > 0) {
            // id is the Channel id parsed from the app list reply.
            CommandQueue.getInstance().launchChannel(host, id);
        }
    }

    public void loadApps() {
        if (DeviceManager.getInstance(getActivity()).getDevice() == null) return;
        String host = DeviceManager.getInstance(getActivity()).getDevice().getIpAddress();
        if (host != null && host.length() > 0) {
            // Uses OkHttp from Lollipop on; older releases go through RequestTask.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("http://" + host + ":" + Integer.getInteger("tv.roku.port", 8060) + "/query/apps")
                        .build();
                // enqueue runs the call on OkHttp worker threads, so both callbacks run off the
                // main thread.
                client.newCall(request).enqueue(new Callback() {
                                         @Override
                                         public void onFailure(Call call, IOException e) {

                                         }

                                         @Override
                                         public void onResponse(Call call, Response response) throws IOException {
                                             ResponseBody body = response.body();
                                             // Replies outside the 2xx range are dropped and the
                                             // grid stays as it was.
                                             if (response.isSuccessful()) parseAppList(body.string());
                                         }
                                     }
                );
            } else {
                new AppsFragment.RequestTask().execute("http://" + host + ":" + Integer.getInteger("tv.roku.port", 8060) + "/query/apps");
            }
        } else {
            // With no address, the user gets a long toast and no request is made.
            Toast.makeText(getContext(), getString(R.string.noroku), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the store catalogues into storeItems: each category's name as a heading, then one
     * StoreApp per <app name=".." package=".." asin=".."/> of its catalogue.
     */
    public void loadItems() {
        // Built in a local list and assigned at the end, so storeItems is never seen half filled.
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        for (int i = 0; i < categoryXmlIds.length; i++) {
            ListItem category = new ListItem();
            // Plain ListItem heading; the click handlers skip it because it is not a StoreApp.
            category.name = categoryNames[i];
            items.add(category);
            XmlResourceParser parser = getResources().getXml(categoryXmlIds[i]);
            try {
                // next() moves past START_DOCUMENT before the first check; an attribute missing
                // from a tag comes back null.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("app")) {
                        StoreApp app = new StoreApp();
                        app.name = parser.getAttributeValue(null, "name");
                        app.packageName = parser.getAttributeValue(null, "package");
                        app.asin = parser.getAttributeValue(null, "asin");
                        items.add(app);
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the resource parser whether or not parsing failed.
                parser.close();
            }
        }
        storeItems = items;
    }

    public void refreshMyApps() {
        // Builds a new adapter on myApps each time, so the grid shows the list as it stands at the
        // call.
        listAdapter = new AppsAdapter(myApps, layoutManager, spanCount);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    public void parseAppList(String xml) {
        // A new list for each reply; clicks read whichever list was assigned last.
        storeApps = new ArrayList<Channel>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    // Example: an app element with id 12 and text Name yields a Channel with id 12
                    // and name Name.
                    if (xpp.getName().equals("app")) {
                        Channel item = new Channel();
                        String id = xpp.getAttributeValue(null, "id");
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // which the next() below steps past.
                        String name = xpp.nextText();
                        item.id = id;
                        item.name = name;
                        storeApps.add(item);
                    }
                }
                xpp.next();
            }
        } catch (Throwable t) {
            // Any parse error keeps the channels read so far, and they are still shown below.
            t.printStackTrace();
        }

        // Read once into a local, so onDetach clearing the field between the check and the cast
        // cannot cause a null cast.
        Context current = context;
        if (current != null) {
            ((Activity) current).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    storeAdapter = new ChannelsAdapter(getActivity(), storeApps);
                    recyclerView.setAdapter(storeAdapter);
                }
            });
        }
    }

    public void showStoreApps(){
        loadItems();
        // The store view puts headings and StoreApps in one adapter.
        listAdapter = new AppsAdapter(storeItems, layoutManager, spanCount);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Pre-Lollipop path; onPostExecute runs on the main thread and passes only a non-empty result
     * to parseAppList.
     */
    public class RequestTask extends AsyncTask<String, String, String> {
        RequestTask() {
        }

        @Override
        public String doInBackground(String... param) {

            return "";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.length() > 0) {
                parseAppList(result);
            }
        }
    }


}
