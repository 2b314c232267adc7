// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): asks the activity for missing permissions and emits, after the user's answer, whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            return missing;
        }).flatMap(missing -> {
            if (missing.isEmpty()) return Observable.just(true);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 42);
            // the user's answer to the system dialog arrives later on the main thread
            return Observable.fromCallable(() -> {
                for (String p : permissions) if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
                return true;
            }).subscribeOn(AndroidSchedulers.mainThread());
        });
    }
}
