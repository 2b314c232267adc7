// Stand-in for LoadSir (com.kingja.loadsir): swaps a registered view between its content and a callback view.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService<T> {
    private final FrameLayout layout;
    private final View content;
    private final Callback.OnReloadListener listener;
    private final LoadSir loadSir;
    private View state;

    LoadService(View target, Callback.OnReloadListener listener, LoadSir loadSir) {
        content = target;
        this.listener = listener;
        this.loadSir = loadSir;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, lp);
        }
        layout.addView(target, new FrameLayout.LayoutParams(-1, -1));
    }

    public void showSuccess() {
        if (state != null) layout.removeView(state);
        state = null;
        content.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> type) {
        Callback callback = loadSir.callbacks.get(type);
        try {
            // A callback type never added is built here by reflection; LoadSir itself throws for
            // an unregistered callback.
            if (callback == null) callback = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        showSuccess();
        state = callback.getRootView(layout, listener);
        layout.addView(state);
        content.setVisibility(View.INVISIBLE);
    }
}
