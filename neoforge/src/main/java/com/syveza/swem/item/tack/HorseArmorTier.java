/*
 * Ranks horse armor tiers by declaration order, each with a lowercase name and a protection value.
 * Comparisons use the ordinal, not protection, so reordering the constants changes which tier
 * counts as at least another.
 */
package com.syveza.swem.item.tack;

public enum HorseArmorTier {
    NONE("none", 0),
    LEATHER("leather", 13),
    CLOTH("cloth", 13),
    COPPER("copper", 17),
    IRON("iron", 30),
    GOLD("gold", 32),
    DIAMOND("diamond", 37),
    NETHERITE("netherite", 43),
    AMETHYST("amethyst", 50);

    private final String tierName;
    private final int protection;

    HorseArmorTier(String tierName, int protection) {
        this.tierName = tierName;
        this.protection = protection;
    }

    /**
     * True for the same or a higher tier. DIAMOND.is(IRON) is true because 6 >= 4.
     * LEATHER.is(CLOTH) is false even though both have 13 protection, because 1 < 2.
     */
    public boolean is(HorseArmorTier tier) {
        return this.getTier() >= tier.getTier();
    }

    public int getProtection() {
        return protection;
    }

    /**
     * Matches case-insensitively and returns null when no tier matches, so callers must handle
     * null.
     */
    public static HorseArmorTier byName(String tierName) {
        for (HorseArmorTier tier : HorseArmorTier.values()) {
            if (tier.getTierName().equalsIgnoreCase(tierName)) {
                return tier;
            }
        }

        return null;
    }

    public int getTier() {
        return this.ordinal();
    }

    public String getTierName() {
        return tierName;
    }
}
