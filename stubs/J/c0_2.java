// Stands in for Compose's snapshot MutableState (mutableStateOf): a plain holder whose writes ask the composition roots for a new pass.
package J;

import compose.CompositionRoot;

public class c0_2 implements runtime.MutableValue, runtime.StateCell {
    private volatile Object value;
    /** Equality policy: a write equal under it changes nothing (null: every write counts). */
    public final runtime.EqualityPolicies policy;

    public c0_2(Object value, runtime.EqualityPolicies policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        Object old = value;
        value = newValue;
        if (policy == null || !policy.equivalent(old, newValue)) CompositionRoot.invalidate();
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
