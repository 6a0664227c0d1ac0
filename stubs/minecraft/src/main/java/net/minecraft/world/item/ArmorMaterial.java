// Stand-in for Minecraft's ArmorMaterial: the 1.21 value class (defense map, layers, ...) that also
// answers the 1.20.1 interface's getters (a 1.20.1-style material subclasses it and overrides those).
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterial {
    private final Map<ArmorItem.Type, Integer> defense;
    private final int enchantmentValue;
    private final Holder<SoundEvent> equipSound;
    private final Supplier<Ingredient> repairIngredient;
    private final List<Layer> layers;
    private final float toughness;
    private final float knockbackResistance;

    public ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound,
                         Supplier<Ingredient> repairIngredient, List<Layer> layers, float toughness, float knockbackResistance) {
        this.defense = defense; this.enchantmentValue = enchantmentValue; this.equipSound = equipSound;
        this.repairIngredient = repairIngredient; this.layers = layers; this.toughness = toughness; this.knockbackResistance = knockbackResistance;
    }
    protected ArmorMaterial() { this(new EnumMap<>(ArmorItem.Type.class), 0, null, () -> Ingredient.EMPTY, List.of(), 0.0F, 0.0F); }

    public Map<ArmorItem.Type, Integer> defense() { return defense; }
    public int enchantmentValue() { return getEnchantmentValue(); }
    public Holder<SoundEvent> equipSound() { return equipSound; }
    public Supplier<Ingredient> repairIngredient() { return repairIngredient; }
    public List<Layer> layers() { return layers; }
    public float toughness() { return getToughness(); }
    public float knockbackResistance() { return getKnockbackResistance(); }
    public int getDefense(ArmorItem.Type type) { return getDefenseForType(type); }

    // 1.20.1 interface shape
    public int getDurabilityForType(ArmorItem.Type type) { return m_266425_(type); }
    /**
     * 0 unless a subclass overrides it, where the 1.20.1 interface makes each material define it;
     * the ArmorItem constructor taking a material then sets a default durability of 0.
     */
    public int m_266425_(ArmorItem.Type type) { return 0; }
    public int getDefenseForType(ArmorItem.Type type) { return m_7366_(type); }
    public int m_7366_(ArmorItem.Type type) { return defense.getOrDefault(type, 0); }
    public int getEnchantmentValue() { return m_6646_(); }
    public int m_6646_() { return enchantmentValue; }
    public SoundEvent getEquipSound() { return m_7344_(); }
    public SoundEvent m_7344_() { return equipSound == null ? null : equipSound.value(); }
    public Ingredient getRepairIngredient() { return m_6230_(); }
    public Ingredient m_6230_() { return repairIngredient.get(); }
    public String getName() { return m_6082_(); }
    /**
     * The first layer's full asset id, namespace included, or an empty name with no layers, where
     * 1.20.1 materials each define their own name.
     */
    public String m_6082_() { return layers.isEmpty() ? "" : layers.get(0).assetName().toString(); }
    public float getToughness() { return m_6651_(); }
    public float m_6651_() { return toughness; }
    public float getKnockbackResistance() { return m_6649_(); }
    public float m_6649_() { return knockbackResistance; }

    public record Layer(ResourceLocation assetName, String suffix, boolean dyeable) {
        public Layer(ResourceLocation assetName) { this(assetName, "", false); }
        public ResourceLocation texture(boolean innerModel) {
            return ResourceLocation.fromNamespaceAndPath(assetName.getNamespace(), "textures/models/armor/" + assetName.getPath() + "_layer_" + (innerModel ? 2 : 1) + suffix + ".png");
        }
    }
}
