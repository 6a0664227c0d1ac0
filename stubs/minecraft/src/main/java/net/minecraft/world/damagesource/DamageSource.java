// Stand-in for Minecraft's DamageSource: a damage type plus the direct and causing entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity directEntity, causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public Holder<DamageType> typeHolder() { return type; }
    public DamageType type() { return type.value(); }
    public String getMsgId() { return type.value().msgId(); }
    @Nullable public Entity getEntity() { return causingEntity; }
    @Nullable public Entity m_7639_() { return getEntity(); }
    @Nullable public Entity getDirectEntity() { return directEntity; }
    @Nullable public Entity m_7640_() { return getDirectEntity(); }
    public boolean is(TagKey<DamageType> tag) { return type.is(tag); }
    public boolean m_269533_(TagKey<DamageType> tag) { return is(tag); }
    public boolean isCreativePlayer() { return causingEntity instanceof Player p && p.getAbilities().instabuild; }
    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
