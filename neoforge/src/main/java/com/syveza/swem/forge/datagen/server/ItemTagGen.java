/*
 * Generates the item tag data for the "swem" namespace. The constructor hands the superclass a
 * block tag result, and the overridden method fills tag keys from TagSetup.Items with items from
 * ItemSetup and BlockSetup, with ids from the swpm, sweconm and swlm namespaces, and with other
 * tags. Broad tags such as SADDLES, BRIDLES, BLANKETS and HORSE_ARMORS are built partly from
 * narrower ones, and Forge's LEATHER tag takes in REFINED_LEATHER. Every .get() on a
 * RegistryObject here needs that object to be registered by the time this runs.
 */
package com.syveza.swem.forge.datagen.server;

import com.syveza.swem.forge.blocks.GrainBinBlock;
import com.syveza.swem.forge.blocks.GrainFeederBlock;
import com.syveza.swem.forge.blocks.HorseToyBlock;
import com.syveza.swem.forge.blocks.ScratchPoleHorseToy;
import com.syveza.swem.forge.blocks.SlowFeederBlock;
import com.syveza.swem.forge.blocks.WheelBarrowBlock;
import com.syveza.swem.forge.items.tack.BridleItem;
import com.syveza.swem.forge.items.tack.SaddlebagItem;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.forge.items.tack.WesternSaddleItem;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.forge.registry.TagSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ItemTagGen extends ItemTagsProvider {

    public ItemTagGen(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup, BlockTagsProvider blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        // The block tag provider itself is not kept. Only the result of its m_274426_ goes to the
        // superclass, along with the "swem" namespace and the file helper, which may be null.
        super(output, lookup, blockTags.m_274426_(), "swem", existingFileHelper);
    }

    /**
     * The provider argument is never read. All content comes from the static holders in ItemSetup,
     * BlockSetup and TagSetup.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Entries from other namespaces are given as a ResourceLocation rather than a registry
        // object, so no .get() is made for them.
        this.m_206424_(TagSetup.Items.KNIVES).m_176839_(new ResourceLocation("swpm", "mercy_blade"));
        // MEDICAL_ITEMS and FUEL_BLOCKS pass their swpm id through m_176841_, while KNIVES uses
        // m_176839_. The same split appears later between REFINED_LEATHER and the STAR_WORMS
        // lines.
        this.m_206424_(TagSetup.Items.MEDICAL_ITEMS).m_255245_(ItemSetup.GLISTENING_MELON.get()).m_176841_(new ResourceLocation("swpm", "medical_items"));
        this.m_206424_(TagSetup.Items.FUEL_BLOCKS).m_176841_(new ResourceLocation("swpm", "fuel_blocks"));

        this.m_206424_(TagSetup.Items.REFINED_LEATHER).m_255245_(ItemSetup.REFINED_LEATHER.get()).m_176841_(new ResourceLocation("sweconm", "refined_leather"));
        // This nests the whole REFINED_LEATHER tag inside Forge's LEATHER tag. Anything matching
        // LEATHER then also matches the local refined leather and the sweconm entry added above.
        this.m_206424_(Tags.Items.LEATHER).m_206428_(TagSetup.Items.REFINED_LEATHER);

        // ADVENTURE_SADDLES is nested into SADDLES further down. A variant added here therefore
        // counts as a saddle without a second edit.
        this.m_206424_(TagSetup.Items.ADVENTURE_SADDLES).m_255179_(
                ItemSetup.ADVENTURE_SADDLE.get(),
                ItemSetup.ADVENTURE_SADDLE_USA.get(),
                ItemSetup.ADVENTURE_SADDLE_ELVEN.get(),
                ItemSetup.ADVENTURE_SADDLE_WITHERED.get(),
                ItemSetup.ADVENTURE_SADDLE_SULTAN.get()
        );

        this.m_206424_(TagSetup.Items.AMETHYST_HORSE_ARMORS).m_255179_(
                ItemSetup.AMETHYST_HORSE_ARMOR.get(),
                ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get(),
                ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(),
                ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(),
                ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get()
        );

        // Boots are listed by hand rather than by looping over a collection, so each new boot item
        // must be added to this list.
        this.m_206424_(TagSetup.Items.RIDING_BOOTS).m_255179_(
                ItemSetup.LEATHER_RIDING_BOOTS.get(),
                ItemSetup.GLOW_RIDING_BOOTS.get(),
                ItemSetup.COPPER_RIDING_BOOTS.get(),
                ItemSetup.IRON_RIDING_BOOTS.get(),
                ItemSetup.GOLD_RIDING_BOOTS.get(),
                ItemSetup.DIAMOND_RIDING_BOOTS.get(),
                ItemSetup.NETHERITE_RIDING_BOOTS.get(),
                ItemSetup.AMETHYST_RIDING_BOOTS.get()
        );

        this.m_206424_(TagSetup.Items.STAR_WORMS).m_255245_(ItemSetup.STAR_WORM.get()).m_176839_(new ResourceLocation("swlm", "star_worm"));
        this.m_206424_(TagSetup.Items.STAR_WORM_GOOPS).m_255245_(ItemSetup.STAR_WORM_GOOP.get()).m_176839_(new ResourceLocation("swlm", "star_worm_goop"));
        // Three bar blocks are added through m_5456_. The vanilla Items.f_42025_ entry is then
        // chained onto the same tag.
        this.m_206424_(TagSetup.Items.BARS).m_255179_(
                BlockSetup.LIGHT_FRIENDLY_BARS.get().m_5456_(),
                BlockSetup.MEDIUM_FRIENDLY_BARS.get().m_5456_(),
                BlockSetup.DARK_FRIENDLY_BARS.get().m_5456_()).m_255245_(Items.f_42025_);


        // The loops walk registry collections, so an entry appended to one of those collections
        // joins its tag with no change here. Each pass names the same tag key, so every entry
        // lands in that one tag.
        for (RegistryObject<TackItem> halter : ItemSetup.HALTERS) {
            this.m_206424_(TagSetup.Items.HALTERS).m_255245_(halter.get());
        }

        for (RegistryObject<TackItem> item : ItemSetup.PASTURE_BLANKETS) {
            this.m_206424_(TagSetup.Items.PASTURE_BLANKETS).m_255245_(item.get());
        }

        for (RegistryObject<TackItem> item : ItemSetup.PASTURE_BLANKETS_ARMORED) {
            this.m_206424_(TagSetup.Items.PASTURE_BLANKETS_ARMORED).m_255245_(item.get());
        }

        for (RegistryObject<WesternSaddleItem> item : ItemSetup.WESTERN_SADDLES) {
            this.m_206424_(TagSetup.Items.WESTERN_SADDLES).m_255245_(item.get());
        }

        for (RegistryObject<BridleItem> item : ItemSetup.WESTERN_BRIDLES) {
            this.m_206424_(TagSetup.Items.WESTERN_BRIDLES).m_255245_(item.get());
        }

        for (RegistryObject<SaddlebagItem> item : ItemSetup.SADDLE_BAGS) {
            this.m_206424_(TagSetup.Items.SADDLE_BAGS).m_255245_(item.get());
        }

        // Coloured and wooden grain bins come from two different maps but feed the same GRAIN_BINS
        // tag. Only the map values are used.
        for (RegistryObject<GrainBinBlock> block : BlockSetup.GRAIN_BINS_COLOR.values()) {
            this.m_206424_(TagSetup.Items.GRAIN_BINS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<GrainBinBlock> block : BlockSetup.GRAIN_BINS_WOOD.values()) {
            this.m_206424_(TagSetup.Items.GRAIN_BINS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<GrainFeederBlock> block : BlockSetup.GRAIN_FEEDERS) {
            this.m_206424_(TagSetup.Items.GRAIN_FEEDERS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<WheelBarrowBlock> block : BlockSetup.WHEEL_BARROWS) {
            this.m_206424_(TagSetup.Items.WHEELBARROWS).m_255245_(block.get().m_5456_());
        }

        for (RegistryObject<SlowFeederBlock> block : BlockSetup.SLOW_FEEDERS) {
            this.m_206424_(TagSetup.Items.SLOW_FEEDERS).m_255245_(block.get().m_5456_());
        }

        // Forge's common orange dye tag receives CANTAZARITE_DYE, so anything written against that
        // tag accepts it.
        this.m_206424_(Tags.Items.DYES_ORANGE).m_255245_(ItemSetup.CANTAZARITE_DYE.get());
        this.m_206424_(TagSetup.Items.LONG_WEAPONS).m_255179_(ItemSetup.AMETHYST_SWORD.get(), ItemSetup.AMETHYST_SCYTHE.get());

        // SADDLES holds no direct items, only the two saddle tags filled above. Its members
        // therefore follow whatever those two tags contain.
        this.m_206424_(TagSetup.Items.SADDLES).addTags(TagSetup.Items.WESTERN_SADDLES, TagSetup.Items.ADVENTURE_SADDLES);

        // Bridles
        this.m_206424_(TagSetup.Items.BRIDLES).addTags(TagSetup.Items.WESTERN_BRIDLES)
                .m_255245_(ItemSetup.ENGLISH_BRIDLE_BLACK.get())
                .m_255245_(ItemSetup.ENGLISH_BRIDLE_BROWN.get())
                .m_255245_(ItemSetup.ADVENTURE_BRIDLE.get());
        // BLANKETS nests two tag keys and adds the adventure blanket directly. The same pattern
        // repeats for breast collars, girth straps and leg wraps: nested tags plus English or
        // adventure items.
        this.m_206424_(TagSetup.Items.BLANKETS).addTags(TagSetup.Items.ENGLISH_BLANKETS, TagSetup.Items.WESTERN_BLANKETS)
                .m_255245_(ItemSetup.ADVENTURE_BLANKET.get());
        this.m_206424_(TagSetup.Items.BREAST_COLLARS).addTags(TagSetup.Items.WESTERN_BREAST_COLLARS)
                .m_255245_(ItemSetup.ENGLISH_BREAST_COLLAR_BLACK.get())
                .m_255245_(ItemSetup.ENGLISH_BREAST_COLLAR_BROWN.get())
                .m_255245_(ItemSetup.ADVENTURE_BREAST_COLLAR.get());
        this.m_206424_(TagSetup.Items.GIRTH_STRAPS).addTags(TagSetup.Items.WESTERN_GIRTH_STRAPS)
                .m_255245_(ItemSetup.ENGLISH_GIRTH_STRAP_BLACK.get())
                .m_255245_(ItemSetup.ENGLISH_GIRTH_STRAP_BROWN.get())
                .m_255245_(ItemSetup.ADVENTURE_GIRTH_STRAP.get());
        this.m_206424_(TagSetup.Items.LEG_WRAPS).addTags(TagSetup.Items.ENGLISH_LEG_WRAPS, TagSetup.Items.WESTERN_LEG_WRAPS)
                .m_255245_(ItemSetup.ADVENTURE_LEG_WRAPS.get());

        this.m_206424_(TagSetup.Items.DESENSITIZING_ITEMS).m_255245_(ItemSetup.BELLS.get())
                .m_255245_(ItemSetup.HOOLAHOOP.get())
                .m_255245_(ItemSetup.POMPOM.get())
                .m_255245_(ItemSetup.SHOPPING_BAG.get())
                .m_255245_(ItemSetup.TARP.get());

        // Toys are all blocks turned into item entries through m_5456_, unlike the plain items in
        // DESENSITIZING_ITEMS.
        this.m_206424_(TagSetup.Items.TOYS).m_255245_(BlockSetup.TOY_JOLLY_BALL.get().m_5456_())
                .m_255245_(BlockSetup.TOY_JOLLY_APPLE_SNACK.get().m_5456_())
                .m_255245_(BlockSetup.TOY_SCRATCHY_POLE.get().m_5456_())
                .m_255245_(BlockSetup.TOY_LICK_SALT.get().m_5456_())
                .m_255245_(BlockSetup.TOY_STRING_TREATS.get().m_5456_())
                .m_255245_(BlockSetup.TOY_JOLLY_BALL_HAY.get().m_5456_())
                .m_255245_(BlockSetup.TOY_BALL_SLOW_FEED_HAY.get().m_5456_());

        // This combines the AMETHYST_HORSE_ARMORS tag with four armors from ItemSetup, not the
        // ones in vanilla Items.
        this.m_206424_(TagSetup.Items.HORSE_ARMORS).addTags(TagSetup.Items.AMETHYST_HORSE_ARMORS)
                .m_255245_(ItemSetup.CLOTH_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.IRON_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.GOLD_HORSE_ARMOR.get())
                .m_255245_(ItemSetup.DIAMOND_HORSE_ARMOR.get());

        // Each bale appears twice, once as the full block and once as its slab. A new bale type
        // therefore needs both of its entries here.
        this.m_206424_(TagSetup.Items.BALES).m_255245_(BlockSetup.TIMOTHY_BALE.get().m_5456_())
                .m_255245_(BlockSetup.ALFALFA_BALE.get().m_5456_())
                .m_255245_(BlockSetup.QUALITY_BALE.get().m_5456_())
                .m_255245_(BlockSetup.TIMOTHY_BALE_SLAB.get().m_5456_())
                .m_255245_(BlockSetup.ALFALFA_BALE_SLAB.get().m_5456_())
                .m_255245_(BlockSetup.QUALITY_BALE_SLAB.get().m_5456_());
    }
}
