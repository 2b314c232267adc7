// Stand-in for android-gif-drawable (pl.droidsonroids.gif): ImageView whose XML src GIF becomes a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        // Unlike the library, ignores background GIFs.
        if (src != 0) setImageDrawable(new GifDrawable(getResources(), src));
    }
}
