/*
 * Sends onCreateView through createView, which screens override; the default null gives a fragment
 * with no view. The other methods are thin wrappers over Fragment's own calls for the host, its
 * context, resources and strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments: createView makes the view, and the helpers the screens share.
 */
public abstract class SupportFragment extends Fragment {
    /** The inflater the fragment's dialogs use, made on first use by createLayoutInflater. */
    public LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Asks Fragment's onGetLayoutInflater for an inflater; this method neither reads nor sets
     * layoutInflater.
     */
    public final LayoutInflater createLayoutInflater(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    /**
     * getActivity returns null while the fragment is not attached; requireResources throws
     * instead.
     */
    public final Activity getHostActivity() {
        return getActivity();
    }

    /**
     * getContext is null when the fragment is not attached, as with getHostActivity.
     */
    public final Context getHostContext() {
        return getContext();
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }

    public final String getStringResource(int id) {
        return getString(id);
    }

    /**
     * The options bundle is passed to the started activity unchanged and may be null.
     */
    public final void startActivityWithOptions(Intent intent, Bundle options) {
        startActivity(intent, options);
    }
}
