package unnamed;

/** One language of the languages list: "code" and "name". */
public class LanguageEntry extends JsonRecord {
}
