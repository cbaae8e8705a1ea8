/*
 * Tests the paging of EndlessRecyclerViewScrollListener without a real list. A stubbed layout
 * manager reports the item count and last visible position that scrollTo sets, then a scroll is
 * fired. Each onLoadMore call is recorded as "page/total". The tests check three things: one
 * request per end reached, another only after the count grows, and page one again once the list
 * holds fewer items.
 */
package com.MelvaRex.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.MelvaRex.views.CustomGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndlessRecyclerViewScrollListenerTest {

    /**
     * Values the stubbed layout manager returns; each scrollTo call sets them.
     */
    private int total;
    private int lastVisible;
    private final List<String> requests = new ArrayList<>();
    private EndlessRecyclerViewScrollListener listener;

    @Before
    public void setUp() {
        listener = new EndlessRecyclerViewScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                requests.add(page + "/" + totalItemsCount);
            }
        };
        listener.setmLayoutManager(new CustomGridLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return total;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        });
    }

    private void scrollTo(int items, int last) {
        total = items;
        lastVisible = last;
        // A one-pixel downward scroll with no RecyclerView, so the listener sees only the stubbed
        // layout manager's numbers.
        listener.onScrolled(null, 0, 1);
    }

    @Test
    public void asksOnceAtTheEndAndAgainOnlyAfterMoreItems() {
        // An empty list with no visible item (-1) must not ask for a page.
        scrollTo(0, -1);
        scrollTo(10, 4);
        assertEquals(0, requests.size());
        scrollTo(10, 9);
        // Reaching the same end twice with no new items must not repeat the request.
        scrollTo(10, 9);
        assertEquals("[1/10]", requests.toString());
        // Twenty items are loaded but the last visible is still 9, so nothing is asked until row
        // 19 shows.
        scrollTo(20, 9);
        assertEquals(1, requests.size());
        scrollTo(20, 19);
        scrollTo(20, 19);
        assertEquals("[1/10, 2/20]", requests.toString());
    }

    @Test
    public void aListFilledAfreshStartsAtPageOne() {
        scrollTo(20, 19);
        // The count falls from 20 to 10, as when the list is filled afresh, and the request counts
        // from page 1 again.
        scrollTo(10, 9);
        assertEquals("[1/20, 1/10]", requests.toString());
    }
}
