/*
 * Main menu. It lists the categories from R.array.categories and opens LanguageActivity for a
 * tapped one with its name, the current level and TmpUnlock false. Its other buttons open
 * MotherLanguageActivity for a result or the tutorial. A language returned from
 * MotherLanguageActivity is saved under "language" in the "Score" preferences, where initGlobal
 * reads it.
 */
package kuma.LingoCards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.indonesian.R;

import unnamed.ScoreManager;

/** The main menu: the categories, the mother-tongue button and the tutorial button. */
public class MainAfterActivity extends Activity {
    public static final int REQUEST_LANGUAGE = 1, REQUEST_CARDS = 2;

    public GlobalClass globalClass;
    public String[] categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 1 as the from value.
        globalClass = AllFunction.Initialization(this, 1);
        setContentView(R.layout.activity_main_after);
        categories = getResources().getStringArray(R.array.categories);

        ListView list = findViewById(R.id.category_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("Language", categories[position]);
            // The level goes in as a double, so the receiver must read it with getDoubleExtra.
            intent.putExtra("Level", (double) ScoreManager.getLevel());
            intent.putExtra("TmpUnlock", false);
            startActivityForResult(intent, REQUEST_CARDS);
        });
        findViewById(R.id.language_button).setOnClickListener(view ->
                startActivityForResult(new Intent(this, MotherLanguageActivity.class), REQUEST_LANGUAGE));
        findViewById(R.id.tutorial_button).setOnClickListener(view ->
                startActivity(new Intent(this, TutorialActivity.class)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // result is null when the screen closes without setting data, for example on back; then
        // nothing is saved.
        String language = result == null ? null : result.getStringExtra("language");
        // Results for REQUEST_CARDS change nothing here.
        if (requestCode == REQUEST_LANGUAGE && language != null)
            getSharedPreferences("Score", MODE_PRIVATE).edit().putString("language", language).commit();
    }
}
