// Stand-in for Minecraft's ClientboundUpdateAttributesPacket: the attribute base values and modifiers of a living entity,
// for its client copy.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ClientboundUpdateAttributesPacket(int entityId, List<AttributeSnapshot> values) implements Packet<ClientGamePacketListener> {
    public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> instances) {
        this(entityId, instances.stream().map(i -> new AttributeSnapshot(i.getAttribute(), i.getBaseValue(), i.getModifiers())).toList());
    }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleUpdateAttributes(this); }

    public record AttributeSnapshot(Holder<Attribute> attribute, double base, Collection<AttributeModifier> modifiers) {
        public AttributeSnapshot { modifiers = new ArrayList<>(modifiers); }
    }
}
