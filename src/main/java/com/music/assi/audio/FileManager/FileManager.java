package com.music.assi.audio.FileManager;

import android.os.Environment;

import java.io.File;

/**
 * Where downloaded tracks are kept: the public Downloads folder that DownloadDialog saves into.
 */
public class FileManager {

    public static File getDownloadFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * This is true for any file with exactly this name, whatever its size or content.
     */
    public static boolean isFileDownloaded(String fileName) {
        return new File(getDownloadFolder(), fileName).exists();
    }
}
