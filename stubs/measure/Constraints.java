// Stands in for Compose's Constraints (packed min/max width and height; 0xFFFF is unbounded).
package measure;

public final class Constraints {
    public static final int INFINITY = 0xFFFF;

    private Constraints() {
    }

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ((long) minWidth << 48) | ((long) maxWidth << 32) | ((long) minHeight << 16) | maxHeight;
    }

    public static int minWidth(long c) {
        return (int) (c >>> 48) & 0xFFFF;
    }

    public static int maxWidth(long c) {
        return (int) (c >>> 32) & 0xFFFF;
    }

    public static int minHeight(long c) {
        return (int) (c >>> 16) & 0xFFFF;
    }

    public static int maxHeight(long c) {
        return (int) c & 0xFFFF;
    }

    private static int add(int value, int delta) {
        return value == INFINITY ? INFINITY : Math.max(0, value + delta);
    }

    /** Constraints.offset(horizontal, vertical): every bound grows by the deltas, never below 0. */
    public static long offset(int horizontal, int vertical, long c) {
        return pack(add(minWidth(c), horizontal), add(maxWidth(c), horizontal), add(minHeight(c), vertical), add(maxHeight(c), vertical));
    }
}
