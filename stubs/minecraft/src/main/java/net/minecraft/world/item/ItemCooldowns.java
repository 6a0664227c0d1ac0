// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns of a player, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }
    public boolean m_41519_(Item item) { return isOnCooldown(item); }
    public float getCooldownPercent(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c[1] - c[0];
        float left = c[1] - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }
    public float m_41521_(Item item, float partialTick) { return getCooldownPercent(item, partialTick); }
    public void tick() { tickCount++; cooldowns.values().removeIf(c -> c[1] <= tickCount); }
    public void m_41518_() { tick(); }
    /**
     * The game's version also calls onCooldownStarted, which its server subclass uses to inform
     * the client; this stub calls nothing.
     */
    public void addCooldown(Item item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }
    public void m_41524_(Item item, int ticks) { addCooldown(item, ticks); }
    public void removeCooldown(Item item) { cooldowns.remove(item); }
    public void m_41527_(Item item) { removeCooldown(item); }
}
