/*
 * Checks that the FlashExportApi list and query calls answer from the records held by
 * MinutesServer and report back through a DDCallback. Each test empties the server, stores tasks
 * through keep, makes one or two calls with an Answer, and then reads the Answer's fields. Those
 * fields are read right after each call returns, so the tests expect the callback to have run by
 * then.
 */
package com.alibaba.android.flash.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.android.flash.idl.model.QueryKeywordRequest;
import com.alibaba.android.flash.idl.model.QueryKeywordResponse;
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.server.MinutesServer;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ApiError;
import unnamed.FlashExportApi;

@RunWith(RobolectricTestRunner.class)
public class FlashMinutesCallsTest {

    /**
     * Runs before every test so that records stored by one test never show up in another test's
     * lists.
     */
    @Before
    public void emptyServer() {
        MinutesServer.clear();
    }

    /**
     * Keeps whichever of the two callbacks fired: a result on success or an error on failure, with
     * the other field left null.
     */
    static class Answer<T> implements DDCallback<T> {
        T result;
        ApiError error;

        @Override
        public void onSuccess(T value) {
            result = value;
        }

        @Override
        public void onFail(ApiError e) {
            error = e;
        }
    }

    /**
     * Stores one minutes task whose title is derived from its uuid; businessType is kept as a
     * string, e.g. "1".
     */
    private static void keep(String uuid, long startTime, String businessType) {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = uuid;
        task.title = "Minutes " + uuid;
        task.startTime = startTime;
        task.businessType = businessType;
        MinutesServer.addMinutes(task);
    }

    @Test
    public void theHomeListCallPagesTheMinutesKeptOnTheServerNewestFirst() {
        // Stores 21 tasks, page-0 to page-20, with start times 1,000,000 to 1,000,020, so page-20
        // is the newest.
        for (int i = 0; i < 21; i++) {
            keep("page-" + i, 1_000_000L + i, "0");
        }
        ListHomePageMinutesRequestModel request = new ListHomePageMinutesRequestModel();
        request.pageSize = 20;
        // The first request starts from offset "0"; later pages reuse the offset returned by the
        // previous response.
        request.offset = "0";
        Answer<ListHomePageMinutesResponseModel> first = new Answer<>();
        FlashExportApi.Companion.listHomePageMinutes2(request, first);
        assertNull(first.error);
        assertEquals(20, first.result.itemList.size());
        // With a page size of 20, the first page holds page-20 down to page-1 and reports hasMore
        // because page-0 is still left.
        assertEquals("page-20", first.result.itemList.get(0).uuid);
        assertEquals(Boolean.TRUE, first.result.hasMore);

        // Feeds back the offset from the first page to get the page that follows it.
        request.offset = first.result.offset;
        Answer<ListHomePageMinutesResponseModel> next = new Answer<>();
        FlashExportApi.Companion.listHomePageMinutes2(request, next);
        // Only page-0 remains, so it heads the second page and hasMore becomes false.
        assertEquals("page-0", next.result.itemList.get(0).uuid);
        assertEquals(Boolean.FALSE, next.result.hasMore);
    }

    @Test
    public void theAllMinutesCallKeepsToTheAskedBusinessTypes() {
        keep("asr-1", 5L, "1");
        keep("upload-1", 6L, "2");
        ListAllMinutesRequestModel request = new ListAllMinutesRequestModel();
        request.pageSize = 100;
        // The list asks for business type 1 as an integer, while the tasks were stored with the
        // strings "1" and "2", so only asr-1 should match.
        request.bizTypeList = Collections.singletonList(1);
        Answer<ListAllMinutesResponseModel> answer = new Answer<>();
        FlashExportApi.Companion.listAllMinutes2(request, answer);
        assertEquals(1, answer.result.itemList.size());
        assertEquals("asr-1", answer.result.itemList.get(0).uuid);
    }

    @Test
    public void aCallTheServerRefusesReachesTheCallerAsAFailure() {
        Answer<QueryKeywordResponse> answer = new Answer<>();
        // An empty keyword request should reach the caller through onFail only, with no result
        // set.
        FlashExportApi.Companion.queryKeywords2(new QueryKeywordRequest(), answer);
        assertNull(answer.result);
        assertNotNull(answer.error);
    }
}
