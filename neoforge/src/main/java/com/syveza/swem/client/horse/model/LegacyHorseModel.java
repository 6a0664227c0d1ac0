/*
 * GeckoLib model for the legacy horse: it picks foal or adult geometry and animation files by age
 * and asks the horse's coat behaviour for a texture for the legacy model type. The nested Bones
 * enum sorts bone names into tack categories by matching name fragments from ModelBoneType, and
 * remembers each name's category in a static map so repeated lookups skip the string checks.
 */
package com.syveza.swem.client.horse.model;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.model.ModelBoneType;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.entity.horse.LegacySwemHorse;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LegacyHorseModel extends GeoModel<LegacySwemHorse> {

    @Override
    public ResourceLocation getModelResource(LegacySwemHorse horse) {
        if (horse.isBaby()) {
            return ModRef.res("geo/entity/horse/swem_horse_foal.geo.json");
        }

        return ModRef.res("geo/entity/horse/swem_horse.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LegacySwemHorse horse) {
        // Texture choice is delegated to the coat behaviour, keyed by HorseModelType.LEGACY.
        return horse.getCoatBehavior().textureFor(HorseModelType.LEGACY);
    }

    @Override
    public ResourceLocation getAnimationResource(LegacySwemHorse horse) {
        if (horse.isBaby()) {
            return ModRef.res("animations/swem_horse_foal.json");
        }
        return ModRef.res("animations/swem_horse.json");
    }


    public enum Bones {
        MAIN,
        BRIDLE,
        WINGS,
        ARMOR,
        SADDLE_BAG,
        HALTER,
        BLANKET,
        GIRTH_STRAP,
        LEG_WRAPS_HOOF,
        LEG_WRAPS,
        BREAST_COLLAR,
        SADDLE,
        PASTURE_BLANKET,
        DEFAULT;

        /**
         * Shared by all lookups; it gains one entry per distinct bone name queried.
         */
        private static final Map<String, Bones> boneCategoryCache = new HashMap<>();

        /**
         * Checks run in order and the first match wins, so a name containing fragments of several
         * categories lands in the earliest one; names matching none map to DEFAULT.
         */
        private static Bones classifyBone(String boneName){
            // Only "Main" is matched as a whole name ignoring case; every other check is a
            // case-sensitive substring test.
            if (boneName.equalsIgnoreCase("Main")) {
                return MAIN;
            }

            if (boneName.contains(ModelBoneType.BRIDLE.bone)) {
                return BRIDLE;
            }

            if (boneName.contains(ModelBoneType.WINGS.bone)) {
                return WINGS;
            }

            if (boneName.contains(ModelBoneType.ARMOR.bone)) {
                return ARMOR;
            }

            // A name containing "BedRoll" counts as a saddle bag even without the saddle-bag
            // fragment, provided no earlier check matched.
            if (boneName.contains(ModelBoneType.SADDLE_BAG.bone) || boneName.contains("BedRoll")) {
                return SADDLE_BAG;
            }

            if (boneName.contains(ModelBoneType.HALTER.bone)) {
                return HALTER;
            }

            if (boneName.contains(ModelBoneType.BLANKET.bone)) {
                return BLANKET;
            }

            if (boneName.contains(ModelBoneType.GIRTH_STRAP.bone)) {
                return GIRTH_STRAP;
            }

            if (boneName.contains(ModelBoneType.LEG_WRAPS.bone)) {
                // Leg-wrap bones are split further: those that also contain the hoof fragment
                // become LEG_WRAPS_HOOF, the rest LEG_WRAPS.
                return boneName.contains(ModelBoneType.HOOF.bone) ? LEG_WRAPS_HOOF : LEG_WRAPS;
            }

            if (boneName.contains(ModelBoneType.BREAST_COLLAR.bone)) {
                return BREAST_COLLAR;
            }

            if (boneName.contains(ModelBoneType.SADDLE.bone)) {
                return SADDLE;
            }

            if (boneName.contains(ModelBoneType.PASTURE_BLANKET.bone)) {
                return PASTURE_BLANKET;
            }

            return DEFAULT;

        }

        public static Bones getModelBone(String boneName) {
            // computeIfAbsent runs classifyBone only the first time a name is seen and returns the
            // stored category afterwards.
            return boneCategoryCache.computeIfAbsent(boneName, Bones::classifyBone);
        }
    }
}
