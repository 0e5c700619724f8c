/*
 * Binds each pager page to the card at the same index: the source-language word and example, the
 * translation and its example, and the pronunciation, which starts hidden. Sentence mode hides the
 * source texts and their backdrop and shows the speaker icon; the mode is also written to the
 * page's content description as "true" or "false". A tap on a page sends PLAY with its position to
 * playHandler. The pages and items lists must have the same length and order.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.PlayActivity;
import kuma.lingocards.indonesian.R;

/**
 * Fills the pager's pages from the cards: the word, its translation, pronunciation and examples.
 * In sentence mode the Indonesian texts start hidden with the speaker shown; a tap on a page asks
 * playHandler to play it.
 */
public class PlayPagerAdapter extends TutorialPagerAdapter {
    public final List<CardItem> items;
    public final boolean sentenceMode;
    public final Handler playHandler;

    public PlayPagerAdapter(PlayActivity activity, List<View> pages, List<CardItem> items, boolean sentenceMode,
                            int screenWidth, int screenHeight, int densityDpi, Handler playHandler, String type, Context context) {
        super(activity, pages);
        this.items = items;
        this.sentenceMode = sentenceMode;
        this.playHandler = playHandler;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = pages.get(position);
        CardItem item = items.get(position);
        // One visibility value serves every source-side view: INVISIBLE in sentence mode, VISIBLE
        // otherwise; INVISIBLE keeps their space in the layout.
        int hidden = sentenceMode ? View.INVISIBLE : View.VISIBLE;
        show(page, R.id.word, item.get(GlobalClass.languageSourceCode()), hidden);
        show(page, R.id.word2, item.get("translation"), View.VISIBLE);
        show(page, R.id.pronoun, item.get("pronoun"), View.INVISIBLE);
        show(page, R.id.example, item.get("example"), hidden);
        show(page, R.id.example2, item.get("translation_example"), View.VISIBLE);
        page.findViewById(R.id.background_play).setVisibility(hidden);
        page.findViewById(R.id.transparent).setVisibility(hidden);
        page.findViewById(R.id.transparent_vertical).setVisibility(hidden);
        page.findViewById(R.id.speaker).setVisibility(sentenceMode ? View.VISIBLE : View.INVISIBLE);
        page.setContentDescription(String.valueOf(sentenceMode));
        // The listener captures the final position, so each page reports its own index.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playHandler.obtainMessage(PlayHandler.PLAY, position, 0).sendToTarget();
            }
        });
        return super.instantiateItem(container, position);
    }

    /**
     * Sets a TextView's text and visibility in one call; the id must name a TextView inside the
     * page.
     */
    public static void show(View page, int id, String text, int visibility) {
        TextView view = page.findViewById(id);
        view.setText(text);
        view.setVisibility(visibility);
    }
}
