/*
 * Generates item model JSON for the "swem" namespace. Forge calls registerModels, which writes a
 * plain and an armored pasture blanket model per dye color, a list of flat items, then the tool,
 * armor and equipment items through toolComponents and equipment, and two two-layer hats. Most
 * items go through generated or handheld, which name the model after the item's registry path and
 * point layer0 at the texture of the same path under item/. Texture locations are checked against
 * the ExistingFileHelper, so a missing texture file stops generation.
 */
package com.syveza.swem.forge.datagen.client;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.registry.ItemSetup;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ItemModelGen extends ItemModelProvider {
    public ItemModelGen(PackOutput output, ExistingFileHelper fileHelper) {
        // The mod id given here is the namespace modLoc resolves textures in.
        super(output, "swem", fileHelper);
    }

    @Override
    protected void registerModels() {
        // DyeColor has 16 values, so this loop writes 16 × 2 = 32 blanket models.
        for (var color : DyeColor.values()) {
            // The texture name adds an _icon suffix that the model name lacks, so these models
            // cannot use generated(), which expects the texture to share the item's path.
            this.withExistingParent("pasture_blanket_" + color.m_41065_(), "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.m_41065_() + "_icon"));

            // The armored variant follows the same pattern with _armored in both the model name
            // and the texture name.
            this.withExistingParent("pasture_blanket_" + color.m_41065_() + "_armored", "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.m_41065_() + "_armored_icon"));
        }

        // Each call below writes one flat model whose layer0 texture must exist at item/<registry
        // path>.
        this.generated(ItemSetup.TOKEN_BREEDING_HORSE);
        this.generated(ItemSetup.SHINING_AMETHYST_SHARD);
        this.generated(ItemSetup.FEED_ROSE);
        this.generated(ItemSetup.FEED_ROSE_OPENED);
        this.generated(ItemSetup.VET_CHECK_BAG);
        this.generated(ItemSetup.SCOOP_FEED_SWEET);
        this.generated(ItemSetup.SCOOP_FEED_ROSE);
        this.generated(ItemSetup.FEATHER_FLIGHT);
        this.generated(ItemSetup.LIGHT_SHAVINGS_DELUXE);
        this.generated(ItemSetup.LIGHT_SHAVINGS_DELUXE_UNOPENED);
        this.generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE);
        this.generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE_UNOPENED);
        this.generated(ItemSetup.DARK_SHAVINGS_DELUXE);
        this.generated(ItemSetup.DARK_SHAVINGS_DELUXE_UNOPENED);
        this.generated(ItemSetup.REFINED_LEATHER);
        this.generated(ItemSetup.TREATED_LEATHER);
        this.generated(ItemSetup.BOOSTER_HEALTH);
        this.generated(ItemSetup.INFERTILITY_POTION);
        this.generated(ItemSetup.MALE_POTION);
        this.generated(ItemSetup.FEMALE_POTION);
        this.generated(ItemSetup.RANDOM_POTION);

        // Forge caches model builders by location, so an item registered twice in these lists
        // reuses one builder instead of producing a second file.
        this.toolComponents();
        this.equipment();

        // The full namespaced id is passed here, so the id's own namespace decides the model
        // location. layer1 adds an _overlay texture drawn over the base texture in layer0.
        this.withExistingParent(ItemSetup.RIDING_HELMET.getId().toString(), "item/handheld")
                .texture("layer0", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().m_135815_()))
                .texture("layer1", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().m_135815_() + "_overlay"));

        this.withExistingParent(ItemSetup.COWBOY_HAT.getId().toString(), "item/handheld")
                .texture("layer0", modLoc("item/" + ItemSetup.COWBOY_HAT.getId().m_135815_()))
                .texture("layer1", modLoc("item/" + ItemSetup.COWBOY_HAT.getId().m_135815_() + "_overlay"));
    }

    /**
     * Boots, horse armor and amethyst armor and shield use the flat item/generated parent; only
     * the three amethyst tools use item/handheld.
     */
    private void equipment() {
        this.generated(ItemSetup.LEATHER_RIDING_BOOTS);
        this.generated(ItemSetup.COPPER_RIDING_BOOTS);
        this.generated(ItemSetup.IRON_RIDING_BOOTS);
        this.generated(ItemSetup.GOLD_RIDING_BOOTS);
        this.generated(ItemSetup.DIAMOND_RIDING_BOOTS);
        this.generated(ItemSetup.NETHERITE_RIDING_BOOTS);

        this.generated(ItemSetup.CLOTH_HORSE_ARMOR);
        this.generated(ItemSetup.IRON_HORSE_ARMOR);
        this.generated(ItemSetup.GOLD_HORSE_ARMOR);
        this.generated(ItemSetup.DIAMOND_HORSE_ARMOR);
        this.generated(ItemSetup.AMETHYST_HORSE_ARMOR);
        this.generated(ItemSetup.AMETHYST_COPPER_HORSE_ARMOR);
        this.generated(ItemSetup.AMETHYST_EMERALD_HORSE_ARMOR);
        this.generated(ItemSetup.AMETHYST_NETHERITE_HORSE_ARMOR);
        this.generated(ItemSetup.AMETHYST_USA_HORSE_ARMOR);

        this.generated(ItemSetup.AMETHYST_HELMET);
        this.generated(ItemSetup.AMETHYST_CHESTPLATE);
        this.generated(ItemSetup.AMETHYST_LEGGINGS);
        this.generated(ItemSetup.AMETHYST_RIDING_BOOTS);
        this.generated(ItemSetup.AMETHYST_SHIELD);

        this.handheld(ItemSetup.AMETHYST_PICKAXE);
        this.handheld(ItemSetup.AMETHYST_AXE);
        this.handheld(ItemSetup.AMETHYST_SHOVEL);
    }

    /**
     * Writes flat models for six materials: leather has 3 armor pieces and 7 tools, and copper,
     * iron, gold, diamond and netherite each add a rivet and a plate to those 10, giving 10 + 5 ×
     * 12 = 70 models.
     */
    private void toolComponents() {
        this.generated(ItemSetup.LEATHER_HELMET);
        this.generated(ItemSetup.LEATHER_CHESTPLATE);
        this.generated(ItemSetup.LEATHER_LEGGINGS);

        this.generated(ItemSetup.LEATHER_SCYTHE);
        this.generated(ItemSetup.LEATHER_SWORD);
        this.generated(ItemSetup.LEATHER_SHIELD);
        this.generated(ItemSetup.LEATHER_BOW);
        this.generated(ItemSetup.LEATHER_PICKAXE);
        this.generated(ItemSetup.LEATHER_AXE);
        this.generated(ItemSetup.LEATHER_SHOVEL);

        this.generated(ItemSetup.COPPER_RIVET);
        this.generated(ItemSetup.COPPER_PLATE);

        this.generated(ItemSetup.COPPER_HELMET);
        this.generated(ItemSetup.COPPER_CHESTPLATE);
        this.generated(ItemSetup.COPPER_LEGGINGS);

        this.generated(ItemSetup.COPPER_SCYTHE);
        this.generated(ItemSetup.COPPER_SWORD);
        this.generated(ItemSetup.COPPER_SHIELD);
        this.generated(ItemSetup.COPPER_BOW);
        this.generated(ItemSetup.COPPER_PICKAXE);
        this.generated(ItemSetup.COPPER_AXE);
        this.generated(ItemSetup.COPPER_SHOVEL);

        this.generated(ItemSetup.IRON_RIVET);
        this.generated(ItemSetup.IRON_PLATE);

        this.generated(ItemSetup.IRON_HELMET);
        this.generated(ItemSetup.IRON_CHESTPLATE);
        this.generated(ItemSetup.IRON_LEGGINGS);

        this.generated(ItemSetup.IRON_SCYTHE);
        this.generated(ItemSetup.IRON_SWORD);
        this.generated(ItemSetup.IRON_SHIELD);
        this.generated(ItemSetup.IRON_BOW);
        this.generated(ItemSetup.IRON_PICKAXE);
        this.generated(ItemSetup.IRON_AXE);
        this.generated(ItemSetup.IRON_SHOVEL);

        this.generated(ItemSetup.GOLD_RIVET);
        this.generated(ItemSetup.GOLD_PLATE);

        this.generated(ItemSetup.GOLD_HELMET);
        this.generated(ItemSetup.GOLD_CHESTPLATE);
        this.generated(ItemSetup.GOLD_LEGGINGS);

        this.generated(ItemSetup.GOLD_SCYTHE);
        this.generated(ItemSetup.GOLD_SWORD);
        this.generated(ItemSetup.GOLD_SHIELD);
        this.generated(ItemSetup.GOLD_BOW);
        this.generated(ItemSetup.GOLD_PICKAXE);
        this.generated(ItemSetup.GOLD_AXE);
        this.generated(ItemSetup.GOLD_SHOVEL);

        this.generated(ItemSetup.DIAMOND_RIVET);
        this.generated(ItemSetup.DIAMOND_PLATE);

        this.generated(ItemSetup.DIAMOND_HELMET);
        this.generated(ItemSetup.DIAMOND_CHESTPLATE);
        this.generated(ItemSetup.DIAMOND_LEGGINGS);

        this.generated(ItemSetup.DIAMOND_SCYTHE);
        this.generated(ItemSetup.DIAMOND_SWORD);
        this.generated(ItemSetup.DIAMOND_SHIELD);
        this.generated(ItemSetup.DIAMOND_BOW);
        this.generated(ItemSetup.DIAMOND_PICKAXE);
        this.generated(ItemSetup.DIAMOND_AXE);
        this.generated(ItemSetup.DIAMOND_SHOVEL);

        this.generated(ItemSetup.NETHERITE_RIVET);
        this.generated(ItemSetup.NETHERITE_PLATE);

        this.generated(ItemSetup.NETHERITE_HELMET);
        this.generated(ItemSetup.NETHERITE_CHESTPLATE);
        this.generated(ItemSetup.NETHERITE_LEGGINGS);

        this.generated(ItemSetup.NETHERITE_SCYTHE);
        this.generated(ItemSetup.NETHERITE_SWORD);
        this.generated(ItemSetup.NETHERITE_SHIELD);
        this.generated(ItemSetup.NETHERITE_BOW);
        this.generated(ItemSetup.NETHERITE_PICKAXE);
        this.generated(ItemSetup.NETHERITE_AXE);
        this.generated(ItemSetup.NETHERITE_SHOVEL);
    }

    /**
     * Differs from generated only in the item/handheld parent.
     */
    public void handheld(RegistryObject<? extends Item> item) {
        this.withExistingParent(item.getId().m_135815_(), "item/handheld")
                .texture("layer0", this.modLoc("item/" + item.getId().m_135815_()));
    }

    /**
     * Writes models/item/<path> with parent item/generated and layer0 set to the matching texture
     * in the mod namespace.
     */
    public void generated(RegistryObject<? extends Item> item) {
        this.withExistingParent(item.getId().m_135815_(), "item/generated")
                .texture("layer0", this.modLoc("item/" + item.getId().m_135815_()));
    }
}
