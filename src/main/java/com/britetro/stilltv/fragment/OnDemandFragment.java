/*
 * Drives a three-list screen of categories, a chosen category's channels and a channel's archived
 * programs, ending in a player for a chosen program. setupViews reads the categories from the
 * local category store into packagesViewModel.items, which PackagesObserver watches; a category
 * click calls loadChannels, directly or through a password dialog. A channel click stores its
 * stream id in streamId and requests that channel's archive table from the server, handing the
 * reply to ArchiveCallback. A program click checks that its start and end times parse, then opens
 * one of two player screens picked by a preference, with a timeshift URL built from streamId, the
 * program times and stored account values.
 */
package com.britetro.stilltv.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.VodActivity;
import com.britetro.stilltv.activities.VodVlcActivity;
import com.britetro.stilltv.adapter.ArchiveAdapter;
import com.britetro.stilltv.adapter.LiveAdapter;
import com.britetro.stilltv.adapter.LiveCatAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import androidx.lifecycle.Observer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiParams;
import unnamed.RetrofitClient;
import unnamed.ApiService;
import unnamed.Prefs;
import unnamed.ArchiveProgram;
import unnamed.BaseFragment;
import unnamed.CacheViewModel;
import unnamed.ArchiveCallback;
import unnamed.Injector;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import unnamed.PackagesObserver;
import unnamed.SettingsViewModel;
import unnamed.PasswordConfirmListener;
import unnamed.SoftKeyboardClickListener;
import unnamed.ViewModelErrorConsumer;
import unnamed.ViewModelFactory;
import unnamed.ViewModelResultConsumer;
import androidx.lifecycle.ViewModelProvider;

public class OnDemandFragment extends BaseFragment {

    public static final int defaultPlayer = 0;
    @BindView(R.id.rv_channels)
    public ListView channelsRV;
    @BindView(R.id.rv_packages)
    public ListView packagesRV;
    @BindView(R.id.rv_epg_programs)
    public ListView channelsEpgPrograms;
    @Inject
    public ViewModelFactory viewModelFactory;
    public SettingsViewModel packagesViewModel;
    public CacheViewModel channelsViewModel;

    public LiveAdapter liveAdapter;
    public LiveCatAdapter liveCatAdapter;
    public ArchiveAdapter archiveAdapter;

    /**
     * Set by each channel click and read by buildTimeshiftUrl, so a program URL always uses the
     * most recently clicked channel.
     */
    public String streamId;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_ondemand;
    }

    @Override
    public final void setupViews() {

        // Both view models come from the injected factory and are scoped to this fragment.
        channelsViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
        packagesViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        liveAdapter = new LiveAdapter(getActivity());
        liveCatAdapter = new LiveCatAdapter(getActivity());
        // The archive adapter gets the same stored zone name that parseDate and buildTimeshiftUrl
        // use.
        archiveAdapter = new ArchiveAdapter(getActivity(), Prefs.timeZone);

        channelsRV.setAdapter(liveAdapter);
        packagesRV.setAdapter(liveCatAdapter);
        channelsEpgPrograms.setAdapter(archiveAdapter);

        SettingsViewModel packagesViewModel = this.packagesViewModel;
        // Reads every live category off the main thread and delivers the list on the main thread.
        Single<List<LiveCategory>> request = packagesViewModel.repository.categoryDao.getItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<List<LiveCategory>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(packagesViewModel.items), new ViewModelErrorConsumer<>(packagesViewModel.items));
        request.subscribe(observer);
        // Kept in the view model's disposables together with its other requests.
        packagesViewModel.disposables.add(observer);
        // Bound to this fragment's view, so the observer ends with the view it fills.
        this.packagesViewModel.items.observe(getViewLifecycleOwner(), new PackagesObserver(this));

    }

    /**
     * Each call puts its observer on items in place of the one before, bound to this fragment's
     * view.
     */
    public final void loadChannels(String categoryId) {

        CacheViewModel channelsViewModel = this.channelsViewModel;
        // Queries the channels of one category id from the channel DAO; every call starts a new
        // request whose result replaces items.
        Single<List<LiveChannel>> request = channelsViewModel.repository.channelDao.getChannels(categoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<List<LiveChannel>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(channelsViewModel.items), new ViewModelErrorConsumer<>(channelsViewModel.items));
        request.subscribe(observer);
        channelsViewModel.disposables.add(observer);
        this.channelsViewModel.items.removeObservers(getViewLifecycleOwner());
        this.channelsViewModel.items.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                List channels = (List) o;
                liveAdapter.setChannels(channels);
                // Each new channel list is shown from its first row with focus on the channel
                // list.
                channelsRV.setSelection(0);
                channelsRV.requestFocus();
            }
        });

    }

    @OnItemClick(R.id.rv_channels)
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        // Position indexes the live adapter, so it must match the channel list shown.
        LiveChannel channel = liveAdapter.getChannel(position);
        // The stream id is kept as a string for the timeshift URL built later; the same value is
        // sent as stream_id below.
        streamId = channel.getStreamId().toString();
        String channelId = channel.getStreamId().toString();
        // The API service is created from the shared Retrofit client on each click.
        ApiService apiInterface = RetrofitClient.getInstance().create(ApiService.class);
        // The base parameters are extended with the action name and the channel's stream id.
        HashMap<String, String> params = ApiParams.baseParams();
        params.put("action", "get_simple_data_table");
        params.put("stream_id", channelId);

        // enqueue runs the request asynchronously; ArchiveCallback receives the fragment so the
        // reply can be applied to it.
        apiInterface.getSimpleDataTable(params).enqueue(new ArchiveCallback(this));
    }

    @OnItemClick(R.id.rv_packages)
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        LiveCategory liveCategory = liveCatAdapter.getCategory(position);

        // An unlocked category loads its channels at once.
        if (!liveCategory.locked) {

            String id = liveCategory.getId();
            loadChannels(id);
        } else {
            String pass = Prefs.getString("user_password");

            // a locked category asks for the password only when one has been set; without one it
            // opens as an unlocked one does
            boolean askPassword = pass.length() != 0;
            if (!askPassword) {
                loadChannels(liveCategory.getId());
            }

            if (askPassword) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Uses the cached inflater and creates and caches one only when none exists yet.
                LayoutInflater inflater = layoutInflater;
                if (inflater == null) {
                    inflater = createLayoutInflater(null);
                    layoutInflater = inflater;
                }
                // Inflated without a parent because the dialog itself becomes the layout's
                // container through setView.
                View dialogLayout = inflater.inflate(R.layout.dialog_enter_password, null);

                EditText password = dialogLayout.findViewById(R.id.password);
                // The soft keyboard is kept off the password field; SoftKeyboardClickListener
                // shows it on taps.
                password.setShowSoftInputOnFocus(false);

                password.setOnClickListener(new SoftKeyboardClickListener());

                Button enterPassword = dialogLayout.findViewById(R.id.enter_password);


                // Only the custom layout is used; no title or buttons are set on the builder.
                builder.setView(dialogLayout);

                AlertDialog alertDialog = builder.create();

                // The transparent window background leaves only the inflated layout visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Keeps the soft keyboard hidden when the dialog window appears, matching the
                // password field setting above.
                alertDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                alertDialog.show();

                // PasswordConfirmListener receives the field, the category and the dialog, so the
                // check and what follows it happen in that listener.
                enterPassword.setOnClickListener(new PasswordConfirmListener(this, password, liveCategory, alertDialog));
            }
        }
    }

    @OnItemClick(R.id.rv_epg_programs)
    public void onChannelEpgItemClick(AdapterView<?> parent, int position) {
        // A null programs list gives a null program here.
        ArchiveProgram program = archiveAdapter.programs == null ? null : archiveAdapter.programs.get(position);
        // A programme whose times don't parse has no timeshift address to play.
        if (parseDate(program.getStart()) == null || parseDate(program.getEnd()) == null) {
            Toast.makeText(getActivity(), R.string.error_generic, Toast.LENGTH_SHORT).show();
            return;
        }

        String base = program.getTitle();
        // The title is stored Base64-encoded; the decoded bytes become the display name, read with
        // the platform's default charset.
        byte[] data = Base64.decode(base, Base64.DEFAULT);
        Intent playerIntent;
        String text;
        // Value 0 for "ondemand_player" selects the VLC screen; any other value, including the default
        // 1, selects VodActivity.
        if (Prefs.preferences.getInt("ondemand_player", 1) == 0) {
            playerIntent = new Intent(getActivity(), VodVlcActivity.class);
            playerIntent.putExtra("movie", "onDemand");
            text = new String(data);

        } else {
            playerIntent = new Intent(getActivity(), VodActivity.class);
            playerIntent.putExtra("movie", "onDemand");
            text = new String(data);
        }
        // Both player screens get the same extras: the decoded name, an empty image and the
        // timeshift link.
        playerIntent.putExtra("name", text);
        playerIntent.putExtra("image", "");

        // The URL uses the channel stored in streamId, not one derived from the program.
        String url = buildTimeshiftUrl(program);
        playerIntent.putExtra("link", url);
        startActivity(playerIntent, null);

    }

    // Builds the timeshift stream URL for an archived program of the selected channel
    public final String buildTimeshiftUrl(ArchiveProgram program) {

        // Both dates were already checked to parse in onChannelEpgItemClick, so neither is null
        // when called from there.
        Date dateEnd = parseDate(program.getEnd());
        Date dateStart = parseDate(program.getStart());
        long durationInMillis = dateEnd.getTime() - dateStart.getTime();
        // toMinutes truncates; a start of 20:00:00 and an end of 21:30:45 give 5,445,000 ms, which
        // becomes a duration of 90.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis);

        // HH gives hours 00 to 23, so midnight is written as 00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ENGLISH);
        // The panel keys its archive by its own zone's times, the zone parseDate reads them in.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Prefs.timeZone));
        // With this pattern a start at 20:05:00 is written as its date, then ":20-05"; seconds are
        // dropped.
        String timeStart = simpleDateFormat.format(parseDate(program.getStart()));

        // The last channel clicked; null until a channel has been clicked.
        String chStreamId = this.streamId;
        String duration = String.valueOf(minutes);
        String hostname = Prefs.getString("XC_HOST");
        String username = Prefs.getString("username");
        String password = Prefs.getString("password");

        // The host value is concatenated as is, so it must already end with a slash; the account
        // values are URL-encoded, as they may hold characters that end a query value.
        return hostname + "streaming/timeshift.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&stream=" + chStreamId + "&start=" + timeStart + "&duration=" + duration;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" in Prefs.timeZone and returns null when the text does not
     * parse.
     */
    public static Date parseDate(String date) {
        // A fresh formatter is made on each call, with an English locale so parsing does not
        // depend on the device language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone(Prefs.timeZone));
        Date parsed = null;
        try {
            // SimpleDateFormat is lenient by default and parse reads from the start of the text,
            // so out-of-range fields such as 25:00:00 roll into the next day and trailing text is
            // ignored.
            parsed = inputFormat.parse(date);
        } catch (ParseException e) {
            // The failure is only printed; callers learn of it through the null result.
            e.printStackTrace();
        }

        return parsed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews reads viewModelFactory, so it must be injected before that method runs.
        Injector.inject(this);
    }
}
