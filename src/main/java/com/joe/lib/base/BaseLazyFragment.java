/*
 * Defers loadData until the fragment's view is ready and the fragment is visible, and runs it once
 * unless forced. onActivityCreated marks the view ready and setUserVisibleHint records visibility;
 * each then calls prepareFetchData, which loads only when both flags are set, so whichever of the
 * two comes last triggers the load. initData runs separately from onViewCreated each time a view
 * is created, before onActivityCreated. onCreateView inflates the layout named by getLayoutId.
 */
package com.joe.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

/**
 * 懒加载 Fragment：视图创建完成且对用户可见时才加载数据
 */
public abstract class BaseLazyFragment extends BaseFragment {
    public boolean isVisibleToUser;
    public View view;
    /**
     * Set after the first load, and prepareFetchData skips further loads while it is true unless
     * forceUpdate is passed; this class never resets it, so a recreated view does not reload by
     * itself.
     */
    public boolean isDataInitiated;
    public boolean isViewInitiated;

    public abstract void initData();

    public abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before prepareFetchData, so a fragment that was already marked visible loads at this
        // point.
        isViewInitiated = true;

        prepareFetchData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    /**
     * forceUpdate reloads even after an earlier load, but still only when the fragment is visible
     * and its view is ready, so a forced refresh while hidden does nothing.
     */
    public void prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Only a change to visible tries to load; becoming hidden just records the flag.
        if (isVisibleToUser) {
            prepareFetchData();
        }
        // A pager adapter may set the hint before it adds the fragment; there is no fragment
        // manager to cap it then.
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Runs on every later hint change, visible or not, and caps the lifecycle at RESUMED.
            ft.setMaxLifecycle(this, Lifecycle.State.RESUMED);
            ft.commit();
        }
    }

    /**
     * 跳转页面
     *
     * @param activity
     */
    public void startActivity(Class<?> activity) {
        startActivity(activity, null);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param activity
     * @param bundle
     */
    public void startActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent();
        // getActivity supplies the package context for the explicit intent and is null when the
        // fragment is not attached.
        intent.setClass(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param activity
     * @param bundle
     */
    public void startActivityForResult(Class<?> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

}
