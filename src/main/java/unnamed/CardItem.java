package unnamed;

/** One card: type, category, uid, level, the Indonesian word under "id", its texts and translation. */
public class CardItem extends JsonRecord {
}
