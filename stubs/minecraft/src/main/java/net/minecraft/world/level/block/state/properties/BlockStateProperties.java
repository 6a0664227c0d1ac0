// Stand-in for Minecraft's BlockStateProperties: the shared vanilla block-state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only a small part of Minecraft's shared properties is declared here; any other vanilla property
 * field does not exist in this stub.
 */
public class BlockStateProperties {
    public static final BooleanProperty ATTACHED = BooleanProperty.create("attached");
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    /**
     * The values are passed in Direction's declaration order, whereas Minecraft lists north, east,
     * south, west, up, down, so cycle and state order can differ from the game's.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.create("face", AttachFace.class);
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final EnumProperty<DoorHingeSide> DOOR_HINGE = EnumProperty.create("hinge", DoorHingeSide.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final IntegerProperty AGE_3 = IntegerProperty.create("age", 0, 3);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty LEVEL_CAULDRON = IntegerProperty.create("level", 1, 3);
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);
    public static final IntegerProperty ROTATION_16 = IntegerProperty.create("rotation", 0, 15);

    public static final BooleanProperty f_61386_ = ATTACHED;
    public static final BooleanProperty f_61431_ = EXTENDED; // reading uncertain: a plain boolean the mod reuses
    public static final BooleanProperty f_61435_ = HANGING;
    public static final IntegerProperty f_61417_ = LAYERS;
    public static final BooleanProperty f_61445_ = OCCUPIED;
    public static final BooleanProperty f_61446_ = OPEN;
    public static final BooleanProperty f_61360_ = TRIGGERED;
    public static final DirectionProperty f_61372_ = FACING;
    public static final DirectionProperty f_61374_ = HORIZONTAL_FACING;
    public static final EnumProperty<AttachFace> f_61376_ = ATTACH_FACE;
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = DOUBLE_BLOCK_HALF;
    public static final EnumProperty<DoorHingeSide> f_61394_ = DOOR_HINGE;
    public static final IntegerProperty f_61407_ = AGE_3;
    public static final IntegerProperty f_61390_ = ROTATION_16;
}
