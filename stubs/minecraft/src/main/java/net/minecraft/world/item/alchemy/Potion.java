// Stand-in for Minecraft's Potion: a named list of effect instances.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) { this(null, effects); }
    public Potion(String name, MobEffectInstance... effects) { this.name = name; this.effects = List.of(effects); }

    public List<MobEffectInstance> getEffects() { return effects; }
    public List<MobEffectInstance> m_43488_() { return getEffects(); }
    public String name() { return name; }
    /**
     * Without a name this appends "null"; Minecraft appends the registry id's path.
     */
    public String getName(String prefix) { return prefix + name; }
    public String m_43492_(String prefix) { return getName(prefix); }
}
