/*
 * Lists the tack slots of a horse model, each with a lowercase key and a second string. fromName
 * scans the constants in declaration order to turn a key back into its constant.
 */
package com.syveza.swem.client.model;

public enum ModelBoneType
{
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
    PASTURE_BLANKET("pasture_blanket", "PB")
    ;

    public final String name;
    public final String bone;

    private ModelBoneType(String name, String bone) {
        this.name = name;
        this.bone = bone;
    }

    public static ModelBoneType fromName(String name) {
        for (ModelBoneType type : ModelBoneType.values())
        {
            // Matching ignores case and compares name, not bone: saddle_bag and SADDLE_BAG both
            // give SADDLE_BAG, but SaddleBag matches nothing and yields null, as does a null
            // argument.
            if (type.name.equalsIgnoreCase(name))
            {
                return type;
            }
        }
        return null;
    }

}
