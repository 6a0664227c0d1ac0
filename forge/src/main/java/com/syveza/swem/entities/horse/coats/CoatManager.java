package com.syveza.swem.entities.horse.coats;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        List<HorseCoat> coats = lapisCoats();
        return coats.isEmpty() ? BaseCoats.WHITE : coats.get(RANDOM.nextInt(coats.size()));
    }

    /**
     * A random breedable coat whose main (first) base colour is the given one, or WHITE when there
     * is none.
     */
    public static HorseCoat adult(HorseColor color) {
        List<HorseCoat> coats = COATS.values().stream().filter(c -> c.obtainableByBreeding() && !c.baseColors().isEmpty() && c.baseColors().get(0) == color).toList();
        return coats.isEmpty() ? BaseCoats.WHITE : coats.get(RANDOM.nextInt(coats.size()));
    }

    public static HorseCoat getNextCoat(HorseCoat coat) {
        return cycle(coat, 1);
    }

    public static HorseCoat getPreviousCoat(HorseCoat coat) {
        return cycle(coat, -1);
    }

    private static List<HorseCoat> lapisCoats() {
        return COATS.values().stream().filter(HorseCoat::lapisCyclable).toList();
    }

    /**
     * A coat that is not lapis-cyclable steps onto the first lapis coat.
     */
    private static HorseCoat cycle(HorseCoat coat, int step) {
        List<HorseCoat> coats = lapisCoats();
        if (coats.isEmpty()) return coat;
        int index = coats.indexOf(coat);
        if (index < 0) return coats.get(0);
        return coats.get(Math.floorMod(index + step, coats.size()));
    }
}
