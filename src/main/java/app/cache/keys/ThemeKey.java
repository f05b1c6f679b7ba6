/*
 * An immutable lookup key combining a Resources.Theme with a resource id. equals and hashCode both
 * use the theme and the id, so the same id under different themes gives distinct keys.
 */
package app.cache.keys;

import D.ToStringSteps;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public final class ThemeKey {

    public final Resources.Theme theme;
    public final int resourceId;

    public ThemeKey(Resources.Theme theme, int resourceId) {
        this.theme = theme;
        this.resourceId = resourceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeKey)) {
            return false;
        }
        ThemeKey themeKey = (ThemeKey) obj;
        return Intrinsics.areEqual(this.theme, themeKey.theme) && this.resourceId == themeKey.resourceId;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the theme hash plus the id. For example, a theme hash of 1 and id 4
        // give 35.
        return Integer.hashCode(this.resourceId) + (this.theme.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text uses the shorter labels "Key", "theme" and "id" rather than the field names.
        StringBuilder sb = new StringBuilder("Key(theme=");
        sb.append(this.theme);
        sb.append(", id=");
        return ToStringSteps.appendLast(sb, this.resourceId, ')');
    }
}
