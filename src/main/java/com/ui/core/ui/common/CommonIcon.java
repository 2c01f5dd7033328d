/*
 * Base icon type whose copyWith returns a TintedResIcon with the new tint, keeping the resource
 * and content description.
 */
package com.ui.core.ui.common;

import kotlin.NoWhenBranchMatchedException;

import content.description.DescriptionHolder;
import content.description.Tint;
import content.description.TintedResIcon;

public abstract class CommonIcon implements DescriptionHolder {
    public final TintedResIcon copyWith(Tint tint) {
        if (this instanceof TintedResIcon) {
            TintedResIcon icon = (TintedResIcon) this; return icon.copy(icon.getResource(), tint, icon.getContentDescription());
        }
        // Any subclass other than TintedResIcon ends here.
        throw new NoWhenBranchMatchedException();
    }
}
