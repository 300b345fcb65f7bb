/*
 * Starts SurahActivity under Robolectric and prints one line per list row, made of the texts of
 * the row's child views joined by " | ", followed by whether the ad banner is visible.
 */
package com.music.assi.audio;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as the phone: `mvn -q test -Dtest=StartApp` prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SurahActivity activity = Robolectric.buildActivity(SurahActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as the banner's load callback, so
        // the printed visibility reflects it.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.surah_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built anew through the adapter, so every position is printed and not
            // only those on screen; the cast below requires every child of a row to be a TextView.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int k = 0; k < row.getChildCount(); k++) {
                line.append(k == 0 ? "" : " | ").append(((TextView) row.getChildAt(k)).getText());
            }
            System.out.println(line);
        }
        boolean shown = activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
        System.out.println("Ad banner: " + (shown ? "shown" : "hidden"));
    }
}
