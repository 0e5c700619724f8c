// Stand-in for the ad SDK's banner sizes: only the size the screens ask for (AdSize.g).
package unnamed;

public class AdSize {
    public static final AdSize g = new AdSize();
}
