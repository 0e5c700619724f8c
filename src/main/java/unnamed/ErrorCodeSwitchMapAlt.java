/*
 * Fills a table sized by the count of AdState.Operation values, placing case numbers 1 to 7 at
 * each operation constant minus one, the same mapping ErrorCodeSwitchMap builds.
 */
package unnamed;

public final class ErrorCodeSwitchMapAlt
{
    public static final int[] switchMap;
    
    static {
        // Allocated in the static block before any entry is written.
        switchMap = new int[AdState.Operation.values().length];
        try {
            // Each assignment sits in its own try, so one missing constant at run time skips only
            // its entry and the other entries are still filled.
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.NEW_MUTABLE_INSTANCE - 1] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.NEW_BUILDER - 1] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.GET_PARSER - 1] = 5;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            ErrorCodeSwitchMapAlt.switchMap[AdState.Operation.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
