/*
 * Dialog offering four actions for one audio file named by fileName: download it from downloadURL,
 * or make it the default ringtone, notification or alarm sound. Downloading hands a request to the
 * system DownloadManager, which saves into the public Downloads directory under fileName. Each of
 * the three sound actions first needs FileManager.isFileDownloaded(fileName) to be true, then
 * reads FileManager.getDownloadFolder()/fileName, so that folder must be where DownloadManager
 * writes. Setting a sound replaces any MediaStore row for the file's path, inserts a new one and
 * passes its Uri to RingtoneManager.
 */
package com.music.assi.audio.CustomDialogs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.music.assi.audio.FileManager.FileManager;
import com.music.assi.audio.R;

import java.io.File;
import java.util.Objects;

public class DownloadDialog extends Dialog {

    /**
     * The RingtoneManager types that setActualDefaultRingtoneUri expects.
     */
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    private final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    private final int ALARM = RingtoneManager.TYPE_ALARM;

    Context context;

    public String downloadURL;
    /**
     * Used verbatim as the download's file name, the lookup name in the download folder and the
     * MediaStore title.
     */
    public String fileName;

    LinearLayout downloadWrapper, setRingtoneWrapper, setNotificationWrapper, setAlarmWrapper;


    public DownloadDialog(@NonNull Context context, String downloadURL, String surahName) {
        super(context);

        this.context = context;
        this.downloadURL = downloadURL;
        this.fileName = surahName;

        // The layout must be set before the findViewById calls, otherwise they return null and
        // setting the listeners throws NullPointerException.
        setContentView(R.layout.download_dialog_layout);
        downloadWrapper = findViewById(R.id.download_option);
        setRingtoneWrapper = findViewById(R.id.set_ringtone_option);
        setNotificationWrapper = findViewById(R.id.set_notification_option);
        setAlarmWrapper = findViewById(R.id.set_alarm_option);

        // Set on click listeners
        downloadWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the file is already present only a toast is shown and the dialog stays
                // open; otherwise the download is queued and the dialog hidden.
                if (FileManager.isFileDownloaded(fileName)) {
                    Toast.makeText(context, "Looks like this Surah is already downloaded", Toast.LENGTH_LONG).show();
                } else {
                    downloadFile();
                }
            }
        });

        // Each sound option follows the same check: without the downloaded file it shows a toast
        // and leaves the dialog open.
        setRingtoneWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(RINGTONE, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

        setNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(NOTIFICATION, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

        setAlarmWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(ALARM, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * enqueue returns at once and the system service does the transfer, so the toast reports only
     * that the download was queued. The returned id is discarded, so nothing here tracks
     * completion. Scanning makes the finished file visible to media apps, and the notification
     * stays after completion.
     */
    private void downloadFile() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);

        Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show();

        // hide rather than dismiss, so the same dialog object can be shown again.
        hide();
    }

    private void setSoundAs(int givenAlertType, File tone) {

        // All three alert flags are set true whatever givenAlertType is, so one MediaStore entry
        // can appear in the ringtone, notification and alarm pickers. IS_MUSIC is false, so the
        // entry is not flagged as music. Artist is the app's name.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, tone.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, tone.length());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

        // Chooses the internal or external audio table from where the path lies.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(tone.getAbsolutePath());
        // Removes any earlier row with the same path first, so repeated use adds no duplicate
        // entries for one file.
        context.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{tone.getAbsolutePath()});
        // insert can return null. requireNonNull below sends that case to the catch, so the user
        // sees the failure message and the old default stays.
        Uri newUri = context.getContentResolver().insert(uri, values);

        // Any exception from setting the default, such as a SecurityException when the app may not
        // write system settings, shows the failure toast.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, givenAlertType, Objects.requireNonNull(newUri));
            Toast.makeText(context, "Changes Saved Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "Unable to use tone try again", Toast.LENGTH_SHORT).show();
        }

        // The dialog is hidden whether or not the change succeeded.
        hide();
    }
}
