/*
 * Posts the question as UTF-8 text to the server's /chat path, with the card as a URL-encoded
 * query parameter, and decodes the reply as UTF-8.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.net.URLEncoder;

import kuma.LingoCards.Global.AllFunction;

/** Question to answer: asks the helper server's /chat about a card. */
public class OpenAiApi {
    public final Activity activity;
    public final String server;

    public OpenAiApi(Activity activity, String server) {
        this.activity = activity;
        this.server = server;
    }

    public String ask(String question, String card) throws IOException {
        // Encoding keeps spaces, ampersands and other such characters in the card from breaking
        // the query.
        String url = server + "/chat?card=" + URLEncoder.encode(card, "UTF-8");
        return new String(AllFunction.httpPost(url, "text/plain; charset=utf-8", question.getBytes("UTF-8")), "UTF-8");
    }
}
