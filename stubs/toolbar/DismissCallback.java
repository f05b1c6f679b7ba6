// Stands in for the text toolbar's action-mode-destroyed callback (a Function0).
package toolbar;

public interface DismissCallback extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
