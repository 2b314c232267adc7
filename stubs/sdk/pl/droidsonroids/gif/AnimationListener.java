// Stand-in for android-gif-drawable (pl.droidsonroids.gif): loop-end listener.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
