// Stand-in for Minecraft's AttributeMap: the attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes;

    public AttributeMap(AttributeSupplier supplier) { this.attributes = supplier.createInstances(); }

    @Nullable public AttributeInstance getInstance(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }
    @Nullable public AttributeInstance getInstance(Attribute attribute) { return attributes.get(attribute); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return attributes.containsKey(attribute.value()); }
    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance i = getInstance(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return i.getValue();
    }
    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance i = getInstance(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return i.getBaseValue();
    }
    // The instances the game sends to the entity's client copy (ClientboundUpdateAttributesPacket).
    public java.util.Collection<AttributeInstance> getSyncableAttributes() { return attributes.values(); }
}
