package app.graphics;

import android.graphics.ColorFilter;

/** A color filter as the paint wrapper keeps it; a is the Android filter. */
public final class m_2 {
    public final ColorFilter a;

    public m_2(ColorFilter a) {
        this.a = a;
    }
}
