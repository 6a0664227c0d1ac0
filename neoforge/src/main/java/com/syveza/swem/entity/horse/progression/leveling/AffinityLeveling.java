package com.syveza.swem.entity.horse.progression.leveling;

import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * The horse's trust in people: levels 0 to 11. REQUIRED_XP_ARRAY holds the XP of each level-up at
 * the default total of 17000; the configured total scales them all.
 */
public class AffinityLeveling extends Leveling {

    public static final float[] REQUIRED_XP_ARRAY = {250, 500, 750, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 3250};
    private static final float DEFAULT_TOTAL = 17000;
    // XP for the first use of each desensitizing item.
    private static final float DESENSITIZE_XP = 150;

    private final Set<String> desensitizedTo = new HashSet<>();

    public AffinityLeveling(AbstractSwemHorse horse) {
        super(horse);
    }

    @Override
    public int getMaxLevel() {
        return REQUIRED_XP_ARRAY.length;
    }

    @Override
    protected float getRequiredXp(int level) {
        return REQUIRED_XP_ARRAY[Math.min(level, REQUIRED_XP_ARRAY.length - 1)] * ServerConfig.TOTAL_AFFINITY_XP.get() / DEFAULT_TOTAL;
    }

    /**
     * Each kind of desensitizing item gives affinity once; the horse is used to it afterwards.
     */
    public void desensitize(ItemStack stack) {
        if (this.desensitizedTo.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) {
            this.addXP(DESENSITIZE_XP);
        }
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        ListTag items = new ListTag();
        this.desensitizedTo.forEach(id -> items.add(StringTag.valueOf(id)));
        tag.put("Desensitized", items);
        return super.write(tag);
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        this.desensitizedTo.clear();
        tag.getList("Desensitized", Tag.TAG_STRING).forEach(item -> this.desensitizedTo.add(item.getAsString()));
    }
}
