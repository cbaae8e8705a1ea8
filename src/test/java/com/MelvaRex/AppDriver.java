package com.MelvaRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app's screens under Robolectric as Android would for a user: keeps the task's back
 * stack, starts what a screen starts, hands a finished screen's result to the one below, and lets
 * the main looper and the clock run while the stand-ins answer.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts a screen on top of the stack, as a launcher or a link would. */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        stack.push(controller);
        return controller.get();
    }

    public Activity current() {
        return stack.peek().get();
    }

    /**
     * Waits until the current screen starts another, checks (unless null) it is the expected one and
     * opens it. A screen that finishes without starting one hands its result down, and the next
     * screen is awaited from the one below.
     */
    public <T extends Activity> T next(Class<T> screen) {
        final Activity from = current();
        final ShadowActivity shadow = shadowOf(from);
        waitUntil("a screen started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null || from.isFinishing();
            }
        });
        if (shadow.peekNextStartedActivity() == null) {
            dropFinished();
            return next(screen);
        }
        Intent intent = shadow.getNextStartedActivity();
        if (screen == null) {
            try {
                screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        dropFinished();
        return start(screen, intent);
    }

    /** Presses back on the current screen, then lets a finished screen hand on its result. */
    public Activity back() {
        current().onBackPressed();
        idle();
        dropFinished();
        return stack.isEmpty() ? null : current();
    }

    /**
     * Removes finished screens from the top, giving each one's result to the screen below; stops at
     * a finished screen that started another, which next() opens.
     */
    public void dropFinished() {
        while (!stack.isEmpty() && current().isFinishing() && shadowOf(current()).peekNextStartedActivity() == null) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            if (stack.isEmpty()) {
                return;
            }
            Activity below = current();
            ShadowActivity.IntentForResult request = shadowOf(below).getNextStartedActivityForResult();
            if (request != null) {
                shadowOf(below).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
            }
            stack.peek().restart().start().resume();
            idle();
        }
    }

    /** Runs what the main looper holds, with the clock moved on by a little. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the looper, the clock and the network run until the condition holds (at most 20 s). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a view of the current screen to show the given text. */
    public void waitForText(final String text) {
        waitUntil("\"" + text + "\" on " + current().getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String shown : texts(current())) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Every text shown in the screen's window, top to bottom. */
    public static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The shown text view of that id and text under root (e.g. a list's row title), or null. */
    public static TextView find(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags a finger across the view by dx pixels (a swipe to the right when dx is positive). */
    public static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160 + dx / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160 + dx, 20, 0));
        idle();
    }

    /** The view of the screen's page (e.g. a tab of a ViewPager) that a fragment of that class shows. */
    public static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + screen.getClass().getSimpleName());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
