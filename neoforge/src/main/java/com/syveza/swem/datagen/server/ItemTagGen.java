/*
 * Generates the mod's item tag data by filling tags from TagSetup, plus several vanilla and
 * NeoForge common tags, in one addTags pass. Entries come from three sources: items held in
 * ItemSetup, the item forms of blocks in BlockSetup, and optional ids from other mods, which are
 * skipped when those mods are absent. Several broader tags, such as saddles, bridles, blankets and
 * the cantazarite repair tag, are built by nesting narrower tags. This means adding an item to a
 * narrow tag also places it in every tag that includes that narrow tag.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.block.GrainBinBlock;
import com.syveza.swem.block.GrainFeederBlock;
import com.syveza.swem.block.HorseToyBlock;
import com.syveza.swem.block.ScratchPoleHorseToy;
import com.syveza.swem.block.SlowFeederBlock;
import com.syveza.swem.block.WheelBarrowBlock;
import com.syveza.swem.item.tack.TackItem;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.TagSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

import org.jetbrains.annotations.Nullable;

/**
 * Tags are written under the "swem" namespace that is passed to the superclass.
 */
public class ItemTagGen extends ItemTagsProvider {
    public ItemTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, BlockTagsProvider blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        // The block tag provider's contents getter is passed so this provider can copy block tags
        // into item tags. Because of that, block tags should be generated first.
        super(output, lookup, blockTags.contentsGetter(), "swem", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addOptional records an id from another mod as a non-required entry, so the tag still
        // loads when that mod is not installed.
        tag(TagSetup.Items.KNIVES)
                .addOptional(ResourceLocation.fromNamespaceAndPath("swpm", "mercy_blade"));

        tag(TagSetup.Items.HORSE_TREATS)
                .addOptional(ResourceLocation.fromNamespaceAndPath("rootsclassic", "old_root"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("rootsclassic", "elderberry"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("rootsclassic", "blackcurrant"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("rootsclassic", "redcurrant"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("rootsclassic", "whitecurrant"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("farmersdelight", "cabbage"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("farmersdelight", "cabbage_leaf"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("farmersdelight", "tomato"))
                .addOptional(ResourceLocation.fromNamespaceAndPath("farmersdelight", "pumpkin_slice"));

        // addOptionalTag nests another mod's whole tag by reference and is skipped when that tag
        // does not exist.
        tag(TagSetup.Items.MEDICAL_ITEMS)
                .add(ItemSetup.GLISTENING_MELON.get())
                .addOptionalTag(ResourceLocation.fromNamespaceAndPath("swpm", "medical_items"));

        tag(TagSetup.Items.FUEL_BLOCKS)
                .addOptionalTag(ResourceLocation.fromNamespaceAndPath("swpm", "fuel_blocks"));

        tag(TagSetup.Items.REFINED_LEATHER)
                .add(ItemSetup.REFINED_LEATHER.get())
                .addOptionalTag(ResourceLocation.fromNamespaceAndPath("sweconm", "refined_leather"));

        // The refined leather tag is nested into the common leathers tag, so anything later added
        // to REFINED_LEATHER also counts as leather.
        tag(Tags.Items.LEATHERS)
                .addTags(TagSetup.Items.REFINED_LEATHER);

        tag(TagSetup.Items.ADVENTURE_SADDLES)
                .add(
                        ItemSetup.ADVENTURE_SADDLE.get(),
                        ItemSetup.ADVENTURE_SADDLE_USA.get(),
                        ItemSetup.ADVENTURE_SADDLE_ELVEN.get(),
                        ItemSetup.ADVENTURE_SADDLE_WITHERED.get(),
                        ItemSetup.ADVENTURE_SADDLE_SULTAN.get()
                );

        tag(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .add(
                        ItemSetup.AMETHYST_HORSE_ARMOR.get(),
                        ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get(),
                        ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(),
                        ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(),
                        ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get()
                );

        tag(TagSetup.Items.RIDING_BOOTS)
                .add(
                        ItemSetup.LEATHER_RIDING_BOOTS.get(),
                        ItemSetup.GLOW_RIDING_BOOTS.get(),
                        ItemSetup.COPPER_RIDING_BOOTS.get(),
                        ItemSetup.IRON_RIDING_BOOTS.get(),
                        ItemSetup.GOLD_RIDING_BOOTS.get(),
                        ItemSetup.DIAMOND_RIDING_BOOTS.get(),
                        ItemSetup.NETHERITE_RIDING_BOOTS.get(),
                        ItemSetup.AMETHYST_RIDING_BOOTS.get()
                );

        // Each deferred holder is mapped to its registry key and the list is copied into an array
        // for the varargs add. The raw ResourceKey array needs the explicit type witness to match
        // the builder's generic parameter. Adding by key avoids resolving each item with get().
        tag(TagSetup.Items.WESTERN_SADDLES)
                .add(ItemSetup.WESTERN_SADDLES.stream().map(DeferredHolder::getKey).toList().<ResourceKey<Item>>toArray(ResourceKey[]::new));

        tag(TagSetup.Items.WESTERN_BRIDLES)
                .add(ItemSetup.WESTERN_BRIDLES.stream().map(DeferredHolder::getKey).toList().<ResourceKey<Item>>toArray(ResourceKey[]::new));

        tag(TagSetup.Items.SADDLE_BAGS)
                .add(ItemSetup.SADDLE_BAGS.stream().map(DeferredHolder::getKey).toList().<ResourceKey<Item>>toArray(ResourceKey[]::new));

        tag(TagSetup.Items.STAR_WORMS)
                .add(ItemSetup.STAR_WORM.get())
                .addOptional(ResourceLocation.fromNamespaceAndPath("swlm", "star_worm"));

        tag(TagSetup.Items.STAR_WORM_GOOPS)
                .add(ItemSetup.STAR_WORM_GOOP.get())
                .addOptional(ResourceLocation.fromNamespaceAndPath("swlm", "star_worm_goop"));

        // The three mod bar blocks are added through their item forms, and vanilla iron bars join
        // the same tag in a second add call.
        tag(TagSetup.Items.BARS)
                .add(
                        BlockSetup.LIGHT_FRIENDLY_BARS.get().asItem(),
                        BlockSetup.MEDIUM_FRIENDLY_BARS.get().asItem(),
                        BlockSetup.DARK_FRIENDLY_BARS.get().asItem()
                ).add(Items.IRON_BARS);

        // tag() is called once per item with the same key, which returns the same builder each
        // time, so entries accumulate rather than replace each other.
        for (DeferredItem<TackItem> halter : ItemSetup.HALTERS) {
            tag(TagSetup.Items.HALTERS).add(halter.get());
        }

        for (DeferredItem<TackItem> item : ItemSetup.PASTURE_BLANKETS) {
            tag(TagSetup.Items.PASTURE_BLANKETS).add(item.get());
        }

        for (DeferredItem<TackItem> item : ItemSetup.PASTURE_BLANKETS_ARMORED) {
            tag(TagSetup.Items.PASTURE_BLANKETS_ARMORED).add(item.get());
        }

        // Both the colored and the wooden grain bin maps feed the same GRAIN_BINS tag, one map
        // after the other. Only the map values are used, so the keys do not affect the tag.
        for (DeferredBlock<GrainBinBlock> block : BlockSetup.GRAIN_BINS_COLOR.values()) {
            tag(TagSetup.Items.GRAIN_BINS).add(block.get().asItem());
        }

        for (DeferredBlock<GrainBinBlock> block : BlockSetup.GRAIN_BINS_WOOD.values()) {
            tag(TagSetup.Items.GRAIN_BINS).add(block.get().asItem());
        }

       for (DeferredBlock<GrainFeederBlock> block : BlockSetup.GRAIN_FEEDERS) {
           tag(TagSetup.Items.GRAIN_FEEDERS).add(block.get().asItem());
       }

       for (DeferredBlock<WheelBarrowBlock> block : BlockSetup.WHEEL_BARROWS) {
           tag(TagSetup.Items.WHEELBARROWS).add(block.get().asItem());
       }

       for (DeferredBlock<SlowFeederBlock> block : BlockSetup.SLOW_FEEDERS) {
           tag(TagSetup.Items.SLOW_FEEDERS).add(block.get().asItem());
       }

       tag(Tags.Items.DYES_ORANGE).add(ItemSetup.CANTAZARITE_DYE.get());

       // Sword and scythe are marked as long weapons here, and they appear again in the amethyst
       // weapon tags below.
       tag(TagSetup.Items.LONG_WEAPONS).add(ItemSetup.AMETHYST_SWORD.get(), ItemSetup.AMETHYST_SCYTHE.get());

        // SADDLES contains no items directly; it nests the western and adventure saddle tags,
        // which are filled earlier in this method.
        tag(TagSetup.Items.SADDLES)
                        .addTags(TagSetup.Items.WESTERN_SADDLES, TagSetup.Items.ADVENTURE_SADDLES);

        // Bridles mix one nested tag with three items added directly, so the English and adventure
        // bridles are listed here rather than in a sub-tag.
        tag(TagSetup.Items.BRIDLES)
                .addTags(TagSetup.Items.WESTERN_BRIDLES)
                .add(ItemSetup.ENGLISH_BRIDLE_BLACK.get())
                .add(ItemSetup.ENGLISH_BRIDLE_BROWN.get())
                .add(ItemSetup.ADVENTURE_BRIDLE.get());

       // The English and western blanket tags are nested by key, and only the adventure blanket is
       // added as an item.
       tag(TagSetup.Items.BLANKETS)
                .addTags(TagSetup.Items.ENGLISH_BLANKETS, TagSetup.Items.WESTERN_BLANKETS)
                .add(ItemSetup.ADVENTURE_BLANKET.get());

       tag(TagSetup.Items.BREAST_COLLARS)
                .addTags(TagSetup.Items.WESTERN_BREAST_COLLARS)
                .add(ItemSetup.ENGLISH_BREAST_COLLAR_BLACK.get())
                .add(ItemSetup.ENGLISH_BREAST_COLLAR_BROWN.get())
                .add(ItemSetup.ADVENTURE_BREAST_COLLAR.get());

       tag(TagSetup.Items.GIRTH_STRAPS)
                .addTags(TagSetup.Items.WESTERN_GIRTH_STRAPS)
                .add(ItemSetup.ENGLISH_GIRTH_STRAP_BLACK.get())
                .add(ItemSetup.ENGLISH_GIRTH_STRAP_BROWN.get())
                .add(ItemSetup.ADVENTURE_GIRTH_STRAP.get());

       tag(TagSetup.Items.LEG_WRAPS)
                .addTags(TagSetup.Items.ENGLISH_LEG_WRAPS, TagSetup.Items.WESTERN_LEG_WRAPS)
                .add(ItemSetup.ADVENTURE_LEG_WRAPS.get());

       // Desensitizing items are all plain items from ItemSetup, and each one is added by its own
       // add call.
       tag(TagSetup.Items.DESENSITIZING_ITEMS)
                .add(ItemSetup.BELLS.get())
                .add(ItemSetup.HOOLAHOOP.get())
                .add(ItemSetup.POMPOM.get())
                .add(ItemSetup.SHOPPING_BAG.get())
                .add(ItemSetup.TARP.get());

       // Toys are blocks, so each one is added through asItem to get its item form.
       tag(TagSetup.Items.TOYS)
                .add(BlockSetup.TOY_JOLLY_BALL.get().asItem())
                .add(BlockSetup.TOY_JOLLY_APPLE_SNACK.get().asItem())
                .add(BlockSetup.TOY_SCRATCHY_POLE.get().asItem())
                .add(BlockSetup.TOY_LICK_SALT.get().asItem())
                .add(BlockSetup.TOY_STRING_TREATS.get().asItem())
                .add(BlockSetup.TOY_JOLLY_BALL_HAY.get().asItem())
                .add(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get().asItem());

       // Horse armors nest the five amethyst variants and add the cloth, iron, gold and diamond
       // armors directly.
       tag(TagSetup.Items.HORSE_ARMORS)
                .addTags(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .add(ItemSetup.CLOTH_HORSE_ARMOR.get())
                .add(ItemSetup.IRON_HORSE_ARMOR.get())
                .add(ItemSetup.GOLD_HORSE_ARMOR.get())
                .add(ItemSetup.DIAMOND_HORSE_ARMOR.get());

       tag(TagSetup.Items.BALES)
                .add(BlockSetup.TIMOTHY_BALE.get().asItem())
                .add(BlockSetup.ALFALFA_BALE.get().asItem())
                .add(BlockSetup.QUALITY_BALE.get().asItem())
                .add(BlockSetup.TIMOTHY_BALE_SLAB.get().asItem())
                .add(BlockSetup.ALFALFA_BALE_SLAB.get().asItem())
                .add(BlockSetup.QUALITY_BALE_SLAB.get().asItem());

       tag(TagSetup.Items.DUAL_DYEABLE)
                .add(ItemSetup.COWBOY_HAT.get())
                .add(ItemSetup.RIDING_HELMET.get());

        // The feather flight item is grouped with the amethyst tools here, so it is also reached
        // by the cantazarite repair tag below.
        tag(TagSetup.Items.AMETHYST_TOOLS)
                .add(ItemSetup.AMETHYST_PICKAXE.get())
                .add(ItemSetup.AMETHYST_AXE.get())
                .add(ItemSetup.AMETHYST_SHOVEL.get())
                .add(ItemSetup.FEATHER_FLIGHT.get());

        tag(TagSetup.Items.AMETHYST_WEAPONS)
                .add(ItemSetup.AMETHYST_SCYTHE.get())
                .add(ItemSetup.AMETHYST_SWORD.get())
                .add(ItemSetup.AMETHYST_BOW.get())
                .add(ItemSetup.AMETHYST_SHIELD.get());

        tag(TagSetup.Items.PESTLE_MORTAR)
                .add(ItemSetup.PESTLE_MORTAR.get());

        // Amethyst riding boots are listed both here and in RIDING_BOOTS. The repair tag below
        // nests both tags, so the boots are reached twice.
        tag(TagSetup.Items.AMETHYST_ARMORS)
                .add(ItemSetup.AMETHYST_HELMET.get())
                .add(ItemSetup.AMETHYST_CHESTPLATE.get())
                .add(ItemSetup.AMETHYST_LEGGINGS.get())
                .add(ItemSetup.AMETHYST_RIDING_BOOTS.get());

        // Cantazarite repair tag.
        tag(TagSetup.Items.CANTAZARITE_REPAIRABLES)
                .addTags(TagSetup.Items.AMETHYST_TOOLS, TagSetup.Items.AMETHYST_WEAPONS, TagSetup.Items.AMETHYST_ARMORS, TagSetup.Items.RIDING_BOOTS);

        // Amethyst items are placed in vanilla equipment tags, so game code that checks those tags
        // treats them as that kind of tool or armor. The scythe goes in the hoe tag.
        tag(ItemTags.HOES).add(ItemSetup.AMETHYST_SCYTHE.get());
        tag(ItemTags.SWORDS).add(ItemSetup.AMETHYST_SWORD.get());
        tag(ItemTags.PICKAXES).add(ItemSetup.AMETHYST_PICKAXE.get());
        tag(ItemTags.AXES).add(ItemSetup.AMETHYST_AXE.get());
        tag(ItemTags.SHOVELS).add(ItemSetup.AMETHYST_SHOVEL.get());
        tag(ItemTags.HEAD_ARMOR).add(ItemSetup.AMETHYST_HELMET.get());
        tag(ItemTags.CHEST_ARMOR).add(ItemSetup.AMETHYST_CHESTPLATE.get());
        tag(ItemTags.LEG_ARMOR).add(ItemSetup.AMETHYST_LEGGINGS.get());
        // Foot armor nests the whole riding boots tag, so every boot variant counts as foot armor,
        // not only the amethyst pair.
        tag(ItemTags.FOOT_ARMOR).addTag(TagSetup.Items.RIDING_BOOTS);
        tag(ItemTags.BOW_ENCHANTABLE).add(ItemSetup.AMETHYST_BOW.get());
        // The scythe is in the hoe tag above but gets sword enchantments through this tag.
        tag(ItemTags.SWORD_ENCHANTABLE).add(ItemSetup.AMETHYST_SCYTHE.get());
        tag(ItemTags.DURABILITY_ENCHANTABLE).add(ItemSetup.FEATHER_FLIGHT.get(), ItemSetup.AMETHYST_SHIELD.get());
        // The common shield and bow tags also name the vanilla items explicitly alongside the
        // amethyst versions.
        tag(Tags.Items.TOOLS_SHIELD).add(Items.SHIELD, ItemSetup.AMETHYST_SHIELD.get());
        tag(Tags.Items.TOOLS_BOW).add(Items.BOW, ItemSetup.AMETHYST_BOW.get());
    }

}
