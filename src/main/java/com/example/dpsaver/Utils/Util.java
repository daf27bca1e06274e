/*
 * A static helper that turns a video id into a watch URL and hands it to the system as a view
 * intent.
 */
package com.example.dpsaver.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {

    /**
     * Plays a YouTube video by its id, in the YouTube app or else the browser.
     */
    public static void openYoutubeVideo(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + id));
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
