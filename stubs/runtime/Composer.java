// Stands in for Compose's Composer under its readable name; J.p_2 is the one implementation.
package runtime;

public interface Composer {
    void Q(int key);

    void p(boolean node);

    Object consume(Object local);

    Object rememberedValue();

    void updateRememberedValue(Object value);
}
