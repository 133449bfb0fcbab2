package unnamed;

import android.widget.SeekBar;

import com.britetro.stilltv.activities.VodVlcActivity;

/**
 * Seeks VodVlcActivity's player to where the user moves the bar (the bar counts milliseconds);
 * the player's own progress updates come with fromUser false and are left alone.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final VodVlcActivity activity;

    public SeekBarChangeListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) activity.mediaPlayer.setTime(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
