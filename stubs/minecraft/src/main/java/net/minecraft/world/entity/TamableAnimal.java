// Stand-in for Minecraft's TamableAnimal: an animal with an owner.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    @Nullable private UUID owner;
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean isTame() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }
    @Nullable public UUID getOwnerUUID() { return owner; }
    public void setOwnerUUID(@Nullable UUID owner) { this.owner = owner; }

    /**
     * Sitting state is neither saved nor read here, unlike Minecraft.
     */
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (owner != null) tag.putUUID("Owner", owner); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null; tame = owner != null; }
}
