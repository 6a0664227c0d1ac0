/*
 * Generates item model JSON for the mod's items. Most items go through generated(), which writes a
 * flat model on the item/generated parent with one texture at item/<name>. Tools go through
 * handheld(), some horse armors add a second panel layer, and the pasture blankets, riding helmet
 * and cowboy hat build their models inline. registerModels drives everything, delegating groups to
 * toolComponents() and equipment().
 */
package com.syveza.swem.datagen.client;

import com.syveza.swem.ModRef;
import com.syveza.swem.registry.ItemSetup;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

/**
 * The "swem" namespace passed to super is the one modLoc uses, so every item/... texture resolves
 * inside the mod's assets.
 */
public class ItemModelGen extends ItemModelProvider {
    public ItemModelGen(PackOutput pOutput, ExistingFileHelper pFileHelper) {
        super(pOutput, "swem", pFileHelper);
    }

    @Override
    protected void registerModels() {
        // Items
        for (DyeColor color : DyeColor.values()) {
            // The model name and texture path both come from color.m_41065_(), so for any colour
            // the model pasture_blanket_X uses texture item/pasture_blanket_X_icon.
            withExistingParent("pasture_blanket_" + color.m_41065_(), "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.m_41065_() + "_icon"));
            withExistingParent("pasture_blanket_" + color.m_41065_() + "_armored", "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.m_41065_() + "_armored_icon"));
        }

        // Each call expects a texture whose file name equals the item's m_135815_ value under
        // item/.
        generated(ItemSetup.SHINING_AMETHYST_SHARD);
        generated(ItemSetup.FEATHER_FLIGHT);
        generated(ItemSetup.REFINED_LEATHER);
        generated(ItemSetup.TREATED_LEATHER);

        generated(ItemSetup.BOOSTER_HEALTH);
        generated(ItemSetup.MALE_POTION);
        generated(ItemSetup.FEMALE_POTION);
        generated(ItemSetup.MINERAL_BONE_MEAL);
        generated(ItemSetup.INFERTILITY_POTION);
        generated(ItemSetup.RANDOM_POTION);
        generated(ItemSetup.TOKEN_BREEDING_HORSE);
        generated(ItemSetup.FEED_ROSE);
        generated(ItemSetup.FEED_ROSE_OPENED);
        generated(ItemSetup.VET_CHECK_BAG);
        generated(ItemSetup.SCOOP_FEED_SWEET);
        generated(ItemSetup.SCOOP_FEED_ROSE);
        generated(ItemSetup.LIGHT_SHAVINGS_DELUXE);
        generated(ItemSetup.LIGHT_SHAVINGS_DELUXE_UNOPENED);
        generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE);
        generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE_UNOPENED);
        generated(ItemSetup.DARK_SHAVINGS_DELUXE);
        generated(ItemSetup.DARK_SHAVINGS_DELUXE_UNOPENED);

        // Every egg jump tier has both a straight and a diagonal item, and each variant gets its
        // own flat model and texture.
        generated(ItemSetup.EGG_JUMP_BRONZE);
        generated(ItemSetup.EGG_JUMP_BRONZE_DIAGONAL);
        generated(ItemSetup.EGG_JUMP_SILVER);
        generated(ItemSetup.EGG_JUMP_SILVER_DIAGONAL);
        generated(ItemSetup.EGG_JUMP_GOLD);
        generated(ItemSetup.EGG_JUMP_GOLD_DIAGONAL);

        // Component
        toolComponents();

        // Equipments
        equipment();

        // The model name here is the full id string from toString(), whereas the helpers use
        // m_135815_. Its two layers are the base texture and the same name with _overlay.
        withExistingParent(ItemSetup.RIDING_HELMET.getId().toString(), "item/handheld")
                .texture("layer0", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().m_135815_()))
                .texture("layer1", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().m_135815_() + "_overlay"));

        // Built the same way as the riding helmet: two layers, the second being the _overlay
        // texture.
        withExistingParent(ItemSetup.COWBOY_HAT.getId().toString(), "item/handheld")
                .texture("layer0", (modLoc("item/" + ItemSetup.COWBOY_HAT.getId().m_135815_())))
                .texture("layer1", modLoc("item/" + ItemSetup.COWBOY_HAT.getId().m_135815_() + "_overlay"));
    }

    /**
     * Groups the equipment items by kind; only the armors using horseArmorWithPanel and the tools
     * using handheld depart from the flat single-texture model.
     */
    private void equipment() {
        // Riding Boots
        generated(ItemSetup.LEATHER_RIDING_BOOTS);
        generated(ItemSetup.GLOW_RIDING_BOOTS);
        generated(ItemSetup.COPPER_RIDING_BOOTS);
        generated(ItemSetup.IRON_RIDING_BOOTS);
        generated(ItemSetup.GOLD_RIDING_BOOTS);
        generated(ItemSetup.DIAMOND_RIDING_BOOTS);
        generated(ItemSetup.NETHERITE_RIDING_BOOTS);

        // Horse Armors
        generated(ItemSetup.LEATHER_HORSE_ARMOR);
        generated(ItemSetup.CLOTH_HORSE_ARMOR);
        generated(ItemSetup.COPPER_HORSE_ARMOR);
        // These five armors get a second layer with the shared horse_armor_panel texture; leather,
        // cloth, copper and the amethyst variants above and below keep a single layer.
        horseArmorWithPanel(ItemSetup.IRON_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.GOLD_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.DIAMOND_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.NETHERITE_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.AMETHYST_HORSE_ARMOR);
        // The amethyst armor variants stay single-layer even though plain amethyst armor gets the
        // panel.
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_USA);

        // Adventure Saddle
        generated(ItemSetup.ADVENTURE_SADDLE_USA);
        generated(ItemSetup.ADVENTURE_SADDLE_ELVEN);
        generated(ItemSetup.ADVENTURE_SADDLE_SULTAN);
        generated(ItemSetup.ADVENTURE_SADDLE_WITHERED);

        // Amethyst
        generated(ItemSetup.AMETHYST_HELMET);
        generated(ItemSetup.AMETHYST_CHESTPLATE);
        generated(ItemSetup.AMETHYST_LEGGINGS);
        generated(ItemSetup.AMETHYST_RIDING_BOOTS);
        generated(ItemSetup.AMETHYST_SHIELD);
        // The amethyst pickaxe, axe and shovel use the handheld parent, the vanilla parent for
        // tools held at an angle. The component tools in toolComponents all stay flat.
        handheld(ItemSetup.AMETHYST_PICKAXE);
        handheld(ItemSetup.AMETHYST_AXE);
        handheld(ItemSetup.AMETHYST_SHOVEL);
    }

    /**
     * Each material repeats the same set of component items, and every one gets a flat
     * single-texture model. Leather has no rivet or plate, while copper through netherite each add
     * both.
     */
    private void toolComponents() {
        // Leather
        generated(ItemSetup.LEATHER_HELMET);
        generated(ItemSetup.LEATHER_CHESTPLATE);
        generated(ItemSetup.LEATHER_LEGGINGS);
        generated(ItemSetup.LEATHER_SCYTHE);
        generated(ItemSetup.LEATHER_SWORD);
        generated(ItemSetup.LEATHER_SHIELD);
        generated(ItemSetup.LEATHER_BOW);
        generated(ItemSetup.LEATHER_PICKAXE);
        generated(ItemSetup.LEATHER_AXE);
        generated(ItemSetup.LEATHER_SHOVEL);

        // Copper
        generated(ItemSetup.COPPER_RIVET);
        generated(ItemSetup.COPPER_PLATE);
        generated(ItemSetup.COPPER_HELMET);
        generated(ItemSetup.COPPER_CHESTPLATE);
        generated(ItemSetup.COPPER_LEGGINGS);
        generated(ItemSetup.COPPER_SCYTHE);
        generated(ItemSetup.COPPER_SWORD);
        generated(ItemSetup.COPPER_SHIELD);
        generated(ItemSetup.COPPER_BOW);
        generated(ItemSetup.COPPER_PICKAXE);
        generated(ItemSetup.COPPER_AXE);
        generated(ItemSetup.COPPER_SHOVEL);

        // Iron
        generated(ItemSetup.IRON_RIVET);
        generated(ItemSetup.IRON_PLATE);
        generated(ItemSetup.IRON_HELMET);
        generated(ItemSetup.IRON_CHESTPLATE);
        generated(ItemSetup.IRON_LEGGINGS);
        generated(ItemSetup.IRON_SCYTHE);
        generated(ItemSetup.IRON_SWORD);
        generated(ItemSetup.IRON_SHIELD);
        generated(ItemSetup.IRON_BOW);
        generated(ItemSetup.IRON_PICKAXE);
        generated(ItemSetup.IRON_AXE);
        generated(ItemSetup.IRON_SHOVEL);

        // Gold
        generated(ItemSetup.GOLD_RIVET);
        generated(ItemSetup.GOLD_PLATE);
        generated(ItemSetup.GOLD_HELMET);
        generated(ItemSetup.GOLD_CHESTPLATE);
        generated(ItemSetup.GOLD_LEGGINGS);
        generated(ItemSetup.GOLD_SCYTHE);
        generated(ItemSetup.GOLD_SWORD);
        generated(ItemSetup.GOLD_SHIELD);
        generated(ItemSetup.GOLD_BOW);
        generated(ItemSetup.GOLD_PICKAXE);
        generated(ItemSetup.GOLD_AXE);
        generated(ItemSetup.GOLD_SHOVEL);

        // Diamond
        generated(ItemSetup.DIAMOND_RIVET);
        generated(ItemSetup.DIAMOND_PLATE);
        generated(ItemSetup.DIAMOND_HELMET);
        generated(ItemSetup.DIAMOND_CHESTPLATE);
        generated(ItemSetup.DIAMOND_LEGGINGS);
        generated(ItemSetup.DIAMOND_SCYTHE);
        generated(ItemSetup.DIAMOND_SWORD);
        generated(ItemSetup.DIAMOND_SHIELD);
        generated(ItemSetup.DIAMOND_BOW);
        generated(ItemSetup.DIAMOND_PICKAXE);
        generated(ItemSetup.DIAMOND_AXE);
        generated(ItemSetup.DIAMOND_SHOVEL);

        // Netherite
        generated(ItemSetup.NETHERITE_RIVET);
        generated(ItemSetup.NETHERITE_PLATE);
        generated(ItemSetup.NETHERITE_HELMET);
        generated(ItemSetup.NETHERITE_CHESTPLATE);
        generated(ItemSetup.NETHERITE_LEGGINGS);
        generated(ItemSetup.NETHERITE_SCYTHE);
        generated(ItemSetup.NETHERITE_SWORD);
        generated(ItemSetup.NETHERITE_SHIELD);
        generated(ItemSetup.NETHERITE_BOW);
        generated(ItemSetup.NETHERITE_PICKAXE);
        generated(ItemSetup.NETHERITE_AXE);
        generated(ItemSetup.NETHERITE_SHOVEL);
    }

    /**
     * Same shape as generated() but parented on item/handheld, so the item renders held like a
     * tool.
     */
    public void handheld(RegistryObject<? extends Item> item) {
        withExistingParent(item.getId().m_135815_(), "item/handheld")
                .texture("layer0", modLoc("item/" + item.getId().m_135815_()));
    }

    /**
     * The model file name and texture path come from the same id value, so renaming a registry
     * entry also requires renaming its texture.
     */
    public void generated(RegistryObject<? extends Item> item) {
        withExistingParent(item.getId().m_135815_(), "item/generated")
                .texture("layer0", modLoc("item/" + item.getId().m_135815_()));
    }

    /**
     * layer0 is the item's own texture and layer1 the shared panel texture drawn on top of it, so
     * every panelled armor shares one panel image.
     */
    public void horseArmorWithPanel(RegistryObject<? extends Item> item) {
        withExistingParent(item.getId().m_135815_(), "item/generated")
                .texture("layer0", modLoc("item/" + item.getId().m_135815_()))
                .texture("layer1", modLoc("item/horse_armor_panel"));
    }
}
