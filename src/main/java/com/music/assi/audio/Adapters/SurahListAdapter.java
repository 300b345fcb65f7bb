/*
 * Supplies list rows from three parallel string arrays held in memory: an English title, a second
 * title drawn in a bundled asset font, and a number shown after "Verses: ". Each row also reports
 * whether a matching mp3 already exists in the folder FileManager returns, which is looked up once
 * at construction. Row count comes from surahNamesArb, getItem and getItemId both return the
 * position itself, and the getters return the arrays so other code can read a row's names by that
 * position.
 */
package com.music.assi.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.assi.audio.FileManager.FileManager;
import com.music.assi.audio.R;

import java.io.File;

public class SurahListAdapter extends BaseAdapter {


    private Context context;

    private File downloadDirectory;

    private Typeface arabicFont;

    private String[] surahNamesEng;
    private String[] surahNamesArb;

    private String[] surahTotalVersus;

    public SurahListAdapter(Context surahActivity) {

        this.context = surahActivity;

        // Index i in each of the three arrays describes the same row; getView reads all three at
        // every position below getCount(), so none may be shorter than surahNamesArb or binding
        // throws ArrayIndexOutOfBoundsException.
        surahNamesEng = new String[]{"Assi El Hellani  - Habib El Alb", "Assi El Hellani  - esmaa meni", "Assi El Hellani  - Jarehni w Maazzibni", "Assi El Hellani  - Al Rakam Moghlak", "Assi El Hellani  - Dall Haddi Dall", "Assi El Hellani  - Kint El Ward", "Assi El Hellani  - Rejjal", "Assi El Hellani  - Shiftak Bi Helmi", "Assi El Hellani  - Habibati", "Assi El Hellani  - Wahdik Inti W Ma Hada", "Assi El Hellani  - Kint Azonn", "Assi El Hellani  - Moujarrad Kalam", "Assi El Hellani  - Waaed Albi", "Assi El Hellani  - 3m-kol-ELah", "Assi El Hellani  - 3youn-ELmha", "Assi El Hellani  - 7alat 9albi", "Assi El Hellani  - A7ibi Elil", "Assi El Hellani  - Ahla El Awaat", "Assi El Hellani  - Ahla El oYOUN", "Assi El Hellani  - Ajmal Elachyae", "Assi El Hellani  - Amchi L7aali", "Assi El Hellani  -  Amirati", "Assi El Hellani  - Ba7ibak Wibghar", "Assi El Hellani  - Banda-Ma-Bysm3", "Assi El Hellani  -  Barodate", "Assi El Hellani  - Beroohy Asonak", "Assi El Hellani  - Bosa-El-Khnger", "Assi El Hellani  - Dely-M3y", "Assi El Hellani  - EL-Howa-Zalem", "Assi El Hellani  -  El Sham El 3adya", "Assi El Hellani  -  Gara7 Kol El Olob", "Assi El Hellani  - Ghabet Shams El Nhar", "Assi El Hellani  -  Habib L9alb", "Assi El Hellani  -  Hal Bayadi", "Assi El Hellani  -  Halow-2lby", "Assi El Hellani  - Jan Jnouni", "Assi El Hellani  -  Lahzet Wesal", "Assi El Hellani  -  Lebnany", "Assi El Hellani  - Lwiin Trouh", "Assi El Hellani  -  Nadran Alaya", "Assi El Hellani  -  Nour-ELsa7r", "Assi El Hellani  -  Ohiboka Jidan", "Assi El Hellani  - Rg3ny-Aorgaly", "Assi El Hellani  -  Sahra-ELshark", "Assi El Hellani  -  Sata", "Assi El Hellani  - Sho Ma Sar ( Rimex )", "Assi El Hellani  - Sho Ma Sar", "Assi El Hellani  - Watni El Ghali", "Assi El Hellani  - Ya Lghale", "Assi El Hellani  - Ya Raj3tlak", "Assi El Hellani  - Ya Retne Ana Wala Enta", "Assi El Hellani  - Yaa Aasi", "Assi El Hellani  - Yaa noum", "Assi El Hellani  - Yalghali", "Assi El Hellani  -  Zeena", "Assi El Hellani  - kalil-El3rab", "Assi El Hellani  - kheyam El Bdo", "Assi El Hellani  - mp4.ma_kad3tna", "Assi El Hellani  - yemkin"};
        surahNamesArb = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

        // Counts are kept as strings and shown as-is after the "Verses: " prefix, so no number
        // parsing happens.
        surahTotalVersus = new String[]{"351", "856", "250", "351", "856", "205", "351", "856", "351", "856", "250", "351", "856", "351", "205", "351", "856", "250", "351", "856", "205", "351", "856", "351", "856", "250", "351", "856", "351", "205", "351", "856", "250", "351", "856", "205", "351", "856", "351", "856", "250", "351", "856", "351", "205", "351", "856", "250", "351", "856", "205", "351", "856", "351", "856", "250", "351", "856", "351"};

        // import the font and initialize the download directory
        arabicFont = Typeface.createFromAsset(context.getAssets(), "aayat_quraan_1.ttf");
        // Resolved once, so every row's existence check uses this same directory.
        downloadDirectory = FileManager.getDownloadFolder();
    }

    @Override
    public int getCount() {
        // The count is taken from the second-title array, so that array alone decides how many
        // rows the list shows.
        return surahNamesArb.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not row data; callers get titles by indexing
        // the arrays from the getters.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {

        // Recycled rows arrive non-null and are reused; inflating only when null with attachToRoot
        // false lets the ListView add the view itself.
        if (itemView == null) {

            itemView = LayoutInflater.from(context).inflate(R.layout.surah_list_item, viewGroup, false);
        }

        TextView surahNameEng = itemView.findViewById(R.id.surah_name_eng);
        TextView surahNameArb = itemView.findViewById(R.id.surah_name_arb);
        TextView surahVerses = itemView.findViewById(R.id.surah_versus);
        TextView downloadStatus = itemView.findViewById(R.id.surah_download_status);

        // fill the row with the details of this position
        surahNameArb.setTypeface(arabicFont);
        surahNameEng.setText(surahNamesEng[i]);
        surahNameArb.setText(surahNamesArb[i]);
        surahVerses.setText("Verses: " + surahTotalVersus[i]);
        // The expected file name is the English title, then the second title in parentheses, then
        // ".mp3". At position 6 this is "Assi El Hellani  - Rejjal(" + surahNamesArb[6] + ").mp3".
        // The check runs on each bind, so the status refreshes only when the row is rebound.
        File temp = new File(downloadDirectory, surahNamesEng[i] + "(" + surahNamesArb[i] + ").mp3");
        // Both branches set the text because a recycled row still carries the previous row's
        // status.
        if (temp.exists()) {
            downloadStatus.setText("Downloaded");
        } else {
            downloadStatus.setText("Online");
        }

        return itemView;
    }

    /**
     * Returns the backing array itself, so writes by the caller change what later rows display.
     */
    public String[] getSurahNameEng() {
        return surahNamesEng;
    }

    public String[] getSurahNamesArb() {
        return surahNamesArb;
    }

    public String[] getSurahTotalVersus() {
        return surahTotalVersus;
    }
}
