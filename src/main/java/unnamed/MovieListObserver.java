package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetro.stilltv.activities.MainActivity;
import com.britetro.stilltv.adapter.MovieAdapter;

import java.util.List;

/**
 * The main screen's row of latest movies: each list the movie view model gets is shown in it; a
 * click opens the movie's details (MainActivity is the row's click listener).
 */
public final class MovieListObserver implements Observer<List<MovieItem>> {
    public final MainActivity activity;

    public MovieListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<MovieItem> movies) {
        if (activity.movieAdapter == null) {
            activity.movieAdapter = new MovieAdapter(activity, activity);
            activity.mLatestMoviesRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.mLatestMoviesRV.setAdapter(activity.movieAdapter);
        }
        activity.movieAdapter.movies = movies;
        activity.movieAdapter.notifyDataSetChanged();
    }
}
