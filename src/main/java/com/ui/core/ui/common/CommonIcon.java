package com.ui.core.ui.common;

import kotlin.NoWhenBranchMatchedException;

import content.description.DescriptionHolder;
import content.description.Tint;
import content.description.TintedResIcon;

public abstract class CommonIcon implements DescriptionHolder {
    /**
     * Only TintedResIcon instances can be copied. Any other subclass throws
     * NoWhenBranchMatchedException instead of returning.
     */
    public final TintedResIcon copyWith(Tint tint) {
        if (this instanceof TintedResIcon) {
            return TintedResIcon.copy$default((TintedResIcon) this, tint, null, 5);
        }
        throw new NoWhenBranchMatchedException();
    }
}
