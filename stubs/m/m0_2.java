// Stands in for Compose's TweenSpec (tween); the animation lands at once (m.e_2.c), so it holds no timing.
package m;

public final class m0_2 {
}
