// Stands in for the R8-outlined hash step kept in this package: (value + hash) * multiplier.
package m;

public final class j_2 {
    private j_2() {
    }

    public static int a(int value, int hash, int multiplier) {
        return (value + hash) * multiplier;
    }
}
