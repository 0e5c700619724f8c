/*
 * Shows each entry of the languages list as a white-text button in a grid and reports a tap as a
 * handler message. The grid calls getCount, getItem and getView; getView reuses a recycled
 * TextView when it gets one and fills it from the entry's "name". The tapped position travels as
 * arg1 of message 0, so the handler must look the language up by index in a list of the same
 * order.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kuma.lingocards.indonesian.R;

/** The mother-tongue grid: one button a language; a tap sends its index to the handler. */
public class LanguageGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final int screenWidth;
    public final Handler handler;
    public final List<LanguageEntry> languages;

    public LanguageGridAdapter(Activity activity, int screenWidth, Handler handler, List<LanguageEntry> languages) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.handler = handler;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
        view.setText(languages.get(position).get("name"));
        view.setGravity(Gravity.CENTER);
        // A minimum height of a sixth of the screen width; for a width of 1080 pixels that is 180.
        view.setMinHeight(screenWidth / 6);
        view.setBackgroundResource(R.drawable.button);
        view.setTextColor(Color.WHITE);
        // A new listener is set on each bind, so a recycled view reports its new position and not
        // the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(0, position, 0).sendToTarget();
            }
        });
        return view;
    }
}
