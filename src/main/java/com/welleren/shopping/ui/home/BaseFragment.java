/*
 * Base fragment that inflates the subclass layout, binds views, keeps the host activity, and then
 * calls the setup hooks once the view exists.
 */
package com.welleren.shopping.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：onCreateView 加载布局并绑定控件，视图创建后先 initView 再 initData
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment attaches.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; passing true would add the view
        // to the container twice.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 在子类的 onCreateView（可能再次绑定控件）返回之后执行
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup comes before data setup, the reverse of BaseActivity.
        initView();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }
}
