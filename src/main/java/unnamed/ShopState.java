package unnamed;

import android.app.Activity;

import java.io.File;

/** The shop's view of one category: where its downloaded clips are kept. */
public class ShopState {
    public Activity activity;
    public String language, category;

    public ShopState(Activity activity, String server, String language, String category, String key, String id) {
        this.activity = activity;
        this.language = language;
        this.category = category;
    }

    /** The downloaded clip of this uid in the app's private folder, or null. */
    public File getLocalFile(String uid) {
        File file = new File(activity.getFilesDir(), language + "/" + category + "/" + uid);
        return file.exists() ? file : null;
    }
}
