/*
 * Shared block-state property constants, plus the enums that supply their values. Each enum's
 * getSerializedName returns the lowercase string passed to its constructor, and that string is the
 * value written in block-state strings. D_SIDE and T_SIDE both use the property name side.
 * LEVEL_0_3 uses the name level, like SlowFeederBlock.LEVEL, but covers 0 to 3.
 */
package com.syveza.swem.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Block-state properties shared by the mod's multi-part and connecting blocks.
 */
public final class SwemBlockStateProperties {

    public static final BooleanProperty CONNECTED_LEFT = BooleanProperty.create("connected_left");
    public static final BooleanProperty CONNECTED_RIGHT = BooleanProperty.create("connected_right");
    public static final BooleanProperty HALF_FENCE = BooleanProperty.create("half_fence");
    /**
     * There are four values, 0 to 3, one more than the feeder's own level property.
     */
    public static final IntegerProperty LEVEL_0_3 = IntegerProperty.create("level", 0, 3);
    /**
     * Two values, left and right, written under the key side.
     */
    public static final EnumProperty<DoubleBlockSide> D_SIDE = EnumProperty.create("side", DoubleBlockSide.class);
    /**
     * Three values, left, middle and right, also written under the key side.
     */
    public static final EnumProperty<TripleBlockSide> T_SIDE = EnumProperty.create("side", TripleBlockSide.class);
    /**
     * Written under the key part. It adds SINGLE to the three positions used by T_SIDE.
     */
    public static final EnumProperty<TwoWay> TWO_WAY = EnumProperty.create("part", TwoWay.class);
    public static final EnumProperty<TackBoxType> TACK_BOX_TYPE = EnumProperty.create("type", TackBoxType.class);

    /**
     * The private constructor keeps this class as a holder of constants only.
     */
    private SwemBlockStateProperties() {
    }

    public enum DoubleBlockSide implements StringRepresentable {
        LEFT("left"),
        RIGHT("right");

        private final String name;

        DoubleBlockSide(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            // Changing these strings changes how states are written, for example in blockstate
            // files.
            return this.name;
        }
    }

    public enum TripleBlockSide implements StringRepresentable {
        LEFT("left"),
        MIDDLE("middle"),
        RIGHT("right");

        private final String name;

        TripleBlockSide(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    public enum TwoWay implements StringRepresentable {
        SINGLE("single"),
        LEFT("left"),
        MIDDLE("middle"),
        RIGHT("right");

        private final String name;

        TwoWay(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /**
     * A double tack box is one LEFT and one RIGHT half; getOpposite gives the other half's type.
     */
    public enum TackBoxType implements StringRepresentable {
        SINGLE("single"),
        LEFT("left"),
        RIGHT("right");

        private final String name;

        TackBoxType(String name) {
            this.name = name;
        }

        /**
         * For example, LEFT gives RIGHT. SINGLE falls to the default case and stays SINGLE.
         */
        public TackBoxType getOpposite() {
            return switch (this) {
                case LEFT -> RIGHT;
                case RIGHT -> LEFT;
                default -> SINGLE;
            };
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }
}
