// Stands in for Compose's PointerInputScope (pointer gesture handlers run in it).
package o0;

public interface C_2 {
}
