// Stand-in for Minecraft's AgeableMob: age (negative = baby) and breeding offspring.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class AgeableMob extends PathfinderMob {
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Nullable public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) { return m_142606_(level, other); }
    /**
     * Returns null in this stub; in the game this method is abstract and each breedable subclass
     * makes its offspring.
     */
    @Nullable public AgeableMob m_142606_(ServerLevel level, AgeableMob other) { return null; }
    /**
     * Here this always reads the field; on the client the game returns -1 or 1 from the synched
     * baby flag instead.
     */
    public int getAge() { return age; }
    public int m_146764_() { return getAge(); }
    public void setAge(int age) { this.age = age; }
    public void m_146762_(int age) { setAge(age); }
    public void ageUp(int seconds) { setAge(Math.min(0, age + seconds * 20)); }
    @Override public boolean m_6162_() { return age < 0; }
    public void setBaby(boolean baby) { m_6863_(baby); }
    public void m_6863_(boolean baby) { setAge(baby ? -24000 : 0); }
    public boolean canBreed() { return false; }

    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        if (data == null) data = new AgeableMobGroupData(true);
        AgeableMobGroupData group = (AgeableMobGroupData) data;
        if (group.isShouldSpawnBaby() && group.getGroupSize() > 0 && random.nextFloat() <= group.getBabySpawnChance()) setAge(-24000);
        group.increaseGroupSizeByOne();
        return super.m_6518_(level, difficulty, spawnType, data, tag);
    }

    @Override public void m_8107_() {
        super.m_8107_();
        if (isAlive() && !level().isClientSide()) { if (age < 0) setAge(age + 1); else if (age > 0) setAge(age - 1); }
    }

    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.putInt("Age", age); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); age = tag.getInt("Age"); }

    public static class AgeableMobGroupData implements SpawnGroupData {
        private int groupSize;
        private final boolean shouldSpawnBaby;
        private final float babySpawnChance;

        public AgeableMobGroupData(boolean shouldSpawnBaby, float babySpawnChance) { this.shouldSpawnBaby = shouldSpawnBaby; this.babySpawnChance = babySpawnChance; }
        public AgeableMobGroupData(boolean shouldSpawnBaby) { this(shouldSpawnBaby, 0.05F); }
        public AgeableMobGroupData(float babySpawnChance) { this(true, babySpawnChance); }

        public int getGroupSize() { return groupSize; }
        public void increaseGroupSizeByOne() { groupSize++; }
        public boolean isShouldSpawnBaby() { return shouldSpawnBaby; }
        public float getBabySpawnChance() { return babySpawnChance; }
    }
}
