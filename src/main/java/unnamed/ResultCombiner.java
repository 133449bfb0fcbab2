package unnamed;

import android.content.Context;

import com.britetro.stilltv.QuickPlayerApp;
import com.britetro.stilltv.database.AppDatabase;

import java.util.List;
import javax.inject.Provider;

import io.reactivex.functions.Function6;

/**
 * The catalogue sync (the first one after sign-in and the main screen's Sync): zips the panel's
 * six lists and stores each in its table, replacing the rows of the sync before. It runs where
 * the lists arrive, off the main thread, and gives the number of rows stored. The live rows take
 * back what the live screens saved for them.
 */
public final class ResultCombiner implements Function6<List<LiveChannel>, List<LiveCategory>, List<MovieItem>,
        List<StreamCategory>, List<SeriesItem>, List<StreamCategory>, Integer> {
    /** The app's one database, as the component hands it to the view models. */
    public final Provider<AppDatabase> database;

    public ResultCombiner(Context context) {
        this.database = ((QuickPlayerApp) context.getApplicationContext()).appComponent.databaseProvider;
    }

    @Override
    public final Integer apply(List<LiveChannel> channels, List<LiveCategory> categories, List<MovieItem> movies,
                               List<StreamCategory> vodCategories, List<SeriesItem> series, List<StreamCategory> seriesCategories) {
        AppDatabase db = database.get();
        // The live screens keep favourites, locks and the category order in the item settings.
        for (FavoriteItem saved : db.getItemSettingsDao().getItems().blockingGet()) {
            for (LiveChannel channel : channels) {
                if (saved.origin == 1 && saved.entityId.equals(String.valueOf(channel.streamId))) {
                    channel.favorite = saved.isFavorite;
                    channel.locked = saved.isLocked;
                }
            }
            for (LiveCategory category : categories) {
                if (saved.origin == 2 && saved.entityId.equals(category.categoryId)) {
                    category.orderId = saved.itemOrder;
                    category.locked = saved.isLocked;
                }
            }
        }
        db.getLiveStreamDao().deleteAll();
        db.getLiveStreamDao().insertAll(channels);
        db.getLiveCategoryDao().deleteAll();
        db.getLiveCategoryDao().insertAll(categories);
        db.getVodStreamDao().deleteAll();
        db.getVodStreamDao().insertAll(movies);
        db.getVodCategoryDao().deleteAll();
        db.getVodCategoryDao().insertAll(vodCategories);
        db.getSeriesStreamDao().deleteAll();
        db.getSeriesStreamDao().insertAll(series);
        db.getSeriesCategoryDao().deleteAll();
        db.getSeriesCategoryDao().insertAll(seriesCategories);
        return channels.size() + categories.size() + movies.size() + vodCategories.size() + series.size() + seriesCategories.size();
    }
}
