package unnamed;

import androidx.appcompat.widget.SearchView;

import com.britetro.stilltv.QuickPlayerApp;
import com.britetro.stilltv.adapter.LiveAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live screens' channel search: as the query changes, the channel list shows every channel
 * whose name contains it. Picking one (or leaving the search) brings its category's list back, so
 * an emptied query changes nothing.
 */
public final class ChannelQueryListener implements SearchView.OnQueryTextListener {
    public final LiveAdapter adapter;
    /** The search still running, dropped when the query changes again so an older answer cannot win. */
    public Disposable pending;

    public ChannelQueryListener(LiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (query.isEmpty()) {
            return false;
        }
        if (pending != null) {
            pending.dispose();
        }
        QuickPlayerApp app = (QuickPlayerApp) adapter.context.getApplicationContext();
        pending = app.appComponent.databaseProvider.get().getLiveStreamDao().searchChannels(query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setChannels, Throwable::printStackTrace);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
