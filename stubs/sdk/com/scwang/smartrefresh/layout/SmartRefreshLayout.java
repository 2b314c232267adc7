// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a vertical layout whose pull down / pull up at the ends hands refresh / load-more to its listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }
    public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }
    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener l) { refreshListener = l; return this; }
    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener l) { loadMoreListener = l; return this; }
    @Override public RefreshLayout setNoMoreData(boolean b) { noMoreData = b; return this; }
    @Override public RefreshLayout finishRefresh() { refreshing = false; return this; }
    @Override public RefreshLayout finishLoadMore() { loading = false; return this; }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
            else refreshing = false;
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            else loading = false;
        });
        return true;
    }

    /**
     * No header or footer is drawn; a drag beyond 150 px at an end starts refresh or load-more at
     * once.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = e.getY() - downY;
            if (dy > 150 && !content.canScrollVertically(-1)) autoRefresh();
            else if (dy < -150 && !content.canScrollVertically(1)) autoLoadMore();
        }
        return false;
    }
}
