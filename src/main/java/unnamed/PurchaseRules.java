package unnamed;

import kuma.LingoCards.Global.GlobalClass;

/** Which cards are open: everything once the full version is bought, else those before displayCount. */
public class PurchaseRules {
    public static int getUnlockState(GlobalClass globalClass) {
        return hasFullAccess(globalClass) ? globalClass.unlockKey : 0;
    }

    public static boolean hasFullAccess(GlobalClass globalClass) {
        return globalClass.getFullVersion();
    }

    public static boolean isLocked(int unlockState, int modeContent, int displayCount, int index) {
        return unlockState == 0 && index >= displayCount;
    }
}
