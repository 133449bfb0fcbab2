/*
 * Rebuilds the movies screen's category radio group from each list, with "All" first and then one
 * button per category, each tagged with its category id. The listener is removed while the buttons
 * are rebuilt and set again before the saved category is checked, so that final check runs one
 * search for the restored choice.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.R;
import com.britetro.stilltv.fragment.MoviesFragment;

import java.util.List;

/**
 * The movies screen's category radio buttons: "All" (id "-1", which MoviesFragment.search reads
 * as no filter) and one per movie category. Checking one shows its movies in the grid and keeps it
 * as the category an emptied search comes back to.
 */
public final class MovieCategoriesObserver implements Observer<List<StreamCategory>> {
    public static final String ALL = "-1";

    public final MoviesFragment fragment;

    public MovieCategoriesObserver(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<StreamCategory> categories) {
        RadioGroup group = fragment.radioGroup;
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        int checked = addButton(group, ALL, fragment.getString(R.string.all));
        for (StreamCategory category : categories) {
            int id = addButton(group, category.categoryId, category.categoryName);
            // Categories without an id are skipped; if two share an id, the later one is checked.
            if (category.categoryId != null && category.categoryId.equals(fragment.selectedCategory)) {
                checked = id;
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View button = radioGroup.findViewById(checkedId);
                // findViewById gives null for -1, which the group reports when its check is
                // cleared.
                if (button != null) {
                    fragment.selectedCategory = (String) button.getTag();
                    MoviesFragment.search(fragment, fragment.selectedCategory);
                }
            }
        });
        // None of the new buttons is checked yet, so this fires the listener; if no button matches
        // selectedCategory, "All" is checked.
        group.check(checked);
    }

    public final int addButton(RadioGroup group, String categoryId, String name) {
        RadioButton button = new RadioButton(group.getContext());
        button.setId(View.generateViewId());
        button.setTag(categoryId);
        button.setText(name);
        group.addView(button);
        return button.getId();
    }
}
