// Stand-in for zhy FlowLayout (com.zhy.view.flowlayout): flow layout of an adapter's tags, reporting tag clicks.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public TagAdapter<?> getAdapter() { return adapter; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter<?> tagAdapter) {
        adapter = tagAdapter;
        removeAllViews();
        TagAdapter raw = tagAdapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            int position = i;
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(v, position, this);
            });
            // Tags are added unwrapped; zhy TagFlowLayout wraps each in a TagView.
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener l) { listener = l; }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
