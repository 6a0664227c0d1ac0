/*
 * Fills item tags for the swem mod id during data generation. The constructor takes the block tag
 * provider, and m_6577_ builds every tag in one pass. Some tags get explicit items, some get ids
 * from other namespaces as ResourceLocations, some copy ItemSetup and BlockSetup collections in
 * loops, and some reference other TagSetup keys. Block entries go through m_5456_, whose result
 * fits the Item arrays and builders used here. Everything is resolved with get() while m_6577_
 * runs, so every referenced registry object must exist by then.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.blocks.GrainBinBlock;
import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.blocks.SlowFeederBlock;
import com.syveza.swem.forge.blocks.WheelBarrowBlock;
import com.syveza.swem.forge.items.tack.HalterItem;
import com.syveza.swem.forge.items.tack.PastureBlanketItem;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.registry.ItemSetup;
import com.syveza.swem.forge.registry.TagSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ItemTagGen extends ItemTagsProvider {
    /**
     * Hands blockTags.m_274426_() to the superclass together with the "swem" mod id, so a block
     * tag provider instance has to be built before this one.
     */
    public ItemTagGen(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> lookup, BlockTagsProvider blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, lookup, blockTags.m_274426_(), "swem", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {

        // Ids in the swpm, sweconm and swlm namespaces name entries outside swem; they go in as
        // ResourceLocations through m_176839_ or m_176841_ rather than as Item objects.
        m_206424_(TagSetup.Items.KNIVES).m_176839_(new ResourceLocation("swpm", "mercy_blade"));

        // MEDICAL_ITEMS combines a local item with the swpm medical_items id by chaining both
        // calls on the builder that m_206424_ returns.
        m_206424_(TagSetup.Items.MEDICAL_ITEMS).m_255245_(ItemSetup.GLISTENING_MELON.get()).m_176841_(new ResourceLocation("swpm", "medical_items"));

        m_206424_(TagSetup.Items.FUEL_BLOCKS).m_176841_(new ResourceLocation("swpm", "fuel_blocks"));

        m_206424_(TagSetup.Items.REFINED_LEATHER).m_255245_(ItemSetup.REFINED_LEATHER.get()).m_176841_(new ResourceLocation("sweconm", "refined_leather"));

        m_206424_(TagSetup.Items.ADVENTURE_SADDLES).m_255179_(new Item[]{
                ItemSetup.ADVENTURE_SADDLE.get(),
                ItemSetup.ADVENTURE_SADDLE_USA.get(),
                ItemSetup.ADVENTURE_SADDLE_EMERALD.get(),
                ItemSetup.ADVENTURE_SADDLE_NETHERITE.get(),
                ItemSetup.ADVENTURE_SADDLE_COPPER.get()
        });

        m_206424_(TagSetup.Items.AMETHYST_HORSE_ARMORS).m_255179_(new Item[] {
                ItemSetup.AMETHYST_HORSE_ARMOR.get(),
                ItemSetup.AMETHYST_COPPER_HORSE_ARMOR.get(),
                ItemSetup.AMETHYST_USA_HORSE_ARMOR.get(),
                ItemSetup.AMETHYST_EMERALD_HORSE_ARMOR.get(),
                ItemSetup.AMETHYST_NETHERITE_HORSE_ARMOR.get()
        });

        m_206424_(TagSetup.Items.STAR_WORMS).m_255245_(ItemSetup.STAR_WORM.get()).m_176839_(new ResourceLocation("swlm", "star_worm"));

        m_206424_(TagSetup.Items.STAR_WORM_GOOPS).m_255245_(ItemSetup.STAR_WORM_GOOP.get()).m_176839_(new ResourceLocation("swlm", "star_worm_goop"));

        // The three bar blocks go in as an Item array, then one vanilla entry, Items.f_42025_, is
        // chained onto the same builder.
        m_206424_(TagSetup.Items.BARS).m_255179_(new Item[] {
                BlockSetup.LIGHT_FRIENDLY_BARS.get().m_5456_(),
                BlockSetup.MEDIUM_FRIENDLY_BARS.get().m_5456_(),
                BlockSetup.DARK_FRIENDLY_BARS.get().m_5456_()
        }).m_255245_(Items.f_42025_);

        // Each loop calls m_206424_ with the same key for every element of HALTERS,
        // PASTURE_BLANKETS or PASTURE_BLANKETS_ARMORED and adds that element's item; an empty
        // collection adds nothing.
        for (RegistryObject<HalterItem> item : ItemSetup.HALTERS) {
            m_206424_(TagSetup.Items.HALTERS).m_255245_(item.get());
        }

        for (RegistryObject<PastureBlanketItem> item : ItemSetup.PASTURE_BLANKETS) {
            m_206424_(TagSetup.Items.PASTURE_BLANKETS).m_255245_(item.get());
        }

        for (RegistryObject<PastureBlanketItem> item : ItemSetup.PASTURE_BLANKETS_ARMORED) {
            m_206424_(TagSetup.Items.PASTURE_BLANKETS_ARMORED).m_255245_(item.get());
        }

        // The colour and wood bin maps are both walked by values(), and both loops add under
        // GRAIN_BINS, so that one key collects bins from the two maps.
        for (RegistryObject<GrainBinBlock> block : BlockSetup.GRAIN_BINS_COLOR.values()) {
            m_206424_(TagSetup.Items.GRAIN_BINS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<GrainBinBlock> block : BlockSetup.GRAIN_BINS_WOOD.values()) {
            m_206424_(TagSetup.Items.GRAIN_BINS).m_255245_(block.get().m_5456_());
        }

        // GRAIN_FEEDERS, WHEEL_BARROWS and SLOW_FEEDERS are the same collections BlockTagGen
        // streams into its pickaxe key, so the items tagged here match those blocks.
        for (RegistryObject<GrainFeederBlock> block : BlockSetup.GRAIN_FEEDERS) {
            m_206424_(TagSetup.Items.GRAIN_FEEDERS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<WheelBarrowBlock> block : BlockSetup.WHEEL_BARROWS) {
            m_206424_(TagSetup.Items.WHEELBARROWS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<SlowFeederBlock> block : BlockSetup.SLOW_FEEDERS) {
            m_206424_(TagSetup.Items.SLOW_FEEDERS).m_255245_(block.get().m_5456_());
        }

        // CANTAZARITE_DYE goes into the Forge common orange dye tag rather than a TagSetup key.
        m_206424_(Tags.Items.DYES_ORANGE).m_255245_(ItemSetup.CANTAZARITE_DYE.get());

        m_206424_(TagSetup.Items.LONG_WEAPONS).m_255179_(new Item[]{
                ItemSetup.AMETHYST_SWORD.get(),
                ItemSetup.AMETHYST_SCYTHE.get()
        });

        // SADDLES gets no items directly here; it references WESTERN_SADDLES and the
        // ADVENTURE_SADDLES key filled above.
        m_206424_(TagSetup.Items.SADDLES).addTags(new TagKey[]{
                TagSetup.Items.WESTERN_SADDLES,
                TagSetup.Items.ADVENTURE_SADDLES
        });

        // BRIDLES, BLANKETS, BREAST_COLLARS, GIRTH_STRAPS and LEG_WRAPS each combine referenced
        // TagSetup keys with items chained after addTags, whose return value still accepts
        // m_255245_.
        m_206424_(TagSetup.Items.BRIDLES).addTags(new TagKey[]{
                TagSetup.Items.WESTERN_BRIDLES
        }).m_255245_(ItemSetup.ENGLISH_BRIDLE_BLACK.get())
          .m_255245_(ItemSetup.ENGLISH_BRIDLE_BROWN.get())
          .m_255245_(ItemSetup.ADVENTURE_BRIDLE.get());

        m_206424_(TagSetup.Items.BLANKETS).addTags(new TagKey[]{
                TagSetup.Items.ENGLISH_BLANKETS,
                TagSetup.Items.WESTERN_BLANKETS
        }).m_255245_(ItemSetup.ADVENTURE_BLANKET.get());

        m_206424_(TagSetup.Items.BREAST_COLLARS).addTags(new TagKey[]{
                TagSetup.Items.WESTERN_BREAST_COLLARS
        }).m_255245_(ItemSetup.ENGLISH_BREAST_COLLAR_BLACK.get())
          .m_255245_(ItemSetup.ENGLISH_BREAST_COLLAR_BROWN.get())
          .m_255245_(ItemSetup.ADVENTURE_BREAST_COLLAR.get());

        m_206424_(TagSetup.Items.GIRTH_STRAPS).addTags(new TagKey[]{
                TagSetup.Items.WESTERN_GIRTH_STRAPS
        }).m_255245_(ItemSetup.ENGLISH_GIRTH_STRAP_BLACK.get())
          .m_255245_(ItemSetup.ENGLISH_GIRTH_STRAP_BROWN.get())
          .m_255245_(ItemSetup.ADVENTURE_GIRTH_STRAP.get());

        m_206424_(TagSetup.Items.LEG_WRAPS).addTags(new TagKey[]{
                TagSetup.Items.ENGLISH_LEG_WRAPS,
                TagSetup.Items.WESTERN_LEG_WRAPS
        }).m_255245_(ItemSetup.ADVENTURE_LEG_WRAPS.get());

        // DESENSITIZING_ITEMS is built purely by chaining m_255245_, one item per call.
        m_206424_(TagSetup.Items.DESENSITIZING_ITEMS).m_255245_(ItemSetup.BELLS.get())
                .m_255245_(ItemSetup.HOOLAHOOP.get())
                .m_255245_(ItemSetup.POMPOM.get())
                .m_255245_(ItemSetup.SHOPPING_BAG.get())
                .m_255245_(ItemSetup.TARP.get());

        // Toy blocks go through m_5456_ because the builders here take Items, not Blocks.
        m_206424_(TagSetup.Items.TOYS).m_255245_(BlockSetup.TOY_JOLLY_BALL.get().m_5456_())
                .m_255245_(BlockSetup.TOY_JOLLY_APPLE_SNACK.get().m_5456_())
                .m_255245_(BlockSetup.TOY_SCRATCHY_POLE.get().m_5456_())
                .m_255245_(BlockSetup.TOY_LICK_SALT.get().m_5456_())
                .m_255245_(BlockSetup.TOY_STRING_TREATS.get().m_5456_())
                .m_255245_(BlockSetup.TOY_JOLLY_BALL_HAY.get().m_5456_())
                .m_255245_(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get().m_5456_());

        // HORSE_ARMORS references AMETHYST_HORSE_ARMORS, filled earlier in this method, and then
        // adds the four other armour items directly.
        m_206424_(TagSetup.Items.HORSE_ARMORS).addTags(
                new TagKey[]{
                        TagSetup.Items.AMETHYST_HORSE_ARMORS
                })
                .m_255245_(ItemSetup.CLOTH_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.IRON_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.GOLD_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.DIAMOND_HORSE_ARMOR.get());


        // BALES covers the three full bale blocks and their slab variants, each converted through
        // m_5456_.
        m_206424_(TagSetup.Items.BALES).m_255245_(BlockSetup.TIMOTHY_BALE.get().m_5456_())
                .m_255245_(BlockSetup.ALFALFA_BALE.get().m_5456_())
                .m_255245_(BlockSetup.QUALITY_BALE.get().m_5456_())
                .m_255245_(BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_())
                .m_255245_(BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_())
                .m_255245_(BlockSetup.QUALITY_BALE_SLAB.get().m_5456_());

    }
}
