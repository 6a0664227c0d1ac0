/*
 * Generates the JSON item models for the mod's items during NeoForge data generation by
 * registering a model builder per item name in registerModels. Most entries go through three
 * helpers that each set a vanilla parent and point layer0 at a texture under the mod's item folder
 * named after the registry path. A dye-colour loop builds the pasture blanket models, and two hats
 * are spelled out by hand with a second overlay layer. The private equipment and toolComponents
 * methods only split the list into groups, so the order of calls changes nothing about which
 * models are produced.
 */
package com.syveza.swem.datagen.client;

import com.syveza.swem.ModRef;
import com.syveza.swem.setup.ItemSetup;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredItem;

public class ItemModelGen extends ItemModelProvider {


    /**
     * Passes "swem" as the mod id, which modLoc then uses as the namespace of every texture
     * location built by the helpers below.
     */
    public ItemModelGen(PackOutput pOutput, ExistingFileHelper pFileHelper) {
        super(pOutput, "swem", pFileHelper);
    }

    /**
     * Called by the provider when the data generator runs, so every model it registers here
     * becomes one output model file.
     */
    @Override
    protected void registerModels() {

        // Two models per colour, a plain one and an armored one, so the 16 vanilla dye colours
        // give 32 models; for RED the names are pasture_blanket_red and
        // pasture_blanket_red_armored, with textures item/pasture_blanket_red_icon and
        // item/pasture_blanket_red_armored_icon.
        for (DyeColor color : DyeColor.values()) {
            this.withExistingParent("pasture_blanket_" + color.getName(), "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.getName() + "_icon"));
            this.withExistingParent("pasture_blanket_" + color.getName() + "_armored", "item/generated")
                    .texture("layer0", ModRef.res("item/pasture_blanket_" + color.getName() + "_armored_icon"));
        }

        // Every item passed to generated gets a flat, sprite-style model whose only texture must
        // share the item's registry path, so renaming an item also means renaming its texture
        // file.
        generated(ItemSetup.TOKEN_BREEDING_HORSE);
        generated(ItemSetup.SHINING_AMETHYST_SHARD);

        generated(ItemSetup.FEED_ROSE);
        generated(ItemSetup.FEED_ROSE_OPENED);
        generated(ItemSetup.VET_CHECK_BAG);
        generated(ItemSetup.SCOOP_FEED_SWEET);
        generated(ItemSetup.SCOOP_FEED_ROSE);
        generated(ItemSetup.FEATHER_FLIGHT);

        generated(ItemSetup.LIGHT_SHAVINGS_DELUXE);
        generated(ItemSetup.LIGHT_SHAVINGS_DELUXE_UNOPENED);
        generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE);
        generated(ItemSetup.MEDIUM_SHAVINGS_DELUXE_UNOPENED);
        generated(ItemSetup.DARK_SHAVINGS_DELUXE);
        generated(ItemSetup.DARK_SHAVINGS_DELUXE_UNOPENED);

        generated(ItemSetup.REFINED_LEATHER);
        generated(ItemSetup.TREATED_LEATHER);

        generated(ItemSetup.BOOSTER_HEALTH);

        generated(ItemSetup.INFERTILITY_POTION);
        generated(ItemSetup.MALE_POTION);
        generated(ItemSetup.FEMALE_POTION);
        generated(ItemSetup.RANDOM_POTION);

        generated(ItemSetup.COPPER_COIN);
        generated(ItemSetup.IRON_COIN);
        generated(ItemSetup.EMERALD_COIN);
        generated(ItemSetup.GOLD_COIN);
        generated(ItemSetup.DIAMOND_COIN);
        generated(ItemSetup.NETHERITE_COIN);
        generated(ItemSetup.AMETHYST_COIN);

        generated(ItemSetup.MINERAL_BONE_MEAL);

        generated(ItemSetup.YELLOW_SNOW_CONE);
        generated(ItemSetup.YELLOW_SNOWBALL);

        generated(ItemSetup.EGG_JUMP_BRONZE);
        generated(ItemSetup.EGG_JUMP_BRONZE_DIAGONAL);
        generated(ItemSetup.EGG_JUMP_SILVER);
        generated(ItemSetup.EGG_JUMP_SILVER_DIAGONAL);
        generated(ItemSetup.EGG_JUMP_GOLD);
        generated(ItemSetup.EGG_JUMP_GOLD_DIAGONAL);

        // These group calls fill in the rest of the item list; being plain method calls, they
        // could run before or after the entries above with the same output.
        toolComponents();
        equipment();

        // Unlike the helpers, the model name here is the full id string with its namespace rather
        // than just the path, while the texture locations use only the path; layer1 adds an
        // overlay texture with the suffix _overlay drawn over layer0.
        this.withExistingParent(ItemSetup.RIDING_HELMET.getId().toString(), "item/handheld")
                .texture("layer0", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().getPath()))
                .texture("layer1", modLoc("item/" + ItemSetup.RIDING_HELMET.getId().getPath() + "_overlay"))
        ;
        this.withExistingParent(ItemSetup.COWBOY_HAT.getId().toString(), "item/handheld")
                .texture("layer0", modLoc("item/" + ItemSetup.COWBOY_HAT.getId().getPath()))
                .texture("layer1", modLoc("item/" + ItemSetup.COWBOY_HAT.getId().getPath() + "_overlay"))
        ;
    }

    /**
     * Boots, horse armor, saddles and amethyst gear share the flat generated model, except the
     * panelled horse armors and the three amethyst tools, which use handheld.
     */
    private void equipment() {
        // Boots
        generated(ItemSetup.LEATHER_RIDING_BOOTS);
        generated(ItemSetup.GLOW_RIDING_BOOTS);
        generated(ItemSetup.COPPER_RIDING_BOOTS);
        generated(ItemSetup.IRON_RIDING_BOOTS);
        generated(ItemSetup.GOLD_RIDING_BOOTS);
        generated(ItemSetup.DIAMOND_RIDING_BOOTS);
        generated(ItemSetup.NETHERITE_RIDING_BOOTS);

        // Horse Armor
        generated(ItemSetup.LEATHER_HORSE_ARMOR);
        generated(ItemSetup.CLOTH_HORSE_ARMOR);
        generated(ItemSetup.COPPER_HORSE_ARMOR);
        // These horse armors get the shared panel texture as a second layer, so one
        // horse_armor_panel image is reused across iron, gold, diamond, netherite and amethyst.
        horseArmorWithPanel(ItemSetup.IRON_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.GOLD_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.DIAMOND_HORSE_ARMOR);
        horseArmorWithPanel(ItemSetup.NETHERITE_HORSE_ARMOR);

        horseArmorWithPanel(ItemSetup.AMETHYST_HORSE_ARMOR);

        // Special Horse Armor
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED);
        generated(ItemSetup.AMETHYST_HORSE_ARMOR_USA);

        generated(ItemSetup.ADVENTURE_SADDLE_USA);
        generated(ItemSetup.ADVENTURE_SADDLE_ELVEN);
        generated(ItemSetup.ADVENTURE_SADDLE_SULTAN);
        generated(ItemSetup.ADVENTURE_SADDLE_WITHERED);

        // Armor
        generated(ItemSetup.AMETHYST_HELMET);
        generated(ItemSetup.AMETHYST_CHESTPLATE);
        generated(ItemSetup.AMETHYST_LEGGINGS);
        generated(ItemSetup.AMETHYST_RIDING_BOOTS);

        generated(ItemSetup.AMETHYST_SHIELD);


        // Tools
        handheld(ItemSetup.AMETHYST_PICKAXE);
        handheld(ItemSetup.AMETHYST_AXE);
        handheld(ItemSetup.AMETHYST_SHOVEL);
    }

    /**
     * Each material block follows the same order of rivet, plate, three armor pieces, then seven
     * tools, all through generated; adding a material means copying a whole block.
     */
    private void toolComponents() {
        // Armor

        generated(ItemSetup.LEATHER_HELMET);
        generated(ItemSetup.LEATHER_CHESTPLATE);
        generated(ItemSetup.LEATHER_LEGGINGS);

        // Tools
        generated(ItemSetup.LEATHER_SCYTHE);
        generated(ItemSetup.LEATHER_SWORD);
        generated(ItemSetup.LEATHER_SHIELD);
        generated(ItemSetup.LEATHER_BOW);
        generated(ItemSetup.LEATHER_PICKAXE);
        generated(ItemSetup.LEATHER_AXE);
        generated(ItemSetup.LEATHER_SHOVEL);

        // Armor Components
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
     * Parent item/handheld gives the model the vanilla tool pose when held; the texture is
     * item/<path> in the mod namespace, such as item/amethyst_axe for AMETHYST_AXE.
     */
    public void handheld(DeferredItem<? extends Item> item) {
        this.withExistingParent(item.getId().getPath(), "item/handheld")
                .texture("layer0", modLoc("item/" + item.getId().getPath()));
    }

    /**
     * The model name and texture both come from the registry path, so IRON_PLATE with path
     * iron_plate yields model iron_plate using texture item/iron_plate.
     */
    public void generated(DeferredItem<? extends Item> item) {
        this.withExistingParent(item.getId().getPath(), "item/generated")
                .texture("layer0", modLoc("item/" + item.getId().getPath()));
    }

    /**
     * layer0 is the item's own texture and layer1 the shared panel drawn on top of it, so
     * DIAMOND_HORSE_ARMOR with path diamond_horse_armor combines item/diamond_horse_armor with
     * item/horse_armor_panel.
     */
    public void horseArmorWithPanel(DeferredItem<? extends Item> item) {
        this.withExistingParent(item.getId().getPath(), "item/generated")
                .texture("layer0", modLoc("item/" + item.getId().getPath()))
                .texture("layer1", modLoc("item/horse_armor_panel"));
    }

}
