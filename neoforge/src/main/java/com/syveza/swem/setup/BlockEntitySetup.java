/*
 * Declares the mod's block entity types on a deferred register, each pairing a block entity
 * constructor with the blocks it may attach to. Every type is built inside a supplier, so block
 * holders are resolved when the register fires, not when this class loads. Feature modules add
 * more types from a static initializer. init must be given the mod event bus for any of these
 * types to register. Two private helpers turn groups of deferred blocks into the block array the
 * builder takes.
 */
package com.syveza.swem.setup;

import com.syveza.swem.block.entity.AwardBE;
import com.syveza.swem.block.entity.BlanketRackBE;
import com.syveza.swem.block.entity.BridleRackBE;
import com.syveza.swem.block.entity.CantazariteAnvilBE;
import com.syveza.swem.block.entity.CowboyHatBE;
import com.syveza.swem.block.entity.GrainBinBE;
import com.syveza.swem.block.entity.GrainFeederBE;
import com.syveza.swem.block.entity.HalterLeadRackBE;
import com.syveza.swem.block.entity.JumpPasserBE;
import com.syveza.swem.block.entity.LeadRackBE;
import com.syveza.swem.block.entity.LockerBE;
import com.syveza.swem.block.entity.PaddockFeederBE;
import com.syveza.swem.block.entity.PastureBlanketRackBE;
import com.syveza.swem.block.entity.RidingHelmetBE;
import com.syveza.swem.block.entity.SWEMSignBE;
import com.syveza.swem.block.entity.SaddleRackBE;
import com.syveza.swem.block.entity.SlowFeederBE;
import com.syveza.swem.block.entity.TackBoxBE;
import com.syveza.swem.block.entity.WheelBarrowBE;
import com.syveza.swem.features.ModFeatures;

import java.util.Collection;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block entity types. The valid blocks are looked up when the types are registered, after the
 * blocks.
 */
public class BlockEntitySetup {

    /**
     * Every type here is registered under the "swem" namespace.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "swem");

    /**
     * The fixed ribbons, plaques and trophies come first, then the three block collections.
     * flatMap(s -> s) merges all of these streams into one list of holders.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AwardBE>> AWARD = REGISTRY.register("award",
            () -> BlockEntityType.Builder.of(AwardBE::new, blocks(Stream.of(
                    Stream.of(BlockSetup.RIBBON_CHAMPION, BlockSetup.RIBBON_RCHAMPION, BlockSetup.PLAQUE_BRONZE, BlockSetup.PLAQUE_SILVER, BlockSetup.PLAQUE_GOLD,
                            BlockSetup.TROPHY_BRONZE, BlockSetup.TROPHY_SILVER, BlockSetup.TROPHY_GOLD),
                    BlockSetup.ROSETTES.stream(), BlockSetup.TWO_TAILED_RIBBONS.stream(), BlockSetup.THREE_TAILED_RIBBONS.stream()).flatMap(s -> s))).build(null));
    /**
     * get() is called inside the supplier, after the block register has run, so the holder already
     * has a value.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SaddleRackBE>> SADDLE_RACK = REGISTRY.register("saddle_rack",
            () -> BlockEntityType.Builder.of(SaddleRackBE::new, BlockSetup.SADDLE_RACK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BridleRackBE>> BRIDLE_RACK = REGISTRY.register("bridle_rack",
            () -> BlockEntityType.Builder.of(BridleRackBE::new, BlockSetup.BRIDLE_RACK.get()).build(null));
    /**
     * Only the five-blanket rack is listed, so this type attaches to that block alone.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlanketRackBE>> BLANKET_RACK = REGISTRY.register("blanket_rack",
            () -> BlockEntityType.Builder.of(BlanketRackBE::new, BlockSetup.BLANKET_5_RACK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HalterLeadRackBE>> HALTER_LEAD_RACK = REGISTRY.register("halter_lead_rack",
            () -> BlockEntityType.Builder.of(HalterLeadRackBE::new, BlockSetup.HALTER_LEAD_RACK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LeadRackBE>> LEAD_RACK = REGISTRY.register("lead_rack",
            () -> BlockEntityType.Builder.of(LeadRackBE::new, BlockSetup.LEAD_RACK.get()).build(null));
    /**
     * One type serves both pasture blanket rack sizes.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PastureBlanketRackBE>> PASTURE_BLANKET_RACK = REGISTRY.register("pasture_blanket_rack",
            () -> BlockEntityType.Builder.of(PastureBlanketRackBE::new, BlockSetup.PASTURE_BLANKET_LONG_5_RACK.get(), BlockSetup.PASTURE_BLANKET_SHORT_3_RACK.get()).build(null));
    /**
     * The registered id is "hat_cowboy", not the field name. It is the id stored with saved block
     * entities, so changing it stops existing ones from loading.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CowboyHatBE>> COWBOY_HAT = REGISTRY.register("hat_cowboy",
            () -> BlockEntityType.Builder.of(CowboyHatBE::new, BlockSetup.COWBOY_HAT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RidingHelmetBE>> RIDING_HELMET = REGISTRY.register("riding_helmet",
            () -> BlockEntityType.Builder.of(RidingHelmetBE::new, BlockSetup.RIDING_HELMET.get()).build(null));
    /**
     * Colored and wooden grain bins share one type, taken from the values of both maps.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrainBinBE>> GRAIN_BIN_BLOCK_ENTITY = REGISTRY.register("grain_bin",
            () -> BlockEntityType.Builder.of(GrainBinBE::new, blocks(Stream.concat(BlockSetup.GRAIN_BINS_COLOR.values().stream(), BlockSetup.GRAIN_BINS_WOOD.values().stream()))).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrainFeederBE>> GRAIN_FEEDER_BLOCK_ENTITY = REGISTRY.register("grain_feeder",
            () -> BlockEntityType.Builder.of(GrainFeederBE::new, blocks(BlockSetup.GRAIN_FEEDERS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SlowFeederBE>> SLOW_FEEDER_BLOCK_ENTITY = REGISTRY.register("slow_feeder",
            () -> BlockEntityType.Builder.of(SlowFeederBE::new, blocks(BlockSetup.SLOW_FEEDERS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PaddockFeederBE>> PADDOCK_FEEDER_BLOCK_ENTITY = REGISTRY.register("paddock_feeder",
            () -> BlockEntityType.Builder.of(PaddockFeederBE::new, BlockSetup.PADDOCK_FEEDER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LockerBE>> LOCKER_BLOCK_ENTITY = REGISTRY.register("locker",
            () -> BlockEntityType.Builder.of(LockerBE::new, BlockSetup.LOCKER.get()).build(null));
    /**
     * The collection overload resolves every holder in TACK_BOX.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TackBoxBE>> TACK_BOX_BLOCK_ENTITY = REGISTRY.register("tack_box",
            () -> BlockEntityType.Builder.of(TackBoxBE::new, blocks(BlockSetup.TACK_BOX)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WheelBarrowBE>> WHEEL_BARROW = REGISTRY.register("wheel_barrow",
            () -> BlockEntityType.Builder.of(WheelBarrowBE::new, blocks(BlockSetup.WHEEL_BARROWS)).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CantazariteAnvilBE>> CANTAZARITE_ANVIL = REGISTRY.register("cantazarite_anvil",
            () -> BlockEntityType.Builder.of(CantazariteAnvilBE::new, BlockSetup.CANTAZARITE_ANVIL.get()).build(null));
    /**
     * The single JUMP_NONE holder is joined to the values of the JUMPS map and resolved inline,
     * without the helper.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<JumpPasserBE>> JUMP_PASSER = REGISTRY.register("jump_passer",
            () -> BlockEntityType.Builder.of(JumpPasserBE::new, Stream.concat(Stream.of(BlockSetup.JUMP_NONE), BlockSetup.JUMPS.values().stream()).map(DeferredBlock::get).toArray(Block[]::new)).build(null));
    /**
     * Both the standing and the wall whitewash sign use this one type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SWEMSignBE>> SWEM_SIGN = REGISTRY.register("sign",
            () -> BlockEntityType.Builder.of(SWEMSignBE::new, BlockSetup.WHITEWASH_SIGN.get(), BlockSetup.WHITEWASH_WALL_SIGN.get()).build(null));

    static {
        // Runs while this class loads, so module types join REGISTRY before init registers it.
        ModFeatures.streamSetup().forEach(module -> module.setupBlockEntities(REGISTRY));
    }

    /**
     * Must be called once with the mod event bus. Until then none of the suppliers above run, and
     * nothing is registered.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * Delegates to the stream overload, so both give the same result for the same holders.
     */
    private static Block[] blocks(Collection<? extends DeferredBlock<?>> holders) {
        return blocks(holders.stream());
    }

    /**
     * Calls get on every holder, so it may run only inside a registration supplier, after the
     * blocks exist.
     */
    private static Block[] blocks(Stream<? extends DeferredBlock<?>> holders) {
        return holders.map(DeferredBlock::get).toArray(Block[]::new);
    }
}
