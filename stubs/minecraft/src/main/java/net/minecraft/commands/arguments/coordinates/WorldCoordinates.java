// Stand-in for Minecraft's WorldCoordinates: typed coordinates, each a number or "~"/"~<offset>" relative to the command source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Parses two or three space-separated coordinates, each absolute or "~" with an optional offset,
 * and resolves the relative ones against the source's position or rotation. With centring, "10 64
 * -3" gives x 10.5, y 64 and z -2.5.
 */
public class WorldCoordinates {
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE_ROTATION = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 2 coordinates)"));

    private final double[] values;
    private final boolean[] relative;

    private WorldCoordinates(double[] values, boolean[] relative) {
        this.values = values;
        this.relative = relative;
    }

    // Reads count space-separated coordinates; with centerCorrect an absolute whole x or z is taken at the block's centre.
    static WorldCoordinates parse(StringReader reader, int count, boolean centerCorrect) throws CommandSyntaxException {
        double[] values = new double[count];
        boolean[] relative = new boolean[count];
        int start = reader.getCursor();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw (count == 3 ? ERROR_NOT_COMPLETE : ERROR_NOT_COMPLETE_ROTATION).createWithContext(reader);
                }
                reader.skip();
            }
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) reader.skip();
            if (!relative[i] || reader.canRead() && reader.peek() != ' ') {
                int numberStart = reader.getCursor();
                values[i] = reader.readDouble();
                if (centerCorrect && !relative[i] && i != 1 && !reader.getString().substring(numberStart, reader.getCursor()).contains(".")) values[i] += 0.5;
            }
        }
        return new WorldCoordinates(values, relative);
    }

    private double get(int i, double base) { return relative[i] ? base + values[i] : values[i]; }

    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 at = source.getPosition();
        return new Vec3(get(0, at.x), get(1, at.y), get(2, at.z));
    }

    public BlockPos getBlockPos(CommandSourceStack source) { return BlockPos.containing(getPosition(source)); }

    /** Read as "yaw pitch": the rotation as (x = pitch, y = yaw), relative to the source's. */
    public Vec2 getRotation(CommandSourceStack source) {
        Vec2 at = source.getRotation();
        return new Vec2((float) get(1, at.x), (float) get(0, at.y));
    }
}
