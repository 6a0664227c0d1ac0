// Stand-in for Minecraft's AttributeModifier: an amount applied to an attribute by an operation (1.20.1 UUID/name and 1.21 id forms).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class AttributeModifier {
    private final UUID uuid;
    private final ResourceLocation id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID uuid, String name, double amount, Operation operation) { this.uuid = uuid; this.id = null; this.name = name; this.amount = amount; this.operation = operation; }
    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.randomUUID(), name, amount, operation); }
    public AttributeModifier(ResourceLocation id, double amount, Operation operation) { this.uuid = null; this.id = id; this.name = String.valueOf(id); this.amount = amount; this.operation = operation; }

    public ResourceLocation id() { return id; }
    public boolean is(ResourceLocation id) { return id.equals(this.id); }
    public double amount() { return amount; }
    public Operation operation() { return operation; }
    public UUID getId() { return uuid; }
    public UUID m_22209_() { return getId(); }
    public String getName() { return name; }
    public String m_22214_() { return getName(); }
    public Operation getOperation() { return operation; }
    public Operation m_22217_() { return getOperation(); }
    public double getAmount() { return amount; }
    public double m_22218_() { return getAmount(); }
    /** What identifies this modifier inside an attribute instance: its UUID (1.20.1) or its id (1.21). */
    Object key() { return uuid != null ? uuid : id; }

    /**
     * Compares only the key; Minecraft 1.21's modifier is a record, so its equality also weighs
     * amount and operation.
     */
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && key().equals(m.key()); }
    @Override public int hashCode() { return key().hashCode(); }
    @Override public String toString() { return "AttributeModifier{" + key() + ", " + amount + ", " + operation + "}"; }

    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL;
        public static final Operation ADDITION = ADD_VALUE;
        public static final Operation MULTIPLY_BASE = ADD_MULTIPLIED_BASE;
        public static final Operation MULTIPLY_TOTAL = ADD_MULTIPLIED_TOTAL;

        public int toValue() { return ordinal(); }
        public int m_22235_() { return toValue(); }
        /**
         * An out-of-range value throws ArrayIndexOutOfBoundsException here, where Minecraft 1.20.1
         * throws IllegalArgumentException.
         */
        public static Operation fromValue(int v) { return values()[v]; }
        public static Operation m_22236_(int v) { return fromValue(v); }
    }
}
