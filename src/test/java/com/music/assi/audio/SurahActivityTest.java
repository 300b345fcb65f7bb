/*
 * Drives SurahActivity as a user would: each test builds a fresh activity, reads rows through the
 * adapter, taps a row to get the latest dialog and clicks one of its options, then checks toasts,
 * queued downloads, system sound settings and media store rows. A track counts as downloaded once
 * a file under row 0's name exists in the public Downloads folder.
 */
package com.music.assi.audio;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {

    /** The file that row 0 is saved and looked up under. */
    private static final String TRACK = "Assi El Hellani  - Habib El Alb().mp3";

    private SurahActivity activity;
    private ListView list;

    @Before
    public void start() {
        // Registered before the activity is built, so media store calls made while setting a sound
        // reach this in-memory provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(SurahActivity.class).setup().get();
        // Lets work posted during setup run, such as the banner's load callback, before any test
        // reads the screen.
        idle();
        list = activity.findViewById(R.id.surah_list);
    }

    @Test
    public void listShowsEveryTrackWithItsDownloadStatus() throws IOException {
        assertEquals(59, list.getCount());
        View last = row(58);
        assertEquals("Assi El Hellani  - yemkin", text(last, R.id.surah_name_eng));
        assertEquals("Verses: 351", text(last, R.id.surah_versus));
        assertEquals("Online", text(row(0), R.id.surah_download_status));

        // Only row 0 turns to Downloaded, since row 1 has another file name; row() rebuilds views,
        // so the status is read anew.
        downloaded();
        assertEquals("Downloaded", text(row(0), R.id.surah_download_status));
        assertEquals("Online", text(row(1), R.id.surah_download_status));
    }

    @Test
    public void bannerShowsOnceLoadedAndHidesWhenLoadingFails() {
        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Calls the listener the app set on the banner, as the view would after a failed load;
        // idle() then runs posted work before visibility is read.
        banner.getAdListener().onAdFailedToLoad(3);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Banner Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadQueuesTheTrackUnlessItIsAlreadyThere() throws IOException {
        Dialog dialog = tap(0);
        assertTrue(dialog.isShowing());
        click(dialog, R.id.download_option);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://localhost:8080/Assi%20El%20Hellani%20%20-%20Habib%20El%20Alb().mp3",
                shadowOf(request).getUri().toString());
        // The destination is the unencoded name inside the public Downloads folder, the place
        // downloaded() writes to.
        assertEquals(new File(downloadFolder(), TRACK).getPath(), shadowOf(request).getDestination().getPath());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // With the file present a second Download only shows a toast; the count staying at 1
        // proves no new request was queued.
        downloaded();
        click(tap(0), R.id.download_option);
        assertEquals("Looks like this Surah is already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void setAsRingtoneNotificationAndAlarmPointEachDefaultAtTheTrack() throws IOException {
        File track = downloaded();
        int[] options = {R.id.set_ringtone_option, R.id.set_notification_option, R.id.set_alarm_option};
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        for (int k = 0; k < options.length; k++) {
            click(tap(0), options[k]);
            assertEquals("Changes Saved Successfully", ShadowToast.getTextOfLatestToast());
            // Each setting holds a content URI ending in a row id, which makes the provider's
            // query add _id=? and return that one row.
            Uri tone = Uri.parse(Settings.System.getString(activity.getContentResolver(), settings[k]));
            String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.Audio.AudioColumns.ARTIST};
            try (Cursor row = activity.getContentResolver().query(tone, columns, null, null, null)) {
                assertTrue(row.moveToFirst());
                assertEquals(track.getAbsolutePath(), row.getString(0));
                assertEquals("Assi Audio", row.getString(1));
            }
        }
    }

    @Test
    public void setAsBeforeDownloadingSetsNothing() {
        click(tap(0), R.id.set_ringtone_option);
        assertEquals("Before using, Please first download this file", ShadowToast.getTextOfLatestToast());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    /** A media store that cannot create the entry. */
    public static class RefusingMediaProvider extends MediaProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Null is what the base provider returns when SQLite rejects a row, so every insert
            // here looks failed.
            return null;
        }
    }

    @Test
    public void setAsKeepsTheOldDefaultWhenTheTrackCannotBeRegistered() throws IOException {
        // The test relies on this second registration under the media authority taking over from
        // the one made in start().
        Robolectric.setupContentProvider(RefusingMediaProvider.class, MediaStore.AUTHORITY);
        Settings.System.putString(activity.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/7");
        downloaded();
        click(tap(0), R.id.set_ringtone_option);
        assertEquals("Unable to use tone try again", ShadowToast.getTextOfLatestToast());
        assertEquals("content://media/internal/audio/media/7", Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private Dialog tap(int i) {
        // Calls the activity's click listener with position i, which opens a DownloadDialog;
        // ShadowDialog then returns the most recently shown dialog.
        list.performItemClick(row(i), i, i);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int option) {
        dialog.findViewById(option).performClick();
        // Runs work the option posted to the main looper before the caller checks toasts or
        // settings.
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File downloadFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    private static File downloaded() throws IOException {
        File file = new File(downloadFolder(), TRACK);
        // mkdirs covers a Downloads folder that does not exist yet; the bytes written do not
        // matter, only that the file exists.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
