/*
 * Drives the app's screens in a fixed order under Robolectric and prints one line per screen.
 * Host.prepare runs before the first activity is built, and Host.ttsReady is then given the shared
 * GlobalClass. Each later screen is fetched with Host.next from the screen that launched it, so
 * the steps must keep this order: mother tongue, main menu, card list, pager, tutorial.
 * Host.idle(10) follows the clicks whose effects are read afterwards.
 */
package kuma.LingoCards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kuma.lingocards.indonesian.R;

/**
 * Starts the app under Robolectric, its host, as a user would: a first run from the launcher, the
 * mother tongue, the main menu, a category, a card, its pager, the tutorial; and prints what each
 * screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Host.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.ttsReady(main.global);
        MotherLanguageActivity mother = Host.next(main, MotherLanguageActivity.class);
        GridView grid = mother.findViewById(R.id.mother_grid);
        print("Mother tongue", ((TextView) mother.findViewById(R.id.mother_language)).getText()
                + " (" + grid.getCount() + " languages)");
        // Builds a new view for the first language from the adapter and clicks that view, so only
        // the click listener set on the view fires, not the grid's item-click listener.
        grid.getAdapter().getView(0, null, grid).performClick();
        Host.idle(10);

        MainAfterActivity menu = Host.next(mother, MainAfterActivity.class);
        ListView list = menu.findViewById(R.id.category_list);
        print("Main menu", String.join(", ", menu.categories));
        // The menu's item listener never reads the view argument, so null is enough to open
        // LanguageActivity with categories[0].
        list.performItemClick(null, 0, 0);

        LanguageActivity cards = Host.next(menu, LanguageActivity.class);
        RecyclerView recycler = (RecyclerView) cards.fragment.getView();
        StringBuilder shown = new StringBuilder();
        // Only the cards the RecyclerView has laid out as children are listed, not every item in
        // the adapter.
        for (int i = 0; i < recycler.getChildCount(); i++) shown.append(texts(recycler.getChildAt(i))).append(" | ");
        print("Cards of " + menu.categories[0], shown.toString() + cards.topToolbar.levelText.getText());
        // The state printed after this first tap is read before the second tap, which is expected
        // to open PlayActivity.
        recycler.getChildAt(0).performClick();
        Host.idle(10);
        print("Tap on card 1", "playing: " + cards.mediaPlayer.isPlaying() + ", points: " + cards.topToolbar.progressBar.getProgress());
        recycler.getChildAt(0).performClick();
        Host.idle(10);

        PlayActivity pager = Host.next(cards, PlayActivity.class);
        print("Card pager", texts(pager.pageViews.get(0)) + " (" + pager.pageCount + " pages)");
        // Leaves the pager so the menu is available again for the tutorial button.
        pager.generalBack();

        menu.findViewById(R.id.tutorial_button).performClick();
        TutorialActivity tutorial = Host.next(menu, TutorialActivity.class);
        // The page count is a fixed text; only the open or closed state is read from the activity.
        print("Tutorial", "3 pages; " + (tutorial.isFinishing() ? "closed" : "open"));
    }

    static String texts(View view) {
        // Hidden TextViews, whether INVISIBLE or GONE, add nothing, and each visible text ends
        // with a space: a group holding a visible "a" and a gone "b" gives "a ".
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    /**
     * Prints, for example, "[Main menu] A, B".
     */
    static void print(String screen, Object shows) {
        System.out.println("[" + screen + "] " + shows);
    }
}
