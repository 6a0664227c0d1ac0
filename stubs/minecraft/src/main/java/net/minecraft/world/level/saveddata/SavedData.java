// Stand-in for Minecraft's SavedData: per-level data with a dirty flag, saved to NBT.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public CompoundTag save(CompoundTag tag) { return m_7176_(tag); }
    public abstract CompoundTag m_7176_(CompoundTag tag);
    public void setDirty() { dirty = true; }
    public boolean isDirty() { return dirty; }
    public void m_77762_() { setDirty(); }
}
