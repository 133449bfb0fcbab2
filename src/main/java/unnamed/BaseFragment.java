package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The catalogue fragments: the view comes from getLayoutId and is bound, then setupViews (or
 * setUp) fills it. onCreated runs in onCreate, where the fragment is injected.
 */
public abstract class BaseFragment extends SupportFragment {
    public abstract int getLayoutId();

    public void setupViews() {
    }

    public void setUp() {
    }

    public void onCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setUp();
    }
}
