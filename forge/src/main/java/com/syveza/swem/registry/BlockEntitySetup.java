/*
 * Registers the mod's block entity types through one DeferredRegister. Each entry's supplier
 * builds a type from two things: a factory that makes the block entity for a position and state,
 * and the blocks that may host it. Those blocks come from BlockSetup and are resolved with get
 * only when the supplier runs, during registration after blocks exist. The group entries stream
 * BlockSetup collections or map values, so a block added there is picked up here without edits.
 */
package com.syveza.swem.registry;

import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.tileentity.BlanketRackBE;
import com.syveza.swem.forge.tileentity.BridleRackBE;
import com.syveza.swem.forge.tileentity.CantazariteAnvilBE;
import com.syveza.swem.forge.tileentity.GrainBinBE;
import com.syveza.swem.forge.tileentity.GrainFeederBE;
import com.syveza.swem.forge.tileentity.HalterLeadRackBE;
import com.syveza.swem.forge.tileentity.HorseArmorRackBE;
import com.syveza.swem.forge.tileentity.JumpBE;
import com.syveza.swem.forge.tileentity.JumpPasserBE;
import com.syveza.swem.forge.tileentity.LeadRackBE;
import com.syveza.swem.forge.tileentity.LockerBE;
import com.syveza.swem.forge.tileentity.PaddockFeederBE;
import com.syveza.swem.forge.tileentity.PastureBlanketRackBE;
import com.syveza.swem.forge.tileentity.RidingHelmetBE;
import com.syveza.swem.forge.tileentity.SaddleRackBE;
import com.syveza.swem.forge.tileentity.SlowFeederBE;
import com.syveza.swem.forge.tileentity.TackBoxBE;
import com.syveza.swem.forge.tileentity.WheelBarrowBE;
import com.syveza.swem.tileentity.CowboyHatBE;

import java.util.stream.Stream;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntitySetup {

    /**
     * Entries here exist only after init has registered this with the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "swem");

    /**
     * As a static method, calling this initializes the class first, so every field below has
     * already been added to REGISTRY when register runs, even though the fields sit later in the
     * source.
     */
    public static void init(IEventBus modBus) {
        REGISTRY.register(modBus);
    }

    /**
     * The supplier runs at registration time, so the block is looked up only then, and this type
     * is valid only for the cowboy hat block.
     */
    public static final RegistryObject<BlockEntityType<CowboyHatBE>> COWBOY_HAT = REGISTRY.register("hat_cowboy", () -> BlockEntityType.Builder.m_155273_(CowboyHatBE::new, new Block[]{(Block) BlockSetup.COWBOY_HAT.get()}).m_58966_(null));

    /**
     * The factory fixes the third constructor argument at 5 for every instance, and only the
     * BLANKET_5_RACK block is listed as host.
     */
    public static final RegistryObject<BlockEntityType<BlanketRackBE>> BLANKET_RACK = REGISTRY.register("blanket_rack", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new BlanketRackBE(pos, state, 5), BlockSetup.BLANKET_5_RACK.get()).m_58966_(null));
    /**
     * Single-block type whose factory is CantazariteAnvilBE's position-and-state constructor.
     */
    public static final RegistryObject<BlockEntityType<CantazariteAnvilBE>> CANTAZARITE_ANVIL = REGISTRY.register("cantazarite_anvil", () -> BlockEntityType.Builder.m_155273_(CantazariteAnvilBE::new, BlockSetup.CANTAZARITE_ANVIL.get()).m_58966_(null));
    /**
     * Host blocks are every colour grain bin followed by every wood grain bin. They are taken from
     * the two maps' values and resolved inside the supplier, so a bin added to either map is valid
     * here too.
     */
    public static final RegistryObject<BlockEntityType<GrainBinBE>> GRAIN_BIN_BLOCK_ENTITY = REGISTRY.register("grain_bin", () -> BlockEntityType.Builder.m_155273_(GrainBinBE::new, Stream.concat(BlockSetup.GRAIN_BINS_COLOR.values().stream(), BlockSetup.GRAIN_BINS_WOOD.values().stream()).map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Same single-block pattern, tied only to HALTER_LEAD_RACK.
     */
    public static final RegistryObject<BlockEntityType<HalterLeadRackBE>> HALTER_LEAD_RACK = REGISTRY.register("halter_lead_rack", () -> BlockEntityType.Builder.m_155273_(HalterLeadRackBE::new, BlockSetup.HALTER_LEAD_RACK.get()).m_58966_(null));
    /**
     * JumpBE belongs to the JUMP_CONTROLLER block alone, not to the jump blocks that JUMP_PASSER
     * covers.
     */
    public static final RegistryObject<BlockEntityType<JumpBE>> JUMP = REGISTRY.register("jump", () -> BlockEntityType.Builder.m_155273_(JumpBE::new, BlockSetup.JUMP_CONTROLLER.get()).m_58966_(null));
    /**
     * Valid blocks are JUMP_NONE, then JUMP_STANDARD, then each block in JUMP_LAYERS. The
     * Stream.of pair and the map values are concatenated before each RegistryObject is resolved.
     */
    public static final RegistryObject<BlockEntityType<JumpPasserBE>> JUMP_PASSER = REGISTRY.register("jump_passer", () -> BlockEntityType.Builder.m_155273_(JumpPasserBE::new, Stream.concat(Stream.of(BlockSetup.JUMP_NONE, BlockSetup.JUMP_STANDARD), BlockSetup.JUMP_LAYERS.values().stream()).map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Only LEAD_RACK hosts this type.
     */
    public static final RegistryObject<BlockEntityType<LeadRackBE>> LEAD_RACK = REGISTRY.register("lead_rack", () -> BlockEntityType.Builder.m_155273_(LeadRackBE::new, BlockSetup.LEAD_RACK.get()).m_58966_(null));
    /**
     * Registered as swem:locker, hosted only by the LOCKER block.
     */
    public static final RegistryObject<BlockEntityType<LockerBE>> LOCKER_BLOCK_ENTITY = REGISTRY.register("locker", () -> BlockEntityType.Builder.m_155273_(LockerBE::new, BlockSetup.LOCKER.get()).m_58966_(null));
    /**
     * The factory picks the third constructor argument from the state: when m_60713_ is true for
     * PASTURE_BLANKET_SHORT_3_RACK it passes 3, otherwise 5. For example, a state of the long 5
     * rack gives 5. Only these two blocks are listed as hosts.
     */
    public static final RegistryObject<BlockEntityType<PastureBlanketRackBE>> PASTURE_BLANKET_RACK = REGISTRY.register("pasture_blanket_rack", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new PastureBlanketRackBE(pos, state, state.m_60713_(BlockSetup.PASTURE_BLANKET_SHORT_3_RACK.get()) ? 3 : 5), BlockSetup.PASTURE_BLANKET_LONG_5_RACK.get(), BlockSetup.PASTURE_BLANKET_SHORT_3_RACK.get()).m_58966_(null));
    /**
     * The factory also passes the string riding_helmet, the same text as this entry's registry
     * name.
     */
    public static final RegistryObject<BlockEntityType<RidingHelmetBE>> RIDING_HELMET = REGISTRY.register("riding_helmet", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new RidingHelmetBE("riding_helmet", pos, state), BlockSetup.RIDING_HELMET.get()).m_58966_(null));
    /**
     * TACK_BOX is streamed as a collection of RegistryObjects, so every block in it, in its
     * iteration order, becomes a valid host.
     */
    public static final RegistryObject<BlockEntityType<TackBoxBE>> TACK_BOX_BLOCK_ENTITY = REGISTRY.register("tack_box", () -> BlockEntityType.Builder.m_155273_(TackBoxBE::new, BlockSetup.TACK_BOX.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Same collection pattern, over WHEEL_BARROWS.
     */
    public static final RegistryObject<BlockEntityType<WheelBarrowBE>> WHEEL_BARROW = REGISTRY.register("wheel_barrow", () -> BlockEntityType.Builder.m_155273_(WheelBarrowBE::new, BlockSetup.WHEEL_BARROWS.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Only BRIDLE_RACK hosts this type.
     */
    public static final RegistryObject<BlockEntityType<BridleRackBE>> BRIDLE_RACK_BLOCK_ENTITY = REGISTRY.register("bridle_rack", () -> BlockEntityType.Builder.m_155273_(BridleRackBE::new, BlockSetup.BRIDLE_RACK.get()).m_58966_(null));
    /**
     * Covers every block in GRAIN_FEEDERS, a separate collection from the grain bin maps above.
     */
    public static final RegistryObject<BlockEntityType<GrainFeederBE>> GRAIN_FEEDER_BLOCK_ENTITY = REGISTRY.register("grain_feeder", () -> BlockEntityType.Builder.m_155273_(GrainFeederBE::new, BlockSetup.GRAIN_FEEDERS.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * Only HORSE_ARMOR_RACK hosts this type.
     */
    public static final RegistryObject<BlockEntityType<HorseArmorRackBE>> HORSE_ARMOR_RACK_BLOCK_ENTITY = REGISTRY.register("horse_armor_rack", () -> BlockEntityType.Builder.m_155273_(HorseArmorRackBE::new, BlockSetup.HORSE_ARMOR_RACK.get()).m_58966_(null));
    /**
     * Only PADDOCK_FEEDER hosts this type.
     */
    public static final RegistryObject<BlockEntityType<PaddockFeederBE>> PADDOCK_FEEDER_BLOCK_ENTITY = REGISTRY.register("paddock_feeder", () -> BlockEntityType.Builder.m_155273_(PaddockFeederBE::new, BlockSetup.PADDOCK_FEEDER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SaddleRackBE>> SADDLE_RACK_BLOCK_ENTITY = REGISTRY.register("saddle_rack", () -> BlockEntityType.Builder.m_155273_(SaddleRackBE::new, BlockSetup.SADDLE_RACK.get()).m_58966_(null));
    /**
     * Covers every block in SLOW_FEEDERS, resolved in the supplier like the other collections.
     */
    public static final RegistryObject<BlockEntityType<SlowFeederBE>> SLOW_FEEDER_BLOCK_ENTITY = REGISTRY.register("slow_feeder", () -> BlockEntityType.Builder.m_155273_(SlowFeederBE::new, BlockSetup.SLOW_FEEDERS.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
}
