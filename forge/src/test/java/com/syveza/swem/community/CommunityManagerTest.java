/*
 * Builds a coat pack in a temporary folder, then checks that the community manager registers its
 * coat in the coat manager, using the pack folder's name as the namespace.
 */
package com.syveza.swem.community;

import static org.junit.jupiter.api.Assertions.*;

import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;
import com.syveza.swem.entities.horse.coats.HorseColor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommunityManagerTest {

    @Test
    void aCoatPackRegistersItsCoatsUnderItsNamespace(@TempDir Path dir) throws Exception {
        // The coat id comes from the file name, storm, not from the greys subfolder, and the
        // texture path is resolved in the pack's namespace.
        Path coats = Files.createDirectories(dir.resolve("mypack/jsons/coats/greys"));
        Files.writeString(coats.resolve("storm.json"), """
                {"credits": "Me", "texture": "coats/storm.png", "lapis_cyclable": true, "obtainable_by_breeding": false,
                 "base_colors": ["gray", 3], "wings": true}""");
        // A folder whose name has spaces and capitals sits beside the pack, holding an empty coat
        // file, and loading must still finish.
        Files.createDirectories(dir.resolve("Not A Pack/jsons/coats"));
        Files.writeString(dir.resolve("Not A Pack/jsons/coats/x.json"), "{}");
        new CommunityManager(dir).loadPacks();
        HorseCoat coat = CoatManager.get(new ResourceLocation("mypack", "storm"));
        assertEquals(new ResourceLocation("mypack", "coats/storm.png"), coat.getTexture());
        assertTrue(coat.lapisCyclable() && coat.hasWings() && !coat.obtainableByBreeding());
        // Only colour names in base_colors reach the coat; the entry 3 adds no colour.
        assertEquals(List.of(HorseColor.GRAY), coat.baseColors());
        assertTrue(CoatManager.listCoatNames().contains("mypack:storm"));
    }
}
