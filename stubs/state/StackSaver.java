// Stands in for Compose's Saver as listSaver(save, restore) makes it (AppNavigation.STACK_SAVER): save encodes a value as a list, restore decodes it.
package state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StackSaver {
    public final Function2 save;
    public final Function1 restore;

    public StackSaver(Function2 save, Function1 restore) {
        this.save = save;
        this.restore = restore;
    }

    /** The saveable form of value (for the back stack, its routes as strings). */
    public Object save(saveable.SaverContext scope, Object value) {
        return save.invoke(scope, value);
    }

    /** The value saved as saved, or null when nothing can be restored from it. */
    public Object restore(Object saved) {
        return restore.invoke(saved);
    }
}
