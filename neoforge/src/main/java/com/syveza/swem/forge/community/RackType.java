/*
 * Lists the rack kinds, each paired with a lowercase string name.
 */
package com.syveza.swem.forge.community;

public enum RackType {
    SADDLE("saddle"),
    BLANKET_5("blanket_5"),
    BRIDLE("bridle"),
    HALTER_AND_LEAD("halter_lead"),
    LEAD("lead"),
    PASTURE_BLANKET_LONG_5("pasture_blanket_long_5"),
    PASTURE_BLANKET_SHORT_3("pasture_blanket_short_3"),
    HORSE_ARMOR("horse_armor");

    public final String name;

    RackType(String name) {
        this.name = name;
    }

    /**
     * Matches while ignoring case, so "SADDLE" returns SADDLE; an unknown or null name returns
     * null.
     */
    public static RackType fromName(String name) {
        for (RackType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
