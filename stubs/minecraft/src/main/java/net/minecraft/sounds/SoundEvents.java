// Stand-in for Minecraft's SoundEvents: the vanilla sounds used, registered by name.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = registerForHolder("item.armor.equip_diamond");
    public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = registerForHolder("item.armor.equip_gold");
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = registerForHolder("item.armor.equip_iron");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = registerForHolder("item.armor.equip_leather");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = registerForHolder("item.armor.equip_netherite");
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
    public static final SoundEvent EGG_THROW = register("entity.egg.throw");
    public static final SoundEvent HORSE_AMBIENT = register("entity.horse.ambient");
    public static final SoundEvent HORSE_ANGRY = register("entity.horse.angry");
    public static final SoundEvent HORSE_BREATHE = register("entity.horse.breathe");
    public static final SoundEvent HORSE_DEATH = register("entity.horse.death");
    public static final SoundEvent HORSE_EAT = register("entity.horse.eat");
    public static final SoundEvent HORSE_HURT = register("entity.horse.hurt");
    public static final SoundEvent HORSE_SADDLE = register("entity.horse.saddle");
    public static final SoundEvent f_11973_ = HORSE_SADDLE;
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
    public static final SoundEvent f_11911_ = GENERIC_DRINK;
    public static final SoundEvent LEASH_KNOT_PLACE = register("entity.leash_knot.place");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep");
    public static final SoundEvent SNOW_PLACE = register("block.snow.place");

    public static final SoundEvent f_144243_ = AMETHYST_BLOCK_CHIME;
    public static final SoundEvent f_11678_ = ARMOR_EQUIP_LEATHER.value();
    public static final SoundEvent f_11673_ = ARMOR_EQUIP_DIAMOND.value(), f_11676_ = ARMOR_EQUIP_GOLD.value(), f_11677_ = ARMOR_EQUIP_IRON.value(), f_11679_ = ARMOR_EQUIP_NETHERITE.value();
    public static final SoundEvent f_11778_ = BUCKET_EMPTY;
    public static final SoundEvent f_11781_ = BUCKET_FILL;
    public static final SoundEvent f_11971_ = HORSE_AMBIENT;
    public static final SoundEvent f_12317_ = PLAYER_ATTACK_SWEEP;

    private static SoundEvent register(String name) { return registerForHolder(name).value(); }
    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
