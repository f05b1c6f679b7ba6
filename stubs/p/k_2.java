// Stands in for a minified Compose foundation value held by BringIntoViewResponder (never read).
package p;

public final class k_2 {
}
