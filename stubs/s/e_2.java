// Stands in for a Compose layout modifier helper (e): the recording composer keeps no modifiers, so it hands back its modifier.
package s;

public final class e_2 {
    public static V.q e(V.q modifier) {
        return modifier;
    }
}
