// Stands in for Compose's Modifier.Node: attach flag, parent link, coordinator and owner view.
package V;

public abstract class p_2 implements u0.l_2 {
    /** isAttached. */
    public boolean p_3;
    public p_2 parent;
    public u0.a0_2 coordinator;
    public android.view.View view;

    @Override
    public p_2 getNode() {
        return this;
    }

    public boolean isAttached() {
        return p_3;
    }

    /** shouldAutoInvalidate. */
    public boolean p0() {
        return true;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void attach() {
        p_3 = true;
        onAttach();
    }
}
