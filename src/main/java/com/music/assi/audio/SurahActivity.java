/*
 * Shows the track list through SurahListAdapter, has AdManager load the banner into adView, and
 * opens a DownloadDialog for whichever row is tapped. The click handler builds the file name from
 * the adapter's two name arrays at the tapped position, so both arrays must line up with the list
 * rows.
 */
package com.music.assi.audio;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.music.assi.audio.AdMob.AdManager;
import com.music.assi.audio.Adapters.SurahListAdapter;
import com.music.assi.audio.CustomDialogs.DownloadDialog;

/**
 * The app's start: the track list, the ad banner below it, and the download dialog for a tapped row.
 */
public class SurahActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);

        final SurahListAdapter adapter = new SurahListAdapter(this);
        ListView surahList = findViewById(R.id.surah_list);
        surahList.setAdapter(adapter);

        new AdManager(this).showAdmobBanner(findViewById(R.id.adView));

        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The same name that SurahListAdapter.getView checks for.
                String fileName = adapter.getSurahNameEng()[i] + "(" + adapter.getSurahNamesArb()[i] + ").mp3";
                // Uri.encode turns spaces into %20 and keeps parentheses, so row 0's name becomes
                // Assi%20El%20Hellani%20%20-%20Habib%20El%20Alb().mp3 after the download_url
                // string, while the dialog also gets the unencoded name to save under.
                new DownloadDialog(SurahActivity.this, getString(R.string.download_url) + Uri.encode(fileName), fileName).show();
            }
        });
    }
}
