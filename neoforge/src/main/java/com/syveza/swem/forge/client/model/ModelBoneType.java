/*
 * Lists tack slots, each pairing a lowercase key with a bone label, and looks a slot up by its
 * key.
 */
package com.syveza.swem.forge.client.model;

public enum ModelBoneType {
    BRIDLE("bridle", "Bridle"),
    WINGS("wings", "Wings"),
    ARMOR("armor", "Armor"),
    SADDLE_BAG("saddle_bag", "SaddleBag"),
    HALTER("halter", "Halter"),
    BLANKET("blanket", "Blanket"),
    GIRTH_STRAP("girth_strap", "GirthStrap"),
    LEG_WRAPS("leg_wraps", "LegWraps"),
    HOOF("hoof", "Hoof"),
    BREAST_COLLAR("breast_collar", "BreastCollar"),
    SADDLE("saddle", "Saddle"),
    PASTURE_BLANKET("pasture_blanket", "PB");

    public final String name;
    public final String bone;

    ModelBoneType(String name, String bone) {
        this.name = name;
        this.bone = bone;
    }

    /**
     * Scans values() in declaration order and compares only the key, ignoring case: "Saddle_Bag"
     * gives SADDLE_BAG, but the bone label "PB", an unknown name or a null name gives null.
     */
    public static ModelBoneType fromName(String name) {
        for (ModelBoneType type : ModelBoneType.values() ) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }

        return null;
    }

}
