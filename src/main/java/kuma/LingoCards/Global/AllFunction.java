/*
 * Static helpers used across the screens: a network check, GlobalClass setup, MD5 hex, per-card
 * levels and how many cards they open, audio playback and a blocking HTTP POST. The two level
 * helpers work as a pair: AllLevel parses each card's level, and displayCal counts how far from
 * the start those levels stay at or under the user's level. httpPost reads its answer through
 * readAll.
 */
package kuma.LingoCards.Global;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import unnamed.CardItem;
import unnamed.ErrorLog;

/** Static helpers shared by the screens. */
public class AllFunction {

    /**
     * Returns false when there is no ConnectivityManager or no active network.
     */
    public static boolean isConnectedtoInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The application object must be a GlobalClass or the cast throws ClassCastException;
     * initGlobal reloads the saved state on every call.
     */
    public static GlobalClass Initialization(Activity activity, int from) {
        GlobalClass globalClass = (GlobalClass) activity.getApplicationContext();
        globalClass.initGlobal(activity, from);
        return globalClass;
    }

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes of the text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each byte, negative ones included, becomes two lowercase hex digits, so the result
            // is always 32 characters.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Each card's "level". */
    public static List<Float> AllLevel(List<CardItem> items, double level) {
        List<Float> levels = new ArrayList<Float>();
        // A level that is not a number makes Float.parseFloat throw, and the whole call fails.
        for (CardItem item : items) levels.add(Float.parseFloat(item.get("level")));
        return levels;
    }

    /** How many leading cards are open at the given level. */
    public static int displayCal(List<CardItem> items, List<Float> levels, int count, double level) {
        int open = 0;
        while (open < count && levels.get(open) <= level) open++;
        return open;
    }

    /** Plays a FileDescriptor or an AssetFileDescriptor at the given speed. */
    public static void mediaPlayerSetup(MediaPlayer mediaPlayer, Object descriptor, float speed) {
        try {
            // Resets first so the same player can take a new source whatever state it was in.
            mediaPlayer.reset();
            if (descriptor instanceof AssetFileDescriptor) {
                AssetFileDescriptor afd = (AssetFileDescriptor) descriptor;
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mediaPlayer.setDataSource((FileDescriptor) descriptor);
            }
            mediaPlayer.prepare();
            // The speed is set after prepare, and 1.0 is normal speed; 0.75, for example, plays
            // slower.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            mediaPlayer.start();
        } catch (Exception e) {
            // Any failure is only logged, and nothing plays.
            ErrorLog.log(e.getMessage());
        }
    }

    /** POSTs the body and returns the answer's bytes; an error status throws. */
    public static byte[] httpPost(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take up to 5 seconds and each read up to 20 seconds before a timeout
            // exception.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 throws, including other 2xx codes such as 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            return readAll(connection.getInputStream());
        } finally {
            // The connection is released on success and on every exception.
            connection.disconnect();
        }
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies up to 8192 bytes per read until a read returns no bytes.
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toByteArray();
    }
}
