/*
 * Shows every stored series in a grid and opens a details screen for a tapped one. setUp builds
 * the view models, grid, adapter and search field, then starts two loadAll queries: one fills
 * seriesList, whose observer swaps the adapter's items, the other fills searchList, watched by
 * SeriesSearchListObserver. Each query runs on the io scheduler, delivers on the main thread and
 * has its observer kept in the view model's disposables. onItemClick reads the adapter's current
 * items, so a position refers to the list the observer set last.
 */
package com.britetro.stilltv.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.SeriesDetailsActivity;
import com.britetro.stilltv.adapter.SeriesAdapter;
import com.britetro.stilltv.utils.GridLayoutManager;

import java.util.List;

import androidx.lifecycle.Observer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.Injector;
import unnamed.SeriesSearchListObserver;
import unnamed.SoftKeyboardClickListener;
import unnamed.SeriesItem;
import unnamed.SeriesQueryTextListener;
import unnamed.SeriesViewModel;
import unnamed.ViewModelErrorConsumer;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ViewModelResultConsumer;

public class SeriesFragment extends BaseFragment implements SeriesAdapter.OnItemClickListener {

    public static final int INITIAL_PAGE = 0;
    @BindView(R.id.rv_movies)
    public RecyclerView mSeriesRV;
    @BindView(R.id.pac_content)
    public RadioGroup radioGroup;
    @BindView(R.id.search_view)
    public SearchView searchView;
    public SeriesViewModel seriesViewModel;
    /**
     * Read by setUp and assigned nowhere in this class, so it has to be filled before setUp runs.
     */
    public ViewModelFactory viewModelFactory;
    public SeriesAdapter seriesAdapter;
    public SeriesViewModel searchViewModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragmen_movies;
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public final void setUp() {
        seriesViewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        // A provider for the same owner and class returns the instance it already created, so
        // searchViewModel and seriesViewModel refer to one object and share its lists and
        // disposables.
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        mSeriesRV.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that its own size does not change with adapter content, letting it
        // skip full relayouts when items change.
        mSeriesRV.setHasFixedSize(true);
        seriesAdapter = new SeriesAdapter(getHostActivity(), this);
        mSeriesRV.setAdapter(seriesAdapter);

        EditText editTextSearch = searchView.findViewById(R.id.search_src_text);
        editTextSearch.setTextColor(requireResources().getColor(R.color.colorPrimary));
        editTextSearch.setHintTextColor(requireResources().getColor(R.color.grey_light));
        editTextSearch.setOnClickListener(new SoftKeyboardClickListener());
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);

        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white_24dp);
        // Expands the search field, then drops the focus that expanding takes, so the query box
        // shows without holding input focus.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SeriesQueryTextListener(this));
        loadSeries();
        // Load the series list into the search view model and keep the subscription for disposal.
        Single<List<SeriesItem>> query = searchViewModel.repository.dao.loadAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<List<SeriesItem>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(searchViewModel.searchList),
                new ViewModelErrorConsumer<>(searchViewModel.searchList));
        query.subscribe(observer);
        searchViewModel.disposables.add(observer);
        searchViewModel.searchList.observe(this, new SeriesSearchListObserver(this));
    }
    public final void loadSeries() {
        Single<List<SeriesItem>> query = seriesViewModel.repository.dao.loadAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<List<SeriesItem>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(seriesViewModel.seriesList),
                new ViewModelErrorConsumer<>(seriesViewModel.seriesList));
        query.subscribe(observer);
        seriesViewModel.disposables.add(observer);
        // observe binds to this fragment's lifecycle, so new lists reach the adapter only while
        // the fragment is at least started, and the observer is removed when it is destroyed.
        seriesViewModel.seriesList.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List series = (List) o;
                seriesAdapter.items = series;
                // notifyDataSetChanged redraws every cell, as no per-item diff is computed.
                seriesAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter position of the tapped cell; with items [A, B, C], a tap on the
        // second cell opens B.
        SeriesItem series = seriesAdapter.items.get(position);
        Intent intent = new Intent(getHostActivity(), SeriesDetailsActivity.class);
        intent.putExtra("id", series.getId().toString());
        // The poster view inside the tapped cell is the shared element, matched to the details
        // screen by the transition_poster name.
        Bundle optionsBundle = ActivityOptions
                .makeSceneTransitionAnimation(getHostActivity(), view.findViewById(R.id.iv_poster),
                        getStringResource(R.string.transition_poster))
                .toBundle();
        startActivityWithOptions(intent, optionsBundle);
    }


}
