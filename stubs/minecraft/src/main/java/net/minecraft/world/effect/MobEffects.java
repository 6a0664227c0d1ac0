// Stand-in for Minecraft's MobEffects: the vanilla effects used (1.21 holders, 1.20.1 SRG aliases to the same MobEffect).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    /**
     * The game's class declares every vanilla effect; only these are defined here.
     */
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", false);
    public static final Holder<MobEffect> CONFUSION = register("nausea", false);
    public static final Holder<MobEffect> REGENERATION = register("regeneration", true);
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", true);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", false);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", false);
    public static final Holder<MobEffect> HEALTH_BOOST = register("health_boost", true);
    public static final Holder<MobEffect> HEAL = register("instant_health", true);
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", true);
    public static final MobEffect f_19597_ = MOVEMENT_SLOWDOWN.value();
    public static final MobEffect f_19604_ = CONFUSION.value();
    public static final MobEffect f_19605_ = REGENERATION.value();
    public static final MobEffect f_19608_ = WATER_BREATHING.value();
    public static final MobEffect f_19610_ = BLINDNESS.value();
    public static final MobEffect f_19613_ = WEAKNESS.value();
    public static final MobEffect f_19616_ = HEALTH_BOOST.value();
    public static final MobEffect f_19611_ = NIGHT_VISION.value();

    private static Holder<MobEffect> register(String id, boolean beneficial) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, new ResourceLocation(id), new MobEffect("effect.minecraft." + id, beneficial));
    }
}
