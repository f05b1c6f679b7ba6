// Stands in for Compose's SnapshotStateKt.mutableStateOf and RecomposeScopeImplKt.updateChangedFlags.
package runtime;

public final class StateHelpers {
    public static J.c0_2 mutableStateOf(Object value, EqualityPolicies policy) {
        return new J.c0_2(value, policy);
    }

    /** Flags for a restarted call: the recording composer reads none, so they pass through. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
