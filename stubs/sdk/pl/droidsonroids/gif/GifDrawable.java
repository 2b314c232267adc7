// Stand-in for android-gif-drawable (pl.droidsonroids.gif): draws the GIF's first frame and runs 1 s loops on the main Looper while visible, reporting each loop's end.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the first frame is ever drawn, unlike the real library, which decodes and animates every
 * frame of the GIF.
 */
public class GifDrawable extends Drawable {
    private static final long LOOP_MS = 1000;
    private final Handler h = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Drawable frame;
    /**
     * loopCount starts at 0 here, meaning endless loops, instead of being read from the GIF, as
     * the real library does.
     */
    private int loopCount, loop;
    private final Runnable tick = () -> {
        int done = loop++;
        for (AnimationListener l : new ArrayList<>(listeners)) l.onAnimationCompleted(done);
        schedule();
    };

    /**
     * Unlike the real constructor, this one does not throw IOException on bad data.
     */
    public GifDrawable(Resources res, int id) {
        frame = res.getDrawable(id, null);
        schedule();
    }

    private void schedule() {
        h.removeCallbacks(tick);
        // With setLoopCount(2), the ticks at 1 s and 2 s report loops 0 and 1, and then loop
        // reaches 2 and scheduling stops.
        if (isVisible() && (loopCount == 0 || loop < loopCount)) h.postDelayed(tick, LOOP_MS);
    }

    public void reset() {
        loop = 0;
        schedule();
    }

    public int getLoopCount() { return loopCount; }

    public void setLoopCount(int count) {
        loopCount = count;
        schedule();
    }

    public void addAnimationListener(AnimationListener listener) { listeners.add(listener); }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        schedule();
        return changed;
    }

    @Override public void draw(Canvas canvas) { frame.draw(canvas); }
    @Override protected void onBoundsChange(Rect bounds) { frame.setBounds(bounds); }
    @Override public int getIntrinsicWidth() { return frame.getIntrinsicWidth(); }
    @Override public int getIntrinsicHeight() { return frame.getIntrinsicHeight(); }
    @Override public void setAlpha(int alpha) { frame.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter filter) { frame.setColorFilter(filter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
