// Stand-in for AppLovin's banner view configuration (com.applovin.mediation.MaxAdViewConfiguration).
package com.applovin.mediation;

/**
 * Builder keeps only the adaptive type and width, without AppLovin's inline maximum height
 * setting.
 */
public final class MaxAdViewConfiguration {
    public enum AdaptiveType { NONE, ANCHORED, INLINE }

    public final AdaptiveType adaptiveType;
    public final int adaptiveWidth;

    MaxAdViewConfiguration(Builder builder) {
        this.adaptiveType = builder.adaptiveType;
        this.adaptiveWidth = builder.adaptiveWidth;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        AdaptiveType adaptiveType = AdaptiveType.NONE;
        int adaptiveWidth = -1;

        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            this.adaptiveType = adaptiveType;
            return this;
        }

        public Builder setAdaptiveWidth(int adaptiveWidth) {
            this.adaptiveWidth = adaptiveWidth;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(this);
        }
    }
}
