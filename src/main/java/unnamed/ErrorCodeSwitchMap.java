/*
 * Builds a lookup table from operation constants to case numbers 1 to 7, indexed by each constant
 * minus one, for switch statements over AdState.Operation.
 */
package unnamed;

public final class ErrorCodeSwitchMap {
    /**
     * Sized by the number of operation values, and any slot not assigned stays 0.
     */
    public static final int[] switchMap = new int[AdState.Operation.values().length];

    static {
        try {
            // Catching NoSuchFieldError lets the class still initialise when a constant is absent
            // at run time, leaving that slot 0.
            switchMap[AdState.Operation.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[AdState.Operation.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
