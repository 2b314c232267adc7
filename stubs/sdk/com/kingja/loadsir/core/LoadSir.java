// Stand-in for LoadSir (com.kingja.loadsir): registers target views with the app's state callbacks.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    final Map<Class<?>, Callback> callbacks = new HashMap<>();
    public static LoadSir getDefault() { return DEFAULT; }
    public static Builder beginBuilder() { return new Builder(); }

    public <T> LoadService<T> register(View target, Callback.OnReloadListener listener) {
        return new LoadService<>(target, listener, this);
    }

    public static class Builder {
        private final Map<Class<?>, Callback> callbacks = new HashMap<>();

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public void commit() { DEFAULT.callbacks.putAll(callbacks); }
    }
}
