/*
 * Holds the set of feature modules and streams them, or their DataGen and Setup parts, to callers.
 */
package com.syveza.swem.features;

import com.syveza.swem.features.petrock.PetRockFeature;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

public class ModFeatures {

    /**
     * Empty until initModules runs, so the stream methods give nothing before then. HashSet
     * iteration order is not defined.
     */
    private static final Set<IModFeature> MODULES = new HashSet<>();

    public static void initModules() {
        register(new PetRockFeature());
    }

    private static void register(IModFeature module) {
        MODULES.add(module);
    }

    public static Stream<IModFeature> streamModules() {
        return MODULES.stream();
    }

    public static Stream<IModFeature.DataGen> streamDataGens() {
        return MODULES.stream().map(IModFeature::getDataGen);
    }

    public static Stream<IModFeature.Setup> streamSetup() {
        return MODULES.stream().map(IModFeature::getSetup);
    }

}
