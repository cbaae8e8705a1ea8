// Stand-in for sticky-headers (not the real library): a vertical list layout; headers scroll away with their sections.
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }
}
