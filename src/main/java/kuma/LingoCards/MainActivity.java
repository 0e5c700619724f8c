/*
 * Start screen: it prepares the application-wide GlobalClass, stamps today's date when relaunched,
 * and starts a start-up task on a new thread when online and initialized. It then sends a user
 * with no saved language to MotherLanguageActivity, or else runs loadTask on a new thread after
 * creating the handler.
 */
package kuma.LingoCards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Calendar;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

import unnamed.ConnectedStartTask;
import unnamed.LoadTask;
import unnamed.StartHandler;

public class MainActivity extends Activity {
    public Handler handler;

    public GlobalClass global;


    @SuppressLint("HandlerLeak")
    public void initHandler() {

        handler = new StartHandler(this, this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_page);
        global = (GlobalClass) getApplicationContext();
        global.initGlobal(this, 0);

        boolean launch_already = false;
        /* Read Flag */
        try {
            // getExtras returns null when the intent has no extras; the catch then treats it as a
            // first launch.
            launch_already = getIntent().getExtras().getBoolean("Launch_Already", false);

            System.out.println("launch_or_not: " + launch_already);

        } catch (Exception e) {
            e.printStackTrace();
            launch_already = false;
        }

        if (launch_already) {
            Calendar monthAndDay = Calendar.getInstance();
            global.savedDate = monthAndDay.get(Calendar.DATE);
            // Calendar.MONTH counts from 0, so adding 1 stores January as 1.
            global.savedMonth = monthAndDay.get(Calendar.MONTH) + 1;
            System.out.println("DATE " + global.savedDate);
            System.out.println("MONTH " + global.savedMonth);
        }

        if (AllFunction.isConnectedtoInternet(this)) {
            if (global.initialized) {
                new Thread(new ConnectedStartTask(this)).start();
            }
        }

        initHandler();

        if (global.savedLanguage == null) {
            // mother is the string "null", not null, so back in MotherLanguageActivity does not
            // return a null language.
            Intent i = new Intent(getBaseContext(), MotherLanguageActivity.class);
            i.putExtra("mother", "null");
            this.startActivity(i);
            finish();
        } else {
            if (getResources().getBoolean(R.bool.activation_first)) {
                Calendar monthAndDay = Calendar.getInstance();
                // With activation_first set, the saved day and month move to today when either
                // differs.
                if ((global.savedDate != monthAndDay.get(Calendar.DATE)) || (global.savedMonth != monthAndDay.get(Calendar.MONTH) + 1)) {
                    global.savedDate = monthAndDay.get(Calendar.DATE);
                    global.savedMonth = monthAndDay.get(Calendar.MONTH) + 1;
                }
            }
            // handler is already set by initHandler when this thread starts.
            new Thread(loadTask).start();
        }
    }

    public Runnable loadTask = new LoadTask(this);

}
