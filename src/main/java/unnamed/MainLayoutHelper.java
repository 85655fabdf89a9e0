/*
 * The constructor drops the header panels that are not shown and hides the tab line. It then wires
 * the frame's scroll callback and each panel's size change to layout, and lays out once. layout
 * stacks the panels by top margin and sets the frame's scroll range to the shown foldable panels'
 * height. The scroll callback shows the tab line only at the end of a nonzero range and forwards
 * the vertical offset, with x always 0, to the page's listener.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkim.base.fragments.ISessionListPageScrollListener;
import com.alibaba.android.dingtalkim.session.v7.view.NestedFrameLayout;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;

/**
 * Lays out the conversation list without its pull-down: the header panels on top, then the tab
 * panel, then the pager. The frame folds the first and second header panels away as it scrolls
 * (their height is its scroll range); the tab line shows once they are folded away.
 */
public class MainLayoutHelper {
    private final NestedFrameLayout scrollLayout;
    private final ViewPager viewPager;
    private final View tabPanel;
    private final SLinearLayout firstHeaderPanel;
    private final SLinearLayout secondHeaderPanel;
    private final SLinearLayout headerPanel;
    private final int tabPanelHeight;

    public MainLayoutHelper(NestedFrameLayout scrollLayout, ViewPager viewPager, View tabPanel, SLinearLayout firstHeaderPanel,
            SLinearLayout secondHeaderPanel, SLinearLayout headerPanel, final View tabBottomLine, int tabPanelHeight,
            boolean showTop, boolean showSecond, final boolean disableTabBottomLine,
            final ISessionListPageScrollListener scrollListener) {
        this.scrollLayout = scrollLayout;
        this.viewPager = viewPager;
        this.tabPanel = tabPanel;
        // A panel that is not shown is kept as null, so layout skips it and it adds no height.
        this.firstHeaderPanel = showTop ? firstHeaderPanel : null;
        this.secondHeaderPanel = showSecond ? secondHeaderPanel : null;
        this.headerPanel = headerPanel;
        this.tabPanelHeight = tabPanelHeight;
        if (firstHeaderPanel != null) {
            firstHeaderPanel.setVisibility(showTop ? View.VISIBLE : View.GONE);
        }
        if (secondHeaderPanel != null) {
            secondHeaderPanel.setVisibility(showSecond ? View.VISIBLE : View.GONE);
        }
        tabBottomLine.setVisibility(View.INVISIBLE);
        scrollLayout.setCustomScrollListener((scrollY, maxScrollY) -> {
            // With a range of 200, the line shows once scrollY reaches 200. A range of 0, or
            // disableTabBottomLine, keeps it invisible.
            tabBottomLine.setVisibility(!disableTabBottomLine && scrollY >= maxScrollY && maxScrollY > 0 ? View.VISIBLE : View.INVISIBLE);
            if (scrollListener != null) {
                scrollListener.onScrollChange(0, scrollY);
            }
        });
        if (this.firstHeaderPanel != null) {
            // Heights are read in layout, so every size change must run it again; a panel not yet
            // measured counts as 0 until then.
            this.firstHeaderPanel.addSizeChangeListener((w, h, oldw, oldh) -> layout());
        }
        if (this.secondHeaderPanel != null) {
            this.secondHeaderPanel.addSizeChangeListener((w, h, oldw, oldh) -> layout());
        }
        headerPanel.addSizeChangeListener((w, h, oldw, oldh) -> layout());
        layout();
    }

    /** Stacks the panels and gives the frame the folding headers' height as its scroll range. */
    private void layout() {
        int top = 0;
        int foldable = 0;
        // Example: first panel 120, second 80, header 50, tabPanelHeight 40. The tops are 0, 120
        // and 200, the tab panel sits at 250, the pager at 290, and the scroll range is 200.
        for (SLinearLayout panel : new SLinearLayout[]{firstHeaderPanel, secondHeaderPanel}) {
            if (panel != null) {
                setTopMargin(panel, top);
                top += panel.getHeight();
                foldable += panel.getHeight();
            }
        }
        setTopMargin(headerPanel, top);
        top += headerPanel.getHeight();
        setTopMargin(tabPanel, top);
        // The pager's offset uses tabPanelHeight, not the tab panel's measured height.
        setTopMargin(viewPager, top + tabPanelHeight);
        scrollLayout.setMaxScrollValue(foldable);
    }

    private static void setTopMargin(View view, int top) {
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Only a changed margin is written back, so a layout run by the size listeners
            // requests no new layout when nothing moved.
            if (lp.topMargin != top) {
                lp.topMargin = top;
                view.setLayoutParams(lp);
            }
        }
    }
}
