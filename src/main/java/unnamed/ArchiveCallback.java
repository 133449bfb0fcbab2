/*
 * A Retrofit callback for the on-demand fragment's archive request. A response replaces the
 * adapter's programmes and moves focus to the list; a failure only shows the error text.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.britetro.stilltv.fragment.OnDemandFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The archive of the channel picked on the on-demand screen (get_simple_data_table): its
 * programmes fill the programmes list, which takes the focus.
 */
public final class ArchiveCallback implements Callback<ArchiveResponse> {
    public final OnDemandFragment fragment;

    public ArchiveCallback(OnDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ArchiveResponse> call, Response<ArchiveResponse> response) {
        ArchiveResponse body = response.body();
        // A missing body or list gives an empty list, so an unsuccessful answer clears the
        // previous channel's programmes instead of leaving them shown.
        fragment.archiveAdapter.programs = body != null && body.programs != null ? body.programs : new ArrayList<ArchiveProgram>();
        fragment.archiveAdapter.notifyDataSetChanged();
        fragment.channelsEpgPrograms.setVisibility(View.VISIBLE);
        fragment.channelsEpgPrograms.setSelection(0);
        fragment.channelsEpgPrograms.requestFocus();
    }

    @Override
    public final void onFailure(Call<ArchiveResponse> call, Throwable t) {
        // The fragment may be detached when the answer arrives, and without an activity there is
        // no context for the toast.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
