package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A player spinner of the settings: keeps the chosen index under the spinner's preference key
 * (the subclasses name the key of each content type).
 */
public class PlayerSelectedListener implements AdapterView.OnItemSelectedListener {
    public final String key;

    public PlayerSelectedListener(String key) {
        this.key = key;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Prefs.putInt(position, key);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
