// Stand-in for LoadSir (com.kingja.loadsir): a state view (e.g. no network) shown over a target view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    protected abstract int onCreateView();
    protected boolean onReloadEvent(Context context, View view) { return false; }

    public View getRootView(ViewGroup parent, OnReloadListener listener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        v.setOnClickListener(x -> {
            if (!onReloadEvent(x.getContext(), x) && listener != null) listener.onReload(x);
        });
        return v;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
