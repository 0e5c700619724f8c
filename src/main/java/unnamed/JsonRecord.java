package unnamed;

import java.util.HashMap;

/** One record of a JSON list: its string values by key. */
public class JsonRecord extends HashMap<String, String> {
}
