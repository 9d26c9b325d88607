package app.privacy;

/**
 * Called when the splash ad is done, or there is none, and the next screen may open.
 */
public interface PagerSkipCallback {
    void skipNextPager();
}
