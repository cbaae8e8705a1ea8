/*
 * A ListView whose touch scrolling can be switched off at runtime with setScrollingEnabled. While
 * disabled, the list neither intercepts touches from its children nor handles down and move events
 * itself. Those events are reported as not consumed, while other actions still reach the normal
 * ListView handling.
 */
package com.MelvaRex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LockableListView extends ListView {
    /**
     * Starts true, so the list behaves as a plain ListView until it is disabled.
     */
    private boolean mScrollable = true;

    public LockableListView(Context context) {
        super(context);
    }

    public LockableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    /**
     * @brief Set the listView to Scrollable or not
     * @param scrollable
     *            boolean
     */
    public void setScrollingEnabled(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to child views instead of the list taking it over as
        // a scroll.
        if (mScrollable == false) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if(mScrollable){
                    result = super.onTouchEvent(ev);
                }else {
                    // mScrollable is false here, so the event is reported as not consumed and the
                    // list does not start tracking the gesture.
                    result = mScrollable;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(mScrollable){
                    result = super.onTouchEvent(ev);
                }else {
                    result = mScrollable;
                }
                break;
            }
            default:
                // Up, cancel and other actions always go to the ListView, so a gesture started
                // while scrolling was enabled can still finish.
                result = super.onTouchEvent(ev);
        }
        return result;
    }
}
