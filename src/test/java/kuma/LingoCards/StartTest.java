/*
 * Covers first and later launches, the mother-tongue grid and the main menu, each screen built
 * with Robolectric and the next one opened from the intent it started. tapLanguage finds a
 * language's grid position by scanning otherLanguages for its code, so a code that is not present
 * runs past the list's end and throws. It then clicks a fresh adapter view for that position.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import kuma.lingocards.indonesian.R;

/** Start-up, mother tongue and main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Host.prepare();
    }

    static void tapLanguage(MotherLanguageActivity mother, String code) {
        GridView grid = mother.findViewById(R.id.mother_grid);
        int index = 0;
        while (!mother.otherLanguages.get(index).get("code").equals(code)) index++;
        grid.getAdapter().getView(index, null, grid).performClick();
        Host.idle(10);
    }

    @Test
    public void firstRunPicksTheMotherTongueThenOpensTheMenu() {
        // With no saved language, the start stores today's date, with the month counted from one,
        // and sends the string null as mother.
        Intent launch = new Intent().putExtra("Launch_Already", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DATE), main.global.savedDate);
        assertEquals(today.get(Calendar.MONTH) + 1, main.global.savedMonth);

        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("null", next.getStringExtra("mother"));
        MotherLanguageActivity mother = Host.next(main, MotherLanguageActivity.class);
        // The grid offers 51 languages and never Indonesian, and picking Japanese saves it and
        // opens the menu.
        assertEquals(51, ((GridView) mother.findViewById(R.id.mother_grid)).getCount());
        for (int i = 0; i < mother.otherLanguages.size(); i++)
            assertFalse("id".equals(mother.otherLanguages.get(i).get("code")));

        tapLanguage(mother, "ja");
        assertEquals("ja", mother.getSharedPreferences("Score", Context.MODE_PRIVATE).getString("language", null));
        Host.next(mother, MainAfterActivity.class);
    }

    @Test
    public void laterRunLoadsOnItsThreadThenOpensTheMenu() throws Exception {
        Host.savedLanguage("en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a saved language, the start loads on its own thread, so the test waits up to two
        // seconds of real time for the menu intent. It then checks that the start finished and
        // that the ad loaded.
        for (int i = 0; i < 200 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            Host.idle(10);
        }
        Host.next(main, MainAfterActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(main.global.interstitialAd.isLoaded());
    }

    @Test
    public void motherTongueFromTheMenuReturnsTheChoiceOrNull() {
        // Opened without the first-run extra, a pick returns the code as the result instead of
        // starting a screen, and backing out returns the extra with a null value.
        MotherLanguageActivity picked = Robolectric.buildActivity(MotherLanguageActivity.class).setup().get();
        tapLanguage(picked, "fr");
        assertEquals("fr", shadowOf(picked).getResultIntent().getStringExtra("language"));
        assertNull(shadowOf(picked).peekNextStartedActivity());

        MotherLanguageActivity backedOut = Robolectric.buildActivity(MotherLanguageActivity.class).setup().get();
        backedOut.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(backedOut.isFinishing());
        assertTrue(shadowOf(backedOut).getResultIntent().hasExtra("language"));
        assertNull(shadowOf(backedOut).getResultIntent().getStringExtra("language"));
    }

    @Test
    public void mainMenuOpensCategoriesLanguageAndTutorial() {
        Host.savedLanguage("en");
        MainAfterActivity menu = Robolectric.buildActivity(MainAfterActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.category_list);
        // There are three categories, and item 1 opens the card list for a result with phrases,
        // level 1.0 and no temporary unlock.
        assertEquals(3, list.getCount());
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult cards = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(LanguageActivity.class.getName(), cards.intent.getComponent().getClassName());
        assertEquals("phrases", cards.intent.getStringExtra("Language"));
        assertEquals(1.0, cards.intent.getDoubleExtra("Level", 0), 0);
        assertFalse(cards.intent.getBooleanExtra("TmpUnlock", true));

        menu.findViewById(R.id.language_button).performClick();
        ShadowActivity.IntentForResult language = shadowOf(menu).getNextStartedActivityForResult();
        // The menu opens the language screen without mother; a null result keeps en saved, while a
        // code replaces it.
        assertFalse(language.intent.hasExtra("mother"));
        shadowOf(menu).receiveResult(language.intent, Activity.RESULT_OK, new Intent().putExtra("language", (String) null));
        assertEquals("en", menu.getSharedPreferences("Score", Context.MODE_PRIVATE).getString("language", null));
        shadowOf(menu).receiveResult(language.intent, Activity.RESULT_OK, new Intent().putExtra("language", "de"));
        assertEquals("de", menu.getSharedPreferences("Score", Context.MODE_PRIVATE).getString("language", null));

        // The tutorial button must start the tutorial screen.
        menu.findViewById(R.id.tutorial_button).performClick();
        Host.next(menu, TutorialActivity.class);
    }
}
