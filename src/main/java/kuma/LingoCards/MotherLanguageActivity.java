/*
 * Language picker: it shows every language from GlobalClass except the one this app teaches, in a
 * grid whose taps go to LanguageSelectHandler. A choice is either saved to the "Score" preferences
 * before MainAfterActivity opens, or handed back to the caller as the activity result.
 */
package kuma.LingoCards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

import unnamed.LanguageEntry;
import unnamed.LanguageGridAdapter;
import unnamed.LanguageSelectHandler;

public class MotherLanguageActivity extends Activity {
    public Handler selectHandler;

    public Resources resources;
    public Context context;

    public GlobalClass globalClass;

    public List<LanguageEntry> otherLanguages;
    public String tag = MotherLanguageActivity.class.getSimpleName();
    /**
     * mother holds the caller's mother extra; null means the activity was opened without it.
     */
    public String selectedCode = null, selectedName = null, mother = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getBaseContext();

        globalClass = AllFunction.Initialization(this, 4);

        resources = getResources();

        setContentView(R.layout.activity_motherlanguage);

        final TextView mMotherLanguage = findViewById(R.id.mother_language);
        final GridView mGrid = findViewById(R.id.mother_grid);

        globalClass.setMetrics(this);

        mMotherLanguage.setText(R.string.NSLS_MOTHER_TONGUE);
        mMotherLanguage.setTextSize(globalClass.screenWidthDp / 15);

        this.otherLanguages = new ArrayList<LanguageEntry>();

        // every language except the one this app teaches
        for (int i = 0; i < globalClass.getLanguages().size(); i++)
            if (!globalClass.getLanguages().get(i).get("code").equals(resources.getString(R.string.languageCode)))
                this.otherLanguages.add(globalClass.getLanguages().get(i));

        this.mother = getIntent().getStringExtra("mother");

        selectHandler = new LanguageSelectHandler(this);

        mGrid.setAdapter(
                new LanguageGridAdapter(this, globalClass.screenWidth, selectHandler, otherLanguages)
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a mother extra, back first returns a null language to the caller; super then
        // handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mother == null)
            returnWithLanguage(null);
        return super.onKeyDown(keyCode, event);
    }

    public void saveLanguage(String selectedValue) {
        SharedPreferences prefs = getSharedPreferences(
                "Score",
                MODE_PRIVATE
        );
        SharedPreferences.Editor editor = prefs.edit();

        // Stored under language in the same "Score" file that LanguageActivity saves scores to;
        // commit writes it before MainAfterActivity starts.
        editor.putString("language", selectedValue);

        editor.commit();

        Intent intent = new Intent(getBaseContext(), MainAfterActivity.class);
        startActivity(intent);
        this.finish();
        // The zoom transition is set right after finish so it applies to this exit.
        this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    public void returnWithLanguage(String selectedValue) {
        /* Hand the chosen language back to the caller as the result */
        Intent intent = new Intent(getBaseContext(), MainAfterActivity.class);
        // selectedValue is null when onKeyDown calls this, so the caller must handle a missing
        // language.
        intent.putExtra(
                "language",
                selectedValue
        );

        setResult(RESULT_OK, intent);
        this.finish();
        this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
