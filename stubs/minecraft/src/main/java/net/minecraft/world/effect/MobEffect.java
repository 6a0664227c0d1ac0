// Stand-in for Minecraft's MobEffect: a status effect kind.
package net.minecraft.world.effect;

public class MobEffect {
    private final String descriptionId;
    private final boolean beneficial;

    /**
     * Unlike the game, no category or color.
     */
    protected MobEffect(String descriptionId, boolean beneficial) { this.descriptionId = descriptionId; this.beneficial = beneficial; }

    public String getDescriptionId() { return descriptionId; }
    public boolean isBeneficial() { return beneficial; }
}
