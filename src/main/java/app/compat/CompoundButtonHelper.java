/*
 * Applies and loads the drawable and tint of a wrapped CompoundButton, or, when built with no
 * argument, holds a LinkedEntryMap that SavedStateRestarter registers itself in.
 * loadButtonAttributes reads styled attributes and sets them directly on the button, while
 * applyButtonTint reapplies tint from this helper's own fields, so those fields and flags must be
 * set before it is called.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.attrs2.ResourceAttributes;
import app.collection.LinkedEntryMap;
import app.resources.FeatureFlags;
import app.widget.TintModes;

public final class CompoundButtonHelper {
    // Holds the provider map for the no-argument form, or the wrapped button otherwise.
    public final Object button;
    /**
     * Set to true only by the no-argument constructor.
     */
    public boolean attached;
    public Parcelable buttonTintList;
    public Object buttonTintMode;
    /**
     * Each flag decides whether its matching value is applied; the value itself is not checked.
     */
    public boolean hasButtonTintList;
    public boolean hasButtonTintMode;

    public CompoundButtonHelper() {
        this.button = new LinkedEntryMap();
        this.attached = true;
    }

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.buttonTintList = null;
        this.buttonTintMode = null;
        this.hasButtonTintList = false;
        this.hasButtonTintMode = false;
        this.button = compoundButton;
    }

    public void applyButtonTint() {
        Drawable drawable;
        CompoundButton compoundButton = (CompoundButton) this.button;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        // With no drawable, or neither flag set, the button is left unchanged.
        if (buttonDrawable == null || (!this.hasButtonTintList && !this.hasButtonTintMode)) {
            drawable = null;
        } else {
            // mutate() keeps the tint on this button's drawable instead of on state shared with
            // other drawables loaded from the same resource.
            Drawable mutated = buttonDrawable.mutate();
            if (this.hasButtonTintList) {
                mutated.setTintList((ColorStateList) this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                mutated.setTintMode((PorterDuff.Mode) this.buttonTintMode);
            }
            // A stateful drawable gets the button's current state so the tint shows the matching
            // color right away.
            if (mutated.isStateful()) {
                mutated.setState(compoundButton.getDrawableState());
            }
            drawable = mutated;
        }
        if (drawable != null) {
            compoundButton.setButtonDrawable(drawable);
        }
    }

    public void loadButtonAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) this.button;
        // Index 1 and index 0 are read as drawable resources, index 2 as a color state list and
        // index 3 as a tint mode value.
        TypedArray typedArray = compoundButton.getContext().obtainStyledAttributes(attributeSet, ResourceAttributes.attrIdsTwelve, defStyleAttr, 0);
        try {
            boolean hasValue = typedArray.hasValue(1);
            int drawableSet = 0;
            if (hasValue) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    // A missing resource is swallowed so the fallback at index 0 can still be
                    // tried.
                    try {
                        compoundButton.setButtonDrawable(FeatureFlags.loadDrawable(compoundButton.getContext(), resourceId));
                        drawableSet = 1;
                    } catch (Resources.NotFoundException ignored) {
                    }
                }
            }
            int resourceId2;
            // Runs only when index 1 set no drawable; a NotFoundException here is not caught.
            if (drawableSet == 0 && typedArray.hasValue(0) && (resourceId2 = typedArray.getResourceId(0, 0)) != 0) {
                compoundButton.setButtonDrawable(FeatureFlags.loadDrawable(compoundButton.getContext(), resourceId2));
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(typedArray.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // The -1 default is never used, since hasValue(3) was checked first.
                compoundButton.setButtonTintMode(TintModes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if loading a drawable throws.
            typedArray.recycle();
        }
    }
}
