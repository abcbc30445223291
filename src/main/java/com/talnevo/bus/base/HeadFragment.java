/*
 * Gives a fragment a head bar by overriding BaseFragment.createRootView: fragment_head is
 * inflated, and the subclass layout is added into its head_content container. The back button
 * finishes the whole host activity, not just the fragment.
 */
package com.talnevo.bus.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevo.bus.R;

/**
 * Puts the subclass's layout under a head bar with a back button and a title.
 */
public abstract class HeadFragment extends BaseFragment {

    private View mHeadBack;
    private TextView mHeadTitle;

    @Override
    View createRootView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_head, container, false);
        inflater.inflate(getLayoutId(), root.findViewById(R.id.head_content), true);
        mHeadBack = root.findViewById(R.id.head_back);
        mHeadTitle = root.findViewById(R.id.head_title);
        mHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }

    public void setTitle(String title) {
        mHeadTitle.setText(title);
    }

    /**
     * false hides the back button.
     */
    public void isLeftVisibility(boolean visible) {
        mHeadBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
