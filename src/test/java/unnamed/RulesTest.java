/*
 * Robolectric tests of the rules the card screens rest on. Card lists are parsed from JSON into
 * CardItems, and AllFunction derives from them the level of each card and how many cards open.
 * Further tests cover which cards PurchaseRules locks and how ScoreManager turns points into a
 * level-up message. The last test checks how a card's translation falls back to English.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;

/** The rules the card screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The test decodes the JSON from its UTF-8 bytes and gives the parser a CardItem prototype
     * before parsing. The chosen language is passed to parse, and the third argument is null.
     */
    static List<CardItem> cards(String json, String language) throws Exception {
        JsonListParser<CardItem> parser = new JsonListParser<CardItem>();
        parser.setItemPrototype(new CardItem());
        return parser.parse(new ByteArrayInputStream(json.getBytes("UTF-8")), language, null);
    }

    @Test
    public void cardsOpenUpToTheFirstAboveTheLevel() throws Exception {
        List<CardItem> items = cards("[{\"level\":\"1\"},{\"level\":\"2\"},{\"level\":\"1\"}]", "en");
        List<Float> levels = AllFunction.AllLevel(items, 1);
        assertEquals(Arrays.asList(1f, 2f, 1f), levels);
        // With card levels 1, 2, 1 at player level 1, counting stops at the first card above the
        // level, so the result is 1 even though the third card is level 1 again. At level 2, all 3
        // cards open.
        assertEquals(1, AllFunction.displayCal(items, levels, 3, 1));
        assertEquals(3, AllFunction.displayCal(items, levels, 3, 2));
        // At level 5 every card qualifies, but the third argument of 2 caps the count at 2.
        assertEquals(2, AllFunction.displayCal(items, levels, 2, 5));
    }

    @Test
    public void onlyUnboughtCardsAtOrPastDisplayCountAreLocked() {
        // With a first argument of 0 and a display count of 3, index 2 stays open while index 3 is
        // locked. With a first argument of 1, even index 5 stays open.
        assertFalse(PurchaseRules.isLocked(0, 1, 3, 2));
        assertTrue(PurchaseRules.isLocked(0, 1, 3, 3));
        assertFalse(PurchaseRules.isLocked(1, 1, 3, 5));
    }

    @Test
    public void theTenthPointIsALevelUpThatTheHandlerHears() {
        // ScoreManager keeps the score and level in static fields, so the test resets them here to
        // stay independent of other tests.
        ScoreManager.score = 0;
        ScoreManager.level = 1;
        final int[] heard = {0};
        ScoreManager.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                heard[0] = msg.what;
            }
        });
        // The first POINTS_PER_LEVEL - 1 points each return false.
        for (int i = 1; i < ScoreManager.POINTS_PER_LEVEL; i++) assertFalse(ScoreManager.addPoint());
        // The next point returns true. The score then goes back to 0 and the level rises from 1 to
        // 2.
        assertTrue(ScoreManager.addPoint());
        // The LEVEL_UP message travels through the main looper, so the looper is idled before
        // heard is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScoreManager.LEVEL_UP, heard[0]);
        assertEquals(0, ScoreManager.getScore());
        assertEquals(2f, ScoreManager.getLevel(), 0);
    }

    @Test
    public void aCardCarriesItsTranslationInTheChosenLanguageElseEnglish() throws Exception {
        String json = "[{\"id\":\"kucing\",\"en\":{\"word\":\"cat\"},\"fr\":{\"word\":\"chat\"}}]";
        // The card has an fr entry, so asking for fr yields the French word.
        assertEquals("chat", cards(json, "fr").get(0).get("translation"));
        // The card has no de entry, so the translation falls back to the en entry. The id stays
        // exactly as given in the JSON.
        assertEquals("cat", cards(json, "de").get(0).get("translation"));
        assertEquals("kucing", cards(json, "de").get(0).get("id"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AllFunction.md5(""));
    }
}
