package com.lorvoto.xiangces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: waiting on background work, finding started screens, tapping texts. */
final class TestUtil {

    /** Runs the main looper (its clock too) until the condition holds; background threads get time. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds: about 5 s of real time and 25 s of looper time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Real sleep gives background threads time; idleFor then runs what they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the activity started, or null. */
    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextClass(Activity activity) {
        Intent intent = next(activity);
        // Null also for an intent with no component, as with an implicit action.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the view that shows the text, through its nearest clickable ancestor. */
    static void clickText(View root, String text) {
        // Runs posted work first, so views added by it can be found.
        idle();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // The text view itself is often not clickable; the tap goes to the first ancestor with a
        // listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        // contentEquals also matches styled text. The search is depth-first and returns the first
        // match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
