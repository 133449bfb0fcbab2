/*
 * Lets the user pick a player for live streams, movies, series and on-demand programs, one spinner
 * each. onCreateView binds the spinners, fills two name lists, gives the live and on-demand
 * spinners the two-entry list and the movie and series spinners the four-entry list, selects each
 * spinner's stored index from preferences and attaches one selection listener per spinner. Each
 * stored value is an index into the list its spinner shows.
 */
package com.britetro.stilltv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.util.ArrayList;

import unnamed.Prefs;
import unnamed.LivePlayerSelectedListener;
import unnamed.MoviesPlayerSelectedListener;
import unnamed.OnDemandPlayerSelectedListener;
import unnamed.SupportFragment;
import unnamed.SeriesPlayerSelectedListener;

public class PlayerFragment extends SupportFragment {

    /**
     * Four names, shown by the movie and series spinners.
     */
    public ArrayList<String> extendedPlayers = new ArrayList<>();
    /**
     * Two names, shown by the live and on-demand spinners.
     */
    public ArrayList<String> basicPlayers = new ArrayList<>();
    @BindView(R.id.spinner_live)
    public Spinner mLiveSpinner;
    @BindView(R.id.spinner_movies)
    public Spinner mMoviesSpinner;
    @BindView(R.id.spinner_series)
    public Spinner mSeriesSpinner;
    @BindView(R.id.spinner_ondemand)
    public Spinner mOnDemandSpinner;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        // The spinner fields are filled here, so nothing below may run before this call.
        ButterKnife.bind(this, view);

        // The lists are filled anew on every onCreateView, so a recreated view lists each name once.
        basicPlayers.clear();
        extendedPlayers.clear();
        // List order fixes the stored index: in both lists 0 is VLC Player and 1 is EXOPlayer.
        basicPlayers.add("VLC Player");
        basicPlayers.add("EXOPlayer");

        extendedPlayers.add("VLC Player");
        extendedPlayers.add("EXOPlayer");
        extendedPlayers.add("MX Player");
        extendedPlayers.add("VLC External Player");

        ArrayAdapter<String> liveAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, basicPlayers);
        mLiveSpinner.setAdapter(liveAdapter);

        ArrayAdapter<String> moviesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, extendedPlayers);
        mMoviesSpinner.setAdapter(moviesAdapter);
        // The movie and series adapters are separate objects built over the same list.
        ArrayAdapter<String> seriesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, extendedPlayers);
        mSeriesSpinner.setAdapter(seriesAdapter);

        ArrayAdapter<String> onDemandAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, basicPlayers);
        mOnDemandSpinner.setAdapter(onDemandAdapter);

        // The stored int is used as the spinner position; live and on-demand default to 1
        // (EXOPlayer), movies and series to 0 (VLC Player).
        int livePlayer = Prefs.preferences.getInt("live_player", 1);
        int playerMovies = Prefs.preferences.getInt("movies_player", 0);
        int seriesPlayer = Prefs.preferences.getInt("series_player", 0);


        // Read by OnDemandFragment with the same default of 1, where 0 picks its VLC screen and
        // any other value the other player screen.
        int playerOnDemand = Prefs.preferences.getInt("ondemand_player", 1);

        mLiveSpinner.setSelection(livePlayer);
        mMoviesSpinner.setSelection(playerMovies);
        mSeriesSpinner.setSelection(seriesPlayer);
        // A stored index must lie inside its spinner's list: 0 to 1 for live and on-demand, 0 to 3
        // for movies and series.
        mOnDemandSpinner.setSelection(playerOnDemand);

        mLiveSpinner.setOnItemSelectedListener(new LivePlayerSelectedListener());

        mMoviesSpinner.setOnItemSelectedListener(new MoviesPlayerSelectedListener());

        mSeriesSpinner.setOnItemSelectedListener(new SeriesPlayerSelectedListener());
        mOnDemandSpinner.setOnItemSelectedListener(new OnDemandPlayerSelectedListener());
        // Focus starts on the live spinner.
        mLiveSpinner.requestFocus();

        return view;
    }
}
