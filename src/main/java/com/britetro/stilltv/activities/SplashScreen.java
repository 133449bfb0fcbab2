/*
 * Runs the start-up login screen. Once permissions are granted, initDevice settles on a device
 * address, listens for connectivity changes and fetches remote config. Login then goes one of two
 * ways: an active code sent through the app's own request queue, or a username and password
 * checked by loginAccount through Retrofit. A successful account login stores the user's details
 * in Prefs. checkOnExpiration then either starts a once-a-day download of all channels, movies,
 * series and their categories, or opens MainActivity directly. Throughout, showLoading and
 * showLoginForm swap between a progress bar and the form.
 */
package com.britetro.stilltv.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.britetro.stilltv.R;

import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActiveCodeCallback;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.BaseActivity;
import unnamed.CallbackWrapper;
import unnamed.CacheViewModel;
import unnamed.ConnectivityReceiver;
import unnamed.Injector;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import unnamed.ApiViewModel;
import unnamed.MovieItem;
import unnamed.MoviesViewModel;
import unnamed.PermissionHelper;
import unnamed.Prefs;
import unnamed.RemoteConfigFetchListener;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.ResultCombiner;
import unnamed.RetrofitClient;
import unnamed.SeriesItem;
import unnamed.SeriesViewModel;
import unnamed.SettingsViewModel;
import unnamed.StreamCategory;
import unnamed.SyncObserver;
import unnamed.VodViewModel;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class SplashScreen extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {

    public static final int UNSET_ID = 0;

    /**
     * Device address as a colon-separated hex string; initDevice sets it from Prefs or picks a new
     * one, and it is shown on screen and sent with an active code.
     */
    public String macAddress;

    @Inject
    public ViewModelFactory viewModelFactory;

    public ApiViewModel loginViewModel;

    public CacheViewModel channelViewModel;

    public MoviesViewModel categoryViewModel;

    public CacheViewModel streamViewModel;

    public VodViewModel vodViewModel;

    public SeriesViewModel seriesViewModel;

    public SettingsViewModel settingsViewModel;

    public ConnectivityReceiver connectivityReceiver;

    @BindView(R.id.radioSex)
    public RadioGroup radioSexGroup;
    @BindView(R.id.tv_mac_address)
    public TextView tvMacAddress;
    @BindView(R.id.proceed)
    public ProgressBar mLoading;
    @BindView(R.id.username_edit_box)
    public EditText usernameEditBox;
    @BindView(R.id.password_edit_box)
    public EditText passwordEditBox;
    @BindView(R.id.message_textview)
    public TextView messageTxtView;
    @BindView(R.id.login_form)
    public ConstraintLayout act_layout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        Injector.inject(this);

        // viewModelFactory is filled by Injector.inject above; without it these providers could
        // not build the view models.
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(ApiViewModel.class);
        channelViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
        categoryViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesViewModel.class);
        // The provider keys view models by class within this activity, so streamViewModel is the
        // same CacheViewModel instance as channelViewModel.
        streamViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
        seriesViewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        vodViewModel = new ViewModelProvider(this, viewModelFactory).get(VodViewModel.class);
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);

//---------------------------- Permission request And initialize layout-----------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From Android M on, initDevice waits for onRequestPermissionsResult after the
            // request. Older releases grant permissions at install, so there initDevice runs at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED});
            } else {
                PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED});
            }
        } else {
            initDevice();
        }
//--------------------------End Permission request And initialize layout----------------------------------
    }

    @OnClick(R.id.okButton)
    public void startActivate() {
        // The loading text is shown first for both choices. If neither radio button is checked, or
        // the active code box is empty, nothing else happens and only this text changes.
        showMessage(getResources().getString(R.string.loading));
        switch (radioSexGroup.getCheckedRadioButtonId()) {
            case R.id.active_code_button:
                if (!usernameEditBox.getText().toString().trim().isEmpty()) {
                    showLoading();
                    // The trimmed code is stored, then read back from Prefs for the request, so a
                    // later launch can refill the box through fillActiveCodeAndProceed.
                    Prefs.putString("Active code", usernameEditBox.getText().toString().trim());
                    Map<String, String> verifyCodeParams = new HashMap<>();
                    verifyCodeParams.put("request", "login");
                    verifyCodeParams.put("activeCode", Prefs.getString("Active code"));
                    verifyCodeParams.put("mac", macAddress);
                    // Creates the shared Retrofit client lazily if no earlier code path has done
                    // so.
                    if (RetrofitClient.instance == null) {
                        RetrofitClient.instance = new RetrofitClient();
                    }
                    String activeCodeHost = Prefs.getString("ACTIVE_CODE_HOST");
                    ActiveCodeCallback productsCallback = new ActiveCodeCallback(this);
                    // Build the verification request with every parameter added once per key
                    Request.Builder builder = new Request.Builder(activeCodeHost);
                    // queryParameters maps each key to a list of values, and a value is added only
                    // if not already present. The source map holds one value per key, so every
                    // list here ends up with a single entry, e.g. request -> [login].
                    for (Map.Entry<String, String> entry : verifyCodeParams.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        List<String> values = (List<String>) builder.queryParameters.get(key);
                        if (values == null) {
                            values = new ArrayList<>();
                            builder.queryParameters.put(key, values);
                        }
                        if (!values.contains(value)) {
                            values.add(value);
                        }
                    }
                    builder.priority = 3;
                    Request request = new Request(builder);
                    // The reply reaches ActiveCodeCallback, which holds this activity, through the
                    // CallbackWrapper set as the request's response listener.
                    CallbackWrapper callbackWrapper = new CallbackWrapper(productsCallback);
                    request.responseType = 4;
                    request.responseListener = callbackWrapper;
                    RequestQueue.getInstance().addRequest(request);
                }
                break;
            case R.id.account_button:
                    // Credentials are saved, with activation_type set to true and runOnStartUp to
                    // false, before loginAccount starts; each editor commit is synchronous.
                    Prefs.putString("username", usernameEditBox.getText().toString().trim());
                    Prefs.putString("password", passwordEditBox.getText().toString().trim());
                Prefs.editor.putBoolean("activation_type", true);
                Prefs.editor.commit();
                    Prefs.editor.putBoolean("runOnStartUp", false);
                    Prefs.editor.commit();
                    showLoading();
                    loginAccount();
                break;
        }
    }

//------------------------------ Initialize device info -------------------------------------
    public final void initDevice() {

        // Prefs.preferences and Prefs.editor must be set here, before any Prefs read or write
        // below; mode 0 keeps the file private to this app.
        Prefs.editor = (Prefs.preferences = getSharedPreferences("user_info", 0)).edit();

        // A stored address wins, so the device keeps one address across launches; only when none
        // is stored is a new one picked and saved.
        if (Prefs.getString("mac_address").length() != 0) {
            macAddress = Prefs.getString("mac_address");
        } else {

            String mac_address= "02:00:00:00:00:00";
            String mac1 = getNewMacAddress();
            String mac2 = getOldMacAddress();
            // Order of choice: on Android R and later, a random address. Otherwise the wlan0
            // address, then eth0, then the fixed default if both readers returned it. Both readers
            // run even when the random branch is taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mac_address = getRandomMacAddress();
            } else if (!mac1.equals("02:00:00:00:00:00")) {
                mac_address=mac1;
            } else if (!mac2.equals("02:00:00:00:00:00")) {
                mac_address=mac2;
            }

            macAddress = mac_address;
            Prefs.putString("mac_address", macAddress);
        }
        tvMacAddress.setText(macAddress);

        // Registered here and unregistered in onStop, which checks whether connectivityReceiver is
        // non-null.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, filter);

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote config may be fetched again after 60 seconds at the soonest. The listener gets
        // this activity and the config instance once fetch and activation finish.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new RemoteConfigFetchListener(this, firebaseRemoteConfig));
    }
//----------------------------- Initialize device info -----------------------------------------

    private String getNewMacAddress() {
        // Scans every network interface for one named wlan0, ignoring case. The default string
        // comes back if none is found, if it has no hardware address, or if listing fails.
        String interfaceName = "wlan0";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Masking with 0xFF turns a negative byte into 0-255 before formatting, and
                    // single digits get a leading zero: bytes 0x0A and -1 become "0a" and "ff",
                    // joined as "0a:ff".
                    String hex = Integer.toHexString(aMac & 0xFF);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    buf.append(hex + ":");
                }

                // Removes the colon appended after the last byte; an empty address array leaves an
                // empty string.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return "02:00:00:00:00:00";
    }

    private String getOldMacAddress() {
        // Same scan and formatting as getNewMacAddress, but for the interface named eth0.
        String interfaceName = "eth0";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    String hex = Integer.toHexString(aMac & 0xFF);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    buf.append(hex + ":");
                }

                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return "02:00:00:00:00:00";
    }

    private String getRandomMacAddress() {
        // Six random bytes, with the lowest bit of the first byte cleared so the address is
        // unicast under the IEEE 802 layout; e.g. a first byte 0x37 becomes 0x36.
        final byte[] macAddr = new byte[6];
        new Random().nextBytes(macAddr);
        macAddr[0] = (byte) (macAddr[0] & (byte) 254);

        StringBuilder buf = new StringBuilder(18);
        for (byte b : macAddr) {
            if (buf.length() > 0) {
                buf.append(":");
            }
            // %02x prints a Byte as an unsigned two-digit hex value, so -1 becomes "ff". A colon
            // goes before every byte but the first, giving 17 characters in all.
            buf.append(String.format("%02x", b));
        }
        return buf.toString();
    }

    //----------------------------- Activate Login Account -----------------------------------------
    public final void loginAccount() {
        // Asynchronous: enqueue returns at once, and the callback below runs later on the main
        // thread, where it may touch views.
        Map<String,String> loginParams = ApiParams.loginParams();
        Call<ApiResponse> login = RetrofitClient.getInstance().create(ApiService.class).login(loginParams);

        login.enqueue(new Callback<ApiResponse>() {
            @Override
            public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // An empty body is treated like a network failure.
                if (response.body() == null) {
                    Toast.makeText(SplashScreen.this, getString(R.string.not_online), Toast.LENGTH_SHORT).show();
                    showLoginForm();
                    return;
                }
                final String statusActivated = "Active";
                final String statusDisabled = "Disabled";
                final String statusBanned = "Banned";
                final String statusExpired = "Expired";

                // A result of "1" means the account was found, and only then is the status
                // checked. A status that matches none of the four cases leaves the screen as it
                // is.
                if (response.body().getUserInfo().getResult().equals("1")) {
                    switch (response.body().getUserInfo().getStatus()) {
                        case statusDisabled:
                            showMessage(getResources().getString(R.string.activate_disabled));
                            showLoginForm();
                            break;
                        case statusBanned:
                            showMessage(getResources().getString(R.string.activate_banned));
                            showLoginForm();
                            break;
                        case statusExpired:
                            showMessage(getResources().getString(R.string.activate_expired));
                            showLoginForm();
                            break;
                        case statusActivated:
                            // Save user info
                            Prefs.putString("status", response.body().getUserInfo().getStatus());
                            Prefs.putString("username", response.body().getUserInfo().getUsername());
                            Prefs.putString("password", response.body().getUserInfo().getPassword());
                            Prefs.putString("message", response.body().getUserInfo().getMessage());
                            // serverUrl and timeZone are stored in static fields, not in saved
                            // preferences, so they last only as long as the process.
                            Prefs.serverUrl = response.body().getServerInfo().getUrl();
                            // The zone the on-demand screen reads the archive times in.
                            Prefs.timeZone = response.body().getServerInfo().getTimezone();
                            // An empty expiry date stores "Forever" and leaves exp_date_long as it
                            // was. Otherwise both the readable form and the raw seconds value are
                            // stored.
                            if (response.body().getUserInfo().getExpDate().equals("")) {
                                Prefs.putString("exp_date", "Forever");
                            } else {
                                Prefs.putString("exp_date", formatTimestamp(response.body().getUserInfo().getExpDate()));
                                Prefs.putString("exp_date_long", response.body().getUserInfo().getExpDate());
                            }
                            Prefs.putString("created_at", formatTimestamp(response.body().getUserInfo().getCreatedAt()));
                            Prefs.putString("created_at_long", response.body().getUserInfo().getCreatedAt());
                            // "0" maps to "no"; any other value, including an empty one, maps to
                            // "yes".
                            Prefs.putString("is_trial", response.body().getUserInfo().isTrial().equals("0") ? "no" : "yes");

                            checkOnExpiration();
                            break;
                    }
                } else {
                    showMessage(getResources().getString(R.string.account_notexist));
                    showLoginForm();
                }
            }

            @Override
            public final void onFailure(Call<ApiResponse> call, Throwable t) {
                // No answer (no network, a timeout): as with an empty answer, the form comes back.
                t.getLocalizedMessage();
                Toast.makeText(SplashScreen.this, getString(R.string.not_online), Toast.LENGTH_SHORT).show();
                showLoginForm();
            }
        });
    }
//---------------------------- End Activate Login Account---------------------------------

    public static String formatTimestamp(String timestamp) {
        // timestamp is whole seconds since the epoch as a decimal string, multiplied by 1000 for
        // milliseconds, so "90" becomes 90000 ms. The date is printed as year/month/day in the
        // device's default time zone. A non-numeric string throws NumberFormatException.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000);
        return dateFormat.format(calendar.getTime());
    }

    // Reloads all content at most once a day, otherwise opens the main screen
    private void checkOnExpiration(){
        // DEFAULT_UPDATE_KEY holds the time at which the next sync falls due; it reads as 0 when
        // never stored, so the first login always syncs.
        Date today = new Date();
        long todayLong = today.getTime();
        long dateFetched = Prefs.preferences.getLong("DEFAULT_UPDATE_KEY", 0);
        if (todayLong > dateFetched) {
            // One day ahead: 24 * 60 * 60 * 1000 = 86,400,000 ms. The new due time is committed
            // before the sync begins.
            long nextUpdate = todayLong + 1 * 24 * 60 * 60 * 1000;
            Prefs.editor.putLong("DEFAULT_UPDATE_KEY", nextUpdate);
            Prefs.editor.commit();

            ApiService service = RetrofitClient.getInstance().create(ApiService.class);
            Observable<List<LiveChannel>> channels = service.getLiveStreams(ApiParams.action("get_live_streams"));
            Observable<List<LiveCategory>> categories = service.getLiveCategories(ApiParams.action("get_live_categories"));
            Observable<List<MovieItem>> movies = service.getVodStreams(ApiParams.action("get_vod_streams"));
            Observable<List<StreamCategory>> vodCategories = service.getVodCategories(ApiParams.action("get_vod_categories"));
            Observable<List<SeriesItem>> series = service.getSeries(ApiParams.action("get_series"));
            Observable<List<StreamCategory>> seriesCategories = service.getSeriesCategories(ApiParams.action("get_series_categories"));
            // zip emits once, after each of the six requests has delivered its first list, and
            // passes them to ResultCombiner. The requests are subscribed on the io scheduler, and
            // the result goes to SyncObserver on the main thread.
            Observable.zip(channels, categories, movies, vodCategories, series, seriesCategories,new ResultCombiner(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SyncObserver(this));
        } else {
            // Not yet due: the download is skipped and the main screen opens, and this screen
            // closes so Back does not return to it.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public final void showLoginForm() {
        // showLoginForm and showLoading are opposites: each makes one of the progress bar and the
        // form visible, hides the other, and moves focus to the one shown.
        mLoading.setVisibility(View.GONE);
        act_layout.setVisibility(View.VISIBLE);
        usernameEditBox.requestFocus();
    }

    public final void showMessage(String text) {
        messageTxtView.setText(text);
        messageTxtView.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.requestFocus();
        act_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.password_edit_box)
    public void onPasswordClicked(View v) {
        // Opens the soft keyboard for the tapped box; getSystemService may return null, and then
        // the call is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(v, 0);
    }

    @OnClick(R.id.username_edit_box)
    public void onUsernameClicked(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(v, 0);
    }

// --------------------------------Check for connectivity------------------------------------------

    // Puts a saved active code into the input box, then checks the network
    public static void fillActiveCodeAndProceed(SplashScreen screen) {
        if (Prefs.getString("Active code").length() != 0) {
            screen.usernameEditBox.setText(Prefs.getString("Active code"));
        }
        screen.checkNetworkAndProceed();
    }

    public final void checkNetworkAndProceed(){
        // Saved credentials are put back in the boxes; a non-empty saved username is also what
        // triggers the automatic login below.
        if (Prefs.getString("username").length() != 0) {
            usernameEditBox.setText(Prefs.getString("username"));
            passwordEditBox.setText(Prefs.getString("password"));
        }
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo is null when there is no network; a connection still being set up
        // counts as connected here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // Three outcomes: online with a saved username logs in straight away; online without one
        // shows the empty form; offline shows the form plus the not-online message.
        if (isConnected) {
            if (Prefs.getString("username").length() != 0) {
                showLoading();
                loginAccount();
            } else {
                showLoginForm();
            }
        } else {
            showLoginForm();
            showMessage(getResources().getString(R.string.not_online));
        }
    }
//--------------------------------End Check for connectivity--------------------------------------
    public void onRadioButtonClicked(View view) {
        // Only a checked button changes the form. The account option shows both boxes with a
        // username hint; the active code option reuses the username box for the code and hides the
        // password box.
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.account_button:
                if (checked) {
                    usernameEditBox.setVisibility(View.VISIBLE);
                    passwordEditBox.setVisibility(View.VISIBLE);
                    usernameEditBox.setHint(getResources().getString(R.string.username));
                    usernameEditBox.requestFocus();
                }
                break;
            case R.id.active_code_button:
                if (checked) {
                    usernameEditBox.setVisibility(View.VISIBLE);
                    usernameEditBox.setHint(getResources().getString(R.string.active_code));
                    passwordEditBox.setVisibility(View.GONE);
                    usernameEditBox.requestFocus();
                }
                break;
        }
    }
//------------------------------------- Listeners --------------------------------------------------
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only its first result is checked. A grant runs
        // initDevice; anything else, including an empty result from a cancelled request, closes
        // the screen.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDevice();
                } else {
                    finish();
                }
            }

    }

    @Override
    public final void onStop() {
        // The null check and reset stop a second onStop, or one before initDevice has run, from
        // unregistering a receiver that is not registered, which would throw
        // IllegalArgumentException.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onStop();
    }

//------------------------------------- End Listeners --------------------------------------------------
}
