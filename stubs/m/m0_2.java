// Stands in for Compose's TweenSpec (tween): duration and delay in ms.
package m;

public final class m0_2 {
    public final int a;
    public final int b;

    public m0_2(int durationMillis, int delayMillis) {
        this.a = durationMillis;
        this.b = delayMillis;
    }
}
