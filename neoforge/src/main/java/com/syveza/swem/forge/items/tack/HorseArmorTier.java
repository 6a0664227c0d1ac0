/*
 * Orders horse armor materials by declaration, each with a lowercase name for lookup and a
 * protection value.
 */
package com.syveza.swem.forge.items.tack;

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
     * Compares ordinals, so declaration order matters. LEATHER and CLOTH share protection 13, yet
     * CLOTH.is(LEATHER) is true and LEATHER.is(CLOTH) is false. Reordering the constants changes
     * every comparison.
     */
    public boolean is(HorseArmorTier tier) {
        return this.getTier() >= tier.getTier();
    }

    public int getProtection() {
        return this.protection;
    }

    public static HorseArmorTier byName(String tierName) {
        for (HorseArmorTier tier : values()) {
            if (tier.getTierName().equalsIgnoreCase(tierName)) {
                return tier;
            }
        }
        // Unknown names, including null, give null rather than NONE, so callers must check the
        // result.
        return null;
    }

    public int getTier() {
        return this.ordinal();
    }

    public String getTierName() {
        return this.tierName;
    }
}
