package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import kuma.LingoCards.Global.AllFunction;

/**
 * Reads a JSON array of objects into records of the prototype's class. String values are kept as
 * they are; of the nested translation objects (keyed by language code) only the one of the given
 * language (else the fallback, else English) is kept, as "translation" and "translation_example".
 */
public class JsonListParser<T extends JsonRecord> {
    public T prototype;

    public void setItemPrototype(T prototype) {
        this.prototype = prototype;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<T> parse(InputStream inputStream, String language, String fallback) throws IOException {
        String text = new String(AllFunction.readAll(inputStream), "UTF-8");
        ArrayList<T> records = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T record = (T) prototype.getClass().getDeclaredConstructor().newInstance();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!(object.get(key) instanceof JSONObject)) record.put(key, object.getString(key));
                }
                JSONObject translation = object.optJSONObject(language == null ? "" : language);
                if (translation == null) translation = object.optJSONObject(fallback == null ? "en" : fallback);
                if (translation != null) {
                    record.put("translation", translation.optString("word"));
                    record.put("translation_example", translation.optString("example"));
                }
                records.add(record);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return records;
    }
}
