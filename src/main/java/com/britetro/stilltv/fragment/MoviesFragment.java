/*
 * Shows a grid of movies with a search box and a category list, and opens a details screen for a
 * tapped movie. setupViews gets both view models from the injected factory, wires the grid adapter
 * and the search view, and starts a query for stream categories whose result lands in the category
 * view model's items, which MovieCategoriesObserver watches. The static search method switches the
 * grid between the full list and one category's movies; either way the list reaches the screen
 * through a SearchResultsObserver bound to this fragment. onCreate injects the factory before the
 * view setup that reads it.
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
import com.britetro.stilltv.activities.MovieDetailsActivity;
import com.britetro.stilltv.adapter.MovieAdapter;
import com.britetro.stilltv.utils.GridLayoutManager;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.BaseFragment;
import unnamed.Injector;
import unnamed.MovieCategoriesObserver;
import unnamed.VodViewModel;
import unnamed.MovieItem;
import unnamed.MoviesSearchListener;
import unnamed.MoviesViewModel;
import unnamed.SoftKeyboardClickListener;
import unnamed.SearchRepository;
import unnamed.SearchResultsObserver;
import unnamed.StreamCategory;
import unnamed.ViewModelErrorConsumer;
import unnamed.ViewModelFactory;
import unnamed.ViewModelResultConsumer;
import androidx.lifecycle.ViewModelProvider;

/**
 * The adapter calls back into onMovieItemClick with the tapped row, so the fragment owns
 * navigation to the details screen.
 */
public class MoviesFragment extends BaseFragment implements MovieAdapter.OnItemClickListener {

    public String selectedCategory;
    public static final int defaultFilter = 0;
    @Inject
    public ViewModelFactory viewModelFactory;
    @BindView(R.id.rv_movies)
    public RecyclerView mMoviesRV;
    @BindView(R.id.pac_content)
    public RadioGroup radioGroup;
    @BindView(R.id.search_view)
    public SearchView searchView;
    public MovieAdapter adapter;
    /**
     * Holds the full movie list and the category search results; created in setupViews, so search
     * must not run before that.
     */
    public MoviesViewModel moviesViewModel;
    /**
     * Holds the stream categories read from the local category store; also created in setupViews.
     */
    public VodViewModel categoryViewModel;

    // "-1" shows the full movie list, any other value is a category id whose movies are shown
    // (the category radio buttons and an emptied search box call this)
    public static void search(MoviesFragment fragment, String query) {
        // The string is compared by value, so only the exact text "-1" takes this branch; a null
        // query would throw here, outside the try.
        if (query.equals("-1")) {
            try {
                // Any exception from loading or observing is swallowed, leaving the grid as it
                // was.
                fragment.moviesViewModel.loadMovies();
                fragment.moviesViewModel.allMovies.observe(fragment, new SearchResultsObserver(fragment));
            } catch (Exception ignored) {
            }
        } else {
            MoviesViewModel moviesViewModel = fragment.moviesViewModel;
            // The query runs on the io scheduler and its results are delivered on the main
            // thread, so the callbacks may touch views.
            Single<List<MovieItem>> request = moviesViewModel.repository.getCategoryMovies(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Success and error both feed searchResults, through a result consumer and an error
            // consumer.
            ConsumerSingleObserver<List<MovieItem>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(moviesViewModel.searchResults), new ViewModelErrorConsumer<>(moviesViewModel.searchResults));
            request.subscribe(observer);
            // The subscription joins the view model's disposables so it can be disposed together
            // with the model's other requests.
            moviesViewModel.disposables.add(observer);
            // Observed with the fragment itself as lifecycle owner, so updates stop once the
            // fragment is destroyed.
            fragment.moviesViewModel.searchResults.observe(fragment, new SearchResultsObserver(fragment));
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fragmen_movies;
    }

    @Override
    public final void setupViews() {
        // Both providers are scoped to this fragment, so the same view model instances come back
        // while the fragment's scope lives, and both are built by the injected factory.
        moviesViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesViewModel.class);
        categoryViewModel = new ViewModelProvider(this, viewModelFactory).get(VodViewModel.class);
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        mMoviesRV.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView its own size does not change with adapter contents, so content
        // changes don't trigger a resize.
        mMoviesRV.setHasFixedSize(true);
        adapter = new MovieAdapter(getActivity(), this);
        mMoviesRV.setAdapter(adapter);
        // The SearchView's inner text field is looked up by its id so its text and hint colours
        // can be set.
        EditText searchField = searchView.findViewById(R.id.search_src_text);
        searchField.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchField.setHintTextColor(getResources().getColor(R.color.grey_light));

        // Taps on the field go to SoftKeyboardClickListener rather than only focusing it.
        searchField.setOnClickListener(new SoftKeyboardClickListener());

        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
        // Expanding the search view and then clearing focus shows the text field open without it
        // taking focus at start.
        searchView.setIconified(false);
        searchView.clearFocus();
        // MoviesSearchListener receives this fragment, so query text changes are handled against
        // its state.
        searchView.setOnQueryTextListener(new MoviesSearchListener(this));

        VodViewModel categoryViewModel = this.categoryViewModel;
        // Reads every category from the category DAO off the main thread, delivering the list back
        // on the main thread.
        Single<List<StreamCategory>> request = categoryViewModel.repository.categoryDao.getItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<List<StreamCategory>> observer = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(categoryViewModel.items), new ViewModelErrorConsumer<>(categoryViewModel.items));
        request.subscribe(observer);
        // Kept in the view model's disposables like the movie requests.
        categoryViewModel.disposables.add(observer);
        // MovieCategoriesObserver receives the category list each time items changes, while this
        // fragment's lifecycle is active.
        this.categoryViewModel.items.observe(this, new MovieCategoriesObserver(this));
    }

    @Override
    public final void onMovieItemClick(View v, int position) {
        // Position indexes the adapter's movies list directly, so it must match the list the
        // adapter is displaying.
        MovieItem movie = adapter.movies.get(position);
        Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
        // The movie id goes to the details screen as a string extra under "id".
        intent.putExtra("id", movie.getId().toString());
        // The poster view inside the clicked row is the shared element of the scene transition,
        // named by the transition_poster string.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), v.findViewById(R.id.iv_poster), getString(R.string.transition_poster));
        startActivity(intent, options.toBundle());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews reads viewModelFactory, so injection here must happen before that method
        // runs.
        Injector.inject(this);
    }
}
