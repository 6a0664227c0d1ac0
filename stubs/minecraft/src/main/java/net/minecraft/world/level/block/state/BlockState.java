// Stand-in for Minecraft's BlockState: one combination of a block's property values.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BlockState extends BlockBehaviour.BlockStateBase {
    // {"Name": block id, "Properties": {name: value}} (Properties left out when the block has none).
    public static final Codec<BlockState> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").forGetter(BlockState::getBlock),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(s -> {
                Map<String, String> m = new LinkedHashMap<>();
                s.getValues().forEach((p, v) -> m.put(p.getName(), ((Property) p).getName((Comparable) v)));
                return m;
            })).apply(i, (block, props) -> {
                BlockState s = block.defaultBlockState();
                for (Property p : s.getProperties()) {
                    java.util.Optional<Comparable> v = props.containsKey(p.getName()) ? p.getValue(props.get(p.getName())) : java.util.Optional.empty();
                    if (v.isPresent()) s = s.setValue(p, v.get());
                }
                return s;
            }));

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
}
