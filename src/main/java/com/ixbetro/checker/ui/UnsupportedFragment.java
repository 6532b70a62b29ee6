/*
 * Fragment that only shows the fragment_unsupported layout, inflated and bound by BaseFragment;
 * newInstance takes no arguments.
 */
package com.ixbetro.checker.ui;

import com.ixbetro.checker.R;
import com.ixbetro.checker.base.BaseFragment;

public class UnsupportedFragment extends BaseFragment {

    public static final String TAG = "UnsupportedFragment";

    public static UnsupportedFragment newInstance() {
        return new UnsupportedFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_unsupported;
    }
}
