/*
 * Names the kinds of tack a rack can hold, each with a lowercase string name.
 */
package com.syveza.swem.items;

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

    RackType(String s) {
        this.name = s;
    }

    /**
     * Case-insensitive linear lookup by string name; an unknown name returns null, so callers must
     * check. For example, "HALTER_LEAD" matches HALTER_AND_LEAD, but "halter_and_lead" does not.
     */
    public static RackType fromName(String name) {
        for (RackType value : RackType.values()) {
            if (value.name.equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }
}
