/*
 * Screen for receiving books over Wi-Fi. It shows either a Wi-Fi-off panel or an on panel with the
 * address to open in a browser, and it owns the upload list that the transfer callback's tasks
 * change on the main thread. A connectivity receiver registered in onCreate is given this
 * activity. showServiceOn starts a server thread, while showServiceOff and onDestroy stop the
 * server. The preference WIFI_SEND_BOOK is set when the server starts, and stop is only called
 * while it is set, clearing it first.
 */
package com.belderix.iydwifideliverybook;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.StoragePaths;

import java.util.ArrayList;

public class WifiDeliveryBookActivity extends IydBaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private ImageView wifiOnImage;
    private Button settingButton;
    private LinearLayout wifiOnLayout;
    private LinearLayout wifiOffLayout;

    private TextView sendAddressView;

    NetworkInfo networkInfo;

    ListView bookListView;

    /**
     * Shared with the adapter at creation. Only main-thread tasks posted by WifiTransferCallback
     * change it, and each then calls setBooks.
     */
    ArrayList<BookEntry> bookList;

    BookListAdapter bookAdapter;

    private WifiManager wifiManager;

    private BroadcastReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wifi_delivery_layout);
        initView();
        registerNetworkReceiver();
        bindListeners();
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.wifi_delivery_back);
        titleView = (TextView) findViewById(R.id.wifi_delivery_title);
        wifiOnImage = (ImageView) findViewById(R.id.wifi_on_image);
        wifiOnLayout = (LinearLayout) findViewById(R.id.wifi_on_linearlayout);
        wifiOffLayout = (LinearLayout) findViewById(R.id.wifi_off_linearlayout);
        bookListView = (ListView) findViewById(R.id.wifi_delivery_list);
        settingButton = (Button) findViewById(R.id.wifi_setting_button);
        sendAddressView = (TextView) findViewById(R.id.wifi_send_address);
        bookList = new ArrayList<>();
        bookAdapter = new BookListAdapter(IydBaseApplication.instance, bookList);
        bookListView.setAdapter(bookAdapter);
        // The BookServer is created here, but serving begins only when showServiceOn calls
        // startServer.
        server = new BookServer(this);
        putItemTag("wifiDeliveryBook", R.id.wifi_delivery_back, "wifi_delivery_back");
        putItemTag("wifiDeliveryBook", R.id.wifi_setting_button, "wifi_setting_button");
    }

    private void bindListeners() {
        backButton.setOnClickListener(new WifiBackClickListener(this));
        settingButton.setOnClickListener(new WifiSettingClickListener(this));
    }

    /**
     * Waiting state: the address panel without the list. Each call starts a new ServerThread
     * through startServer.
     */
    final void showServiceOn() {
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // The Wi-Fi interface's IPv4 address as an int, formatted below by ipToString.
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        wifiOnLayout.setVisibility(View.VISIBLE);
        wifiOffLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.str_wifi_service_on));
        wifiOnImage.setVisibility(View.VISIBLE);
        bookListView.setVisibility(View.GONE);
        String ipText = ipToString(ipAddress);
        sendAddressView.setText("http : //" + ipText + ":23456");
        startServer();
    }

    /**
     * Stops the server only when the preference shows it was started, so a repeated call does not
     * stop it again.
     */
    final void showServiceOff() {
        if (Prefs.getBoolean(SPKey.WIFI_SEND_BOOK, false)) {
            Prefs.putBoolean(SPKey.WIFI_SEND_BOOK, false);
            if (server != null) {
                server.stop();
            }
        }
        titleView.setText(getString(R.string.str_wifi_service_off));
        wifiOnLayout.setVisibility(View.GONE);
        wifiOffLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Upload state: the same address panel, but with the list shown and the image hidden. It does
     * not start the server.
     */
    final void showDelivering() {
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        wifiOnLayout.setVisibility(View.VISIBLE);
        wifiOffLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.str_wifi_deliverring));
        wifiOnImage.setVisibility(View.GONE);
        bookListView.setVisibility(View.VISIBLE);
        String ipText = ipToString(ipAddress);
        sendAddressView.setText("http://" + ipText + ":23456");
    }

    /**
     * Listens for connectivity changes; the receiver is given this activity.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new WifiStateReceiver(this);
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkIntentFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // Same stop logic as showServiceOff, so leaving the screen stops a running server.
        if (Prefs.getBoolean(SPKey.WIFI_SEND_BOOK, false)) {
            Prefs.putBoolean(SPKey.WIFI_SEND_BOOK, false);
            if (server != null) {
                server.stop();
            }
        }
    }

    BookServer server;

    /**
     * Set to true by WifiTransferCallback.onClientDisconnected, which runs when the page asks for
     * the book list.
     */
    boolean transferring = false;

    private final String cacheSuffix = ".iydCache";

    DeliveryListener transferCallback = new WifiTransferCallback(this);

    public void startServer() {
        // The flag is set before the thread starts, so showServiceOff and
        // unregisterNetworkReceiver know to stop the server.
        Prefs.putBoolean(SPKey.WIFI_SEND_BOOK, true);
        ServerThread serverThread = new ServerThread(this);
        serverThread.start();
    }

    public static String ipToString(int ip) {
        return ((ip >> 0 & 0xff) + "." +
                (ip >> 8 & 0xff) + "." +
                (ip >> 16 & 0xff) + "." +
                (ip >> 24 & 0xff));
    }

    public void sendDeleteNotice(String bookName) {
        // The events carry the full path in the books directory rather than the bare name.
        bookName = StoragePaths.getWifiBooksDir() + bookName;
        mEvent.post(new BookImportEvent(bookName, true, getClass()));
        mEvent.post(new ShelfCancelEvent());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops the server before the activity is torn down.
        unregisterNetworkReceiver();
        super.onDestroy();
    }

}
