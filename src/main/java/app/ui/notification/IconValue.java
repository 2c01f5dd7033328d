/*
 * A NotificationAction that carries one TintedResIcon and is compared, hashed and printed by that
 * icon alone.
 */
package app.ui.notification;

import content.description.TintedResIcon;

public final class IconValue implements NotificationAction {
    public final TintedResIcon icon;

    public IconValue(TintedResIcon tintedResIcon) {
        // icon is dereferenced in equals, hashCode and toString, so it must not be null.
        this.icon = tintedResIcon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconValue)) {
            return false;
        }
        IconValue iconValue = (IconValue) obj;
        if (!this.icon.equals(iconValue.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.icon.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Icon(icon=...), using the icon's own toString.
        return "Icon(icon=" + this.icon + ")";
    }
}
