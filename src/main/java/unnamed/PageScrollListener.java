package unnamed;

/**
 * Told how far the conversation list's pages are swiped and how far its tab panel slides.
 */
public interface PageScrollListener {
    void onPageScrolled(int position, float positionOffset);

    void onPanelOffset(float slideOffset);
}
