// Stands in for Compose's Composer as restart lambdas receive it; J.p_2 is the one implementation.
package runtime;

public interface ComposerHandle extends Composer {
}
