/*
 * Attaches a scroll listener to the given list in the constructor. Each time scrolling comes to
 * rest, it sends one manual exposure event with the first and last visible positions and the org
 * id last set. The org id is 0 until setOrgId is called.
 */
package com.alibaba.android.user.contact.homepage.v3.commercial;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import unnamed.SpmTracker;

/**
 * Reports which rows of the contacts tab were seen: when the list comes to rest, the rows on the
 * screen are reported once each, with the organisation shown.
 */
public class ContactListItemExposeManager {
    private final RecyclerView recyclerView;
    private long orgId;

    public ContactListItemExposeManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only the idle state reports, so a drag followed by a fling produces a single
                // event once the list stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }
        });
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    private void reportVisibleItems() {
        // With any other layout manager nothing is reported.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The finders return -1 when no row is visible, which this skips.
        if (first < 0 || last < first) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // For example, rows 3 to 9 on screen under organisation 42 send orgId "42", first "3" and
        // last "9".
        params.put("orgId", String.valueOf(orgId));
        params.put("first", String.valueOf(first));
        params.put("last", String.valueOf(last));
        SpmTracker.getInstance().exposureManual("Contacts", "ContactListItemExpose", params);
    }
}
