package com.MelvaRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

    /** Waits until the current screen starts another, checks (unless null) it is the expected one and opens it. */
    public <T extends Activity> T next(Class<T> screen) {
        final ShadowActivity shadow = shadowOf(current());
        waitUntil("a screen started from " + current().getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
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

    /** Removes finished screens from the top, giving each one's result to the screen below. */
    public void dropFinished() {
        while (!stack.isEmpty() && current().isFinishing()) {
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
