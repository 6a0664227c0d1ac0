package com.syveza.swem.entity.horse.coats;

import com.syveza.swem.config.ServerConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Every known coat by id, in registration order: the built-in coats first (init), then the
 * community coats. Lapis cycling walks the lapis-cyclable coats in that order.
 */
public class CoatManager {

    private static final Map<ResourceLocation, HorseCoat> COATS = new LinkedHashMap<>();
    private static final Random RANDOM = new Random();

    public static void init() {
        for (Field field : BaseCoats.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == HorseCoat.class) {
                try {
                    register((HorseCoat) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * A coat with an id already known replaces the earlier one.
     */
    public static void register(HorseCoat coat) {
        COATS.put(coat.id(), coat);
    }

    @Nullable
    public static HorseCoat get(ResourceLocation id) {
        return COATS.get(id);
    }

    public static List<String> listCoatNames() {
        return COATS.keySet().stream().map(ResourceLocation::toString).toList();
    }

    public static HorseCoat randomLapisCoat() {
        return random(lapisCoats(), BaseCoats.WHITE);
    }

    public static HorseCoat getNextCoat(HorseCoat coat) {
        return cycle(coat, 1);
    }

    public static HorseCoat getPreviousCoat(HorseCoat coat) {
        return cycle(coat, -1);
    }

    /**
     * A random breedable (adult) coat with the given base colour, or WHITE when there is none.
     */
    public static HorseCoat adult(HorseColor color) {
        return random(COATS.values().stream().filter(c -> c.obtainableByBreeding() && c.baseColors().contains(color) && obtainable(c)).toList(), BaseCoats.WHITE);
    }

    /**
     * A random foal coat with the given base colour, or the white foal coat when there is none.
     */
    public static HorseCoat foal(HorseColor color) {
        return random(COATS.values().stream().filter(c -> c.id().getPath().startsWith("foal_") && c.baseColors().contains(color) && obtainable(c)).toList(), BaseCoats.FOAL_WHITE_0);
    }

    private static List<HorseCoat> lapisCoats() {
        return COATS.values().stream().filter(c -> c.lapisCyclable() && obtainable(c)).toList();
    }

    /**
     * Coats the server blacklists are never handed out.
     */
    private static boolean obtainable(HorseCoat coat) {
        return !ServerConfig.BLACKLISTED_COAT_IDS.get().contains(coat.id().toString());
    }

    /**
     * A coat that is not lapis-cyclable steps onto the first lapis coat.
     */
    private static HorseCoat cycle(HorseCoat coat, int step) {
        List<HorseCoat> coats = new ArrayList<>(lapisCoats());
        if (coats.isEmpty()) return coat;
        int index = coats.indexOf(coat);
        if (index < 0) return coats.get(0);
        return coats.get(Math.floorMod(index + step, coats.size()));
    }

    private static HorseCoat random(List<HorseCoat> coats, HorseCoat fallback) {
        return coats.isEmpty() ? fallback : coats.get(RANDOM.nextInt(coats.size()));
    }
}
