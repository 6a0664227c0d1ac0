/*
 * Fills the mod's item tags in one m_6577_ pass: plain groups of registered items, tags that
 * reference ids from the swpm, sweconm and swlm namespaces by ResourceLocation, and parent tags
 * such as SADDLES, BRIDLES and HORSE_ARMORS that include child tags filled in the same pass. The
 * block tag provider handed to the constructor is passed on to the parent class, tying this
 * provider to the block tags.
 */
package com.syveza.swem.datagen.server;

import com.syveza.swem.items.tack.TackItem;
import com.syveza.swem.registry.BlockSetup;
import com.syveza.swem.registry.ItemSetup;
import com.syveza.swem.registry.TagSetup;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("UnusedReturnValue")
public class ItemTagGen extends ItemTagsProvider {

  public ItemTagGen(PackOutput pOutput,
                    CompletableFuture<HolderLookup.Provider> lookup,
                    BlockTagsProvider blockTags,
                    @Nullable ExistingFileHelper existingFileHelper) {
    // blockTags must be non-null, since m_274426_ is called on it before the parent constructor
    // runs; the mod id is fixed to swem.
    super(pOutput, lookup, blockTags.m_274426_(), "swem", existingFileHelper);
  }

  @Override
  protected void m_6577_(HolderLookup.Provider pProvider) {
    // KNIVES gets its one entry only as the id swpm:mercy_blade, with no item from this mod.
    this.m_206424_(TagSetup.Items.KNIVES).m_176839_(new ResourceLocation("swpm", "mercy_blade"));
    this.m_206424_(TagSetup.Items.MEDICAL_ITEMS)
        .m_255245_(ItemSetup.GLISTENING_MELON.get())
        .m_176841_(new ResourceLocation("swpm", "items/medical_items"));

    this.m_206424_(TagSetup.Items.FUEL_BLOCKS).m_176841_(new ResourceLocation("swpm", "items/fuel_blocks"));

    this.m_206424_(TagSetup.Items.REFINED_LEATHER).m_255245_(ItemSetup.REFINED_LEATHER.get()).m_176841_(new ResourceLocation("sweconm", "refined_leather"));
    // Nests REFINED_LEATHER inside the Forge LEATHER tag, so whatever is in the mod tag, the
    // REFINED_LEATHER item included, is also part of that common tag.
    this.m_206424_(Tags.Items.LEATHER).addTags(TagSetup.Items.REFINED_LEATHER);

    this.m_206424_(TagSetup.Items.ADVENTURE_SADDLES).m_255179_(
        ItemSetup.ADVENTURE_SADDLE.get(), ItemSetup.ADVENTURE_SADDLE_USA.get(),
        ItemSetup.ADVENTURE_SADDLE_ELVEN.get(), ItemSetup.ADVENTURE_SADDLE_WITHERED.get(),
        ItemSetup.ADVENTURE_SADDLE_SULTAN.get());

    this.m_206424_(TagSetup.Items.AMETHYST_HORSE_ARMORS).m_255179_(
        ItemSetup.AMETHYST_HORSE_ARMOR.get(), ItemSetup.AMETHYST_HORSE_ARMOR_SULTAN.get(),
        ItemSetup.AMETHYST_HORSE_ARMOR_USA.get(), ItemSetup.AMETHYST_HORSE_ARMOR_ELVEN.get(),
        ItemSetup.AMETHYST_HORSE_ARMOR_WITHERED.get());

    this.m_206424_(TagSetup.Items.RIDING_BOOTS).m_255179_(
        ItemSetup.LEATHER_RIDING_BOOTS.get(), ItemSetup.GLOW_RIDING_BOOTS.get(),
        ItemSetup.COPPER_RIDING_BOOTS.get(), ItemSetup.IRON_RIDING_BOOTS.get(),
        ItemSetup.GOLD_RIDING_BOOTS.get(), ItemSetup.DIAMOND_RIDING_BOOTS.get(),
        ItemSetup.NETHERITE_RIDING_BOOTS.get(), ItemSetup.AMETHYST_RIDING_BOOTS.get());

    this.m_206424_(TagSetup.Items.STAR_WORMS).m_255245_(ItemSetup.STAR_WORM.get()).m_176839_(new ResourceLocation("swlm", "star_worm"));
    this.m_206424_(TagSetup.Items.STAR_WORM_GOOPS).m_255245_(ItemSetup.STAR_WORM_GOOP.get()).m_176839_(new ResourceLocation("swlm", "star_worm_goop"));

    // Adds the item forms of the three bar blocks, obtained with m_5456_, followed by the vanilla
    // Items.f_42025_.
    this.m_206424_(TagSetup.Items.BARS).m_255179_(
        BlockSetup.LIGHT_FRIENDLY_BARS.get().m_5456_(), BlockSetup.MEDIUM_FRIENDLY_BARS.get().m_5456_(),
        BlockSetup.DARK_FRIENDLY_BARS.get().m_5456_()).m_255245_(Items.f_42025_);

    // One entry per element of ItemSetup.PASTURE_BLANKETS_ARMORED, each added under the same tag
    // key, so the tag grows with that collection.
    for (RegistryObject<TackItem> item : ItemSetup.PASTURE_BLANKETS_ARMORED) {
      this.m_206424_(TagSetup.Items.PASTURE_BLANKETS_ARMORED).m_255245_(item.get());
    }

    this.m_206424_(TagSetup.Items.LONG_WEAPONS).m_255179_(ItemSetup.AMETHYST_SWORD.get(), ItemSetup.AMETHYST_SCYTHE.get());

    // ADVENTURE_SADDLES, filled above, is added as a nested tag rather than having its five items
    // copied in.
    this.m_206424_(TagSetup.Items.SADDLES).addTags(TagSetup.Items.WESTERN_SADDLES, TagSetup.Items.ADVENTURE_SADDLES);

    this.m_206424_(TagSetup.Items.BRIDLES).addTags(TagSetup.Items.WESTERN_BRIDLES).m_255245_(ItemSetup.ADVENTURE_BRIDLE.get());

    // Combines the AMETHYST_HORSE_ARMORS tag with four further armor items listed one by one.
    this.m_206424_(TagSetup.Items.HORSE_ARMORS).addTags(TagSetup.Items.AMETHYST_HORSE_ARMORS)
        .m_255245_(ItemSetup.CLOTH_HORSE_ARMOR.get())
        .m_255245_(ItemSetup.IRON_HORSE_ARMOR.get())
        .m_255245_(ItemSetup.GOLD_HORSE_ARMOR.get())
        .m_255245_(ItemSetup.DIAMOND_HORSE_ARMOR.get());
  }

}
