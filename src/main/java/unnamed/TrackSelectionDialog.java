package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.britetro.stilltv.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screens' track dialog: one list of the selector's video, audio and text tracks, an
 * "Auto" row first for each renderer. A picked track becomes the renderer's selection override;
 * Auto clears it. The current choice of each renderer is ticked.
 */
public class TrackSelectionDialog extends DialogFragment {
    public DefaultTrackSelector trackSelector;
    public DialogInterface.OnDismissListener onDismissListener;
    // One entry per row: renderer, group, track (group -1 for the Auto row).
    public final List<int[]> rows = new ArrayList<>();

    /** Whether the selector has mapped tracks for a video, audio or text renderer to offer. */
    public static boolean canShowTrackDialog(DefaultTrackSelector trackSelector) {
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            if (offers(info, r)) return true;
        }
        return false;
    }

    public static TrackSelectionDialog createTrackDialog(DefaultTrackSelector trackSelector,
            DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    static boolean offers(MappedTrackInfo info, int renderer) {
        int type = info.getRendererType(renderer);
        return info.getTrackGroups(renderer).length > 0 && (type == C.TRACK_TYPE_VIDEO
                || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog restored without its selector (the screen was recreated) lists nothing.
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
        List<String> labels = new ArrayList<>();
        rows.clear();
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            if (!offers(info, r)) continue;
            int type = info.getRendererType(r);
            String title = getString(type == C.TRACK_TYPE_VIDEO ? R.string.exo_track_selection_title_video
                    : type == C.TRACK_TYPE_AUDIO ? R.string.exo_track_selection_title_audio
                    : R.string.exo_track_selection_title_text) + ": ";
            TrackGroupArray groups = info.getTrackGroups(r);
            DefaultTrackSelector.SelectionOverride current =
                    trackSelector.getParameters().getSelectionOverride(r, groups);
            labels.add(tick(current == null) + title + getString(R.string.exo_track_selection_auto));
            rows.add(new int[] {r, -1, -1});
            for (int g = 0; g < groups.length; g++) {
                for (int t = 0; t < groups.get(g).length; t++) {
                    // Only tracks a renderer can play are offered; an override on another would
                    // end playback with a decoder error.
                    if (info.getTrackSupport(r, g, t) != C.FORMAT_HANDLED) continue;
                    boolean chosen = current != null && current.groupIndex == g && current.containsTrack(t);
                    labels.add(tick(chosen) + title + names.getTrackName(groups.get(g).getFormat(t)));
                    rows.add(new int[] {r, g, t});
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> apply(rows.get(which)))
                .create();
    }

    static String tick(boolean chosen) {
        return chosen ? "\u2713 " : "    ";
    }

    /** Applies one row: a track as the renderer's only override, or Auto (no override). */
    public final void apply(int[] row) {
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return;
        DefaultTrackSelector.ParametersBuilder builder =
                trackSelector.buildUponParameters().setRendererDisabled(row[0], false);
        if (row[1] < 0) {
            builder.clearSelectionOverrides(row[0]);
        } else {
            builder.setSelectionOverride(row[0], info.getTrackGroups(row[0]),
                    new DefaultTrackSelector.SelectionOverride(row[1], row[2]));
        }
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
