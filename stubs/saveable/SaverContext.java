// Stands in for Compose's SaverScope (the receiver of listSaver's save lambda).
package saveable;

public interface SaverContext {
}
