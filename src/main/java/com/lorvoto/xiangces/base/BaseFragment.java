/*
 * Fragment template: onCreateView inflates getLayoutId without attaching it to the container,
 * binds ButterKnife fields to that view and calls init before returning it, so init runs on each
 * view creation with the views already bound.
 */
package com.lorvoto.xiangces.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局，绑定控件，再调用 init
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
