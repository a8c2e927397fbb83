/*
 * Holds one forced-upgrade flag, false by default, set through a setter that can be chained.
 */
package com.zalvaza.lib.update.config;

public class UpdateConfiguration {

    private boolean forcedUpgrade;

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
