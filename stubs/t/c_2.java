// Stands in for Compose's LazyItemScope; a is the scope lazy items run in.
package t;

public interface c_2 {
    c_2 a = new c_2() {
    };
}
