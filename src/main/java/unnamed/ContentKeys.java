package unnamed;

/** Names of the keys the shop state is opened with (no secrets). */
public class ContentKeys {
    public static final String primaryKey = "content_id";
    public static final String secondaryKey = "content_key";
}
