// Stand-in for Minecraft's AttributeSupplier: the default attribute values of an entity type, built by its Builder.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = instances; }

    public static Builder builder() { return new Builder(); }
    public static Builder m_22244_() { return builder(); }

    /** A fresh instance of each supplied attribute, for one entity. */
    Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> out = new LinkedHashMap<>();
        instances.forEach((a, i) -> { AttributeInstance copy = new AttributeInstance(i.getAttribute()); copy.setBaseValue(i.getBaseValue()); out.put(a, copy); });
        return out;
    }
    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute.value()); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> attribute, double value) {
            AttributeInstance i = new AttributeInstance(attribute);
            i.setBaseValue(value);
            builder.put(attribute.value(), i);
            return this;
        }
        public Builder add(Attribute attribute) { return add(Holder.direct(attribute)); }
        public Builder add(Attribute attribute, double value) { return add(Holder.direct(attribute), value); }
        public Builder m_22266_(Attribute attribute) { return add(attribute); }
        public Builder m_22268_(Attribute attribute, double value) { return add(attribute, value); }
        /**
         * Adds made after build leave this supplier as built in this stub, whereas Minecraft's
         * builder throws UnsupportedOperationException when a value is set after build.
         */
        public AttributeSupplier build() { return new AttributeSupplier(new LinkedHashMap<>(builder)); }
        public AttributeSupplier m_22265_() { return build(); }
    }
}
