// Stands in for the suspend lambda a gesture detector runs for each press: it carries the press handler.
package p;

public final class W0_2 {
    public final Object handler;

    public W0_2(Object handler, Object continuation) {
        this.handler = handler;
    }
}
