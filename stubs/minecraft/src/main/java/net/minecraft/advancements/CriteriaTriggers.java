// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers the mod fires or uses.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.BredAnimalsTrigger;
import net.minecraft.advancements.critereon.FilledBucketTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class CriteriaTriggers {
    /**
     * Only the four triggers below get ids here, out of the many Minecraft registers; getId gives
     * null for any other trigger.
     */
    private static final Map<CriterionTrigger<?>, ResourceLocation> IDS = new HashMap<>();

    public static final InventoryChangeTrigger INVENTORY_CHANGED = register("inventory_changed", new InventoryChangeTrigger());
    public static final FilledBucketTrigger FILLED_BUCKET = register("filled_bucket", new FilledBucketTrigger());
    public static final BredAnimalsTrigger BRED_ANIMALS = register("bred_animals", new BredAnimalsTrigger());
    public static final TameAnimalTrigger TAME_ANIMAL = register("tame_animal", new TameAnimalTrigger());

    public static final FilledBucketTrigger f_10576_ = FILLED_BUCKET;
    public static final BredAnimalsTrigger f_10581_ = BRED_ANIMALS;

    public static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        IDS.put(trigger, ResourceLocation.withDefaultNamespace(name));
        return trigger;
    }

    /** The id a trigger was registered under (its "trigger" in advancement JSON). */
    public static ResourceLocation getId(CriterionTrigger<?> trigger) { return IDS.get(trigger); }
}
