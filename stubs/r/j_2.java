// Stands in for Compose's MutableInteractionSource: keeps the interactions emitted into it.
package r;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final List<Object> interactions = new ArrayList<>();
}
