// Stand-in for Minecraft's AttributeInstance: base value plus modifiers of one attribute on one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;
    private final Map<Object, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<Object> permanent = new java.util.HashSet<>();

    /**
     * Takes no change callback; Minecraft's constructor also takes one that marks the instance
     * dirty for syncing.
     */
    public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute; this.baseValue = attribute.value().getDefaultValue(); }

    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public void m_22100_(double v) { setBaseValue(v); }
    public Collection<AttributeModifier> getModifiers() { return new ArrayList<>(modifiers.values()); }

    public boolean hasModifier(AttributeModifier m) { return modifiers.containsKey(m.key()); }
    public boolean m_22109_(AttributeModifier m) { return hasModifier(m); }
    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }
    public AttributeModifier getModifier(UUID id) { return modifiers.get(id); }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }

    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.containsKey(m.key())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.key(), m);
    }
    public void m_22118_(AttributeModifier m) { addTransientModifier(m); }
    public void addPermanentModifier(AttributeModifier m) { addTransientModifier(m); permanent.add(m.key()); }
    public void m_22125_(AttributeModifier m) { addPermanentModifier(m); }
    public void removeModifier(AttributeModifier m) { modifiers.remove(m.key()); permanent.remove(m.key()); }
    public void m_22130_(AttributeModifier m) { removeModifier(m); }
    public void removeModifier(UUID id) { modifiers.remove(id); permanent.remove(id); }
    public void m_22120_(UUID id) { removeModifier(id); }
    public boolean removeModifier(ResourceLocation id) { permanent.remove(id); return modifiers.remove(id) != null; }

    /**
     * Recomputed on every call here; Minecraft caches the value until the base value or a modifier
     * changes.
     */
    public double getValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) base += m.amount();
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) v += base * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) v *= 1.0 + m.amount();
        return attribute.value().sanitizeValue(v);
    }
    public double m_22135_() { return getValue(); }
}
