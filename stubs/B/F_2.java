// Stands in for a minified Compose lambda class with a mode and one captured value e; as Animations it gives e for every dimension.
package B;

public final class F_2 implements m.s_2 {
    public final Object e;

    public F_2(int mode, Object e) {
        this.e = e;
    }

    @Override
    public m.C_2 get(int index) {
        return (m.C_2) e;
    }
}
