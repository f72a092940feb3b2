/*
 * Copies the bytes at one URL into a file under external storage. IntentService handles each start
 * request in turn on its worker thread.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one language file (extras "urlpath", "filename") into the language folder the splash reads them from.
 */
public class DownloadServiceLanguage extends IntentService {

    public DownloadServiceLanguage() {
        super("DownloadServiceLanguage");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The path is the external storage root + Tags.FOLDERPATH + app name + "/" + language
        // folder name. mkdirs creates any missing levels and does nothing if the folder already
        // exists.
        File folder = new File(Environment.getExternalStorageDirectory() + Tags.FOLDERPATH + getString(R.string.app_name) + "/" + getString(R.string.folder_name_lang));
        folder.mkdirs();
        File target = new File(folder, intent.getStringExtra("filename"));
        FileOutputStream out = null;
        try {
            InputStream in = new URL(intent.getStringExtra("urlpath")).openStream();
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            Utility.debugger("Android language downloaded..." + intent.getStringExtra("filename"));
        } catch (IOException e) {
            // out is set only after the output file has been opened. A failure while opening the
            // URL therefore leaves any earlier copy in place, while a failure during the copy
            // deletes the partial file.
            if (out != null)
                target.delete();
            e.printStackTrace();
        }
    }
}
