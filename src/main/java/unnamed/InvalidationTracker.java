/*
 * Lets live queries run again after writes. Observers register the table names they read, and
 * notifyChanged, given the tables written, calls each observer whose tables overlap them.
 * createLiveData builds a LiveData that holds such an observer while active and queries again on
 * each call. Nothing here detects writes itself: the changed tables must be reported through
 * notifyChanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers when a table they read was written, so live queries run again.
 */
public final class InvalidationTracker {
    public final RoomDatabase database;
    public final Set<String> tables;
    /**
     * The list is copy-on-write so notifyChanged can iterate while observers are added or removed
     * from other threads, e.g. a LiveData going inactive during a notification.
     */
    public final List<Observer> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tables = new HashSet<>(Arrays.asList(tableNames));
    }

    public abstract static class Observer {
        public final Set<String> tables;

        public Observer(String... tables) {
            this.tables = new HashSet<>(Arrays.asList(tables));
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyChanged(String... changed) {
        Set<String> set = new HashSet<>(Arrays.asList(changed));
        for (Observer observer : observers) {
            // Names are compared exactly, case included. An observer on {"a","b"} told of
            // {"b","c"} receives the whole changed set {"b","c"}, not just the overlap.
            if (!java.util.Collections.disjoint(observer.tables, set)) {
                observer.onInvalidated(set);
            }
        }
    }

    /**
     * A LiveData that runs the query on the query executor while it has active observers, and again
     * after each write to one of the tables.
     */
    public <T> LiveData<T> createLiveData(final String[] tableNames, final Callable<T> query) {
        return new LiveData<T>() {
            final Observer observer = new Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    refresh();
                }
            };

            void refresh() {
                // The query runs on the database's query executor, off the caller's thread, and
                // postValue delivers the result on the main thread. A failing query is rethrown
                // inside the executor, not to the caller.
                database.queryExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            postValue(query.call());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }

            @Override
            protected void onActive() {
                // The observer is registered before the first refresh, so a write reported just
                // after activation still triggers a rerun. While inactive, the LiveData keeps its
                // last value and stops listening.
                InvalidationTracker.this.addObserver(observer);
                refresh();
            }

            @Override
            protected void onInactive() {
                InvalidationTracker.this.removeObserver(observer);
            }
        };
    }
}
