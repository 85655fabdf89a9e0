/*
 * Reports a page's enter and leave to the tracking library, reading the page's name and arguments
 * from the wrapped page on every call, so later changes to them are picked up.
 */
package unnamed;

import com.alibaba.android.teleconf.mozi.statistics.ITrackFragment;
import com.alibaba.android.teleconf.mozi.statistics.ITrackProxy;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

/** Counts the views of a conference page under its name and spm. */
public class TeleTrackProxyImpl implements ITrackProxy {
    private final ITrackFragment page;

    public TeleTrackProxyImpl(ITrackFragment page) {
        this.page = page;
    }

    @Override
    public void trackPageEnter() {
        DoraemonUT.trackPageEnter(page, page.getPageName(), page.getPageArgs());
        // The spm is sent only after the enter is recorded, and is skipped when the page has none.
        if (page.getPageSpmCnt() != null) {
            DoraemonUT.updatePageSpmCnt(page, page.getPageSpmCnt(), page.getPageArgs());
        }
    }

    @Override
    public void trackPageLeave() {
        // The same page object given to enter is passed here.
        DoraemonUT.leavePage(page, page.getPageName(), page.getPageArgs());
    }
}
