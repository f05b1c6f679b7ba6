// Stands in for Compose's MutableFloatState (mutableFloatStateOf): g reads the float, h writes it and asks for a new pass.
package J;

import compose.CompositionRoot;

public class f0_2 implements T0_2 {
    private volatile float value;

    public f0_2(float value) {
        this.value = value;
    }

    public float g() {
        return value;
    }

    public void h(float newValue) {
        float old = value;
        value = newValue;
        if (old != newValue) CompositionRoot.invalidate();
    }

    @Override
    public Object getValue() {
        return value;
    }
}
