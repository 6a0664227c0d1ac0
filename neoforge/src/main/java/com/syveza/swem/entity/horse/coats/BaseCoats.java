/*
 * Defines a fixed set of horse coats as static constants and a private table that maps old integer
 * coat ids to some of them. Each constant comes from one HorseCoat builder chain, which sets the
 * base colors, a texture under the "legacy" model key and optional flags, and then build gives it
 * a resource name. Class initialization runs in source order: first the map field, then every
 * coat, then the static block that fills the map. Because of that order, the block only ever reads
 * fields that have already been assigned. getLegacy is the only reader of the table in this class
 * and returns null for any id that was never put.
 */
package com.syveza.swem.entity.horse.coats;

import com.syveza.swem.ModRef;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so the first use of any of them runs the whole initializer: every
 * builder chain below, then the table fill. Adding a coat means adding a field here, and also a
 * put in the static block if old ids must resolve to it.
 */
public class BaseCoats {

    // Maps the old numeric coat ids to their coats; unknown ids give null.
    private static final Map<Integer, HorseCoat> LEGACY_COATS = new HashMap<>();

    /**
     * Registered under key 0, the lowest key in the table. Its texture name has no numeric prefix,
     * unlike the coats at keys 1 to 18 that follow. It calls both lapisCyclable and
     * obtainableByBreeding and passes three base colors in the order baseColors receives them.
     */
    public static final HorseCoat SALAMARTY_ARISHANT_CYTRIS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/salamarty_arishant_cytris.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("salamarty_arishant_cytris"));

    /**
     * Key 1. The leading 1 in 1_v_white matches that key, and this holds for keys 1 to 18: their
     * texture names start with their own key. Keys 1 to 9 use the _v_ infix and 10 to 18 use _m_.
     * Renumbering a put in the static block does not rename these files, so the prefix and the key
     * would then drift apart.
     */
    public static final HorseCoat WHITE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/1_v_white.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("white"));

    /**
     * Lists the same two colors as WHITE in the reverse order. The two coats differ only in that
     * order, their texture and their built name, so swapping the colors here would make the two
     * color lists identical.
     */
    public static final HorseCoat GRAY =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/2_v_gray.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("gray"));

    /**
     * Passes a single base color. The entries around it show that baseColors takes one, two or
     * three values in this file.
     */
    public static final HorseCoat BLACK =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/3_v_black.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("black"));

    /**
     * Key 4. The list CHESTNUT alone is shared with ROAN at key 6 and with the coats at keys 19 to
     * 21, so the color list alone does not single out this coat.
     */
    public static final HorseCoat CHESTNUT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/4_v_chestnut.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("chestnut"));

    public static final HorseCoat BROWN =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/5_v_brown.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("brown"));

    /**
     * Key 6. Its color list equals CHESTNUT's, and only the texture path and the build argument
     * tell these two constants apart here.
     */
    public static final HorseCoat ROAN =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/6_v_roan.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("roan"));

    public static final HorseCoat BUCKSKIN =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/7_v_buckskin.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("buckskin"));

    public static final HorseCoat PAINT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/8_v_paint.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("paint"));

    /**
     * Key 9. It carries the list CREAMY, CHESTNUT in the same order as GOLDEN at key 15 and
     * several later coats, for example keys 24, 25 and 65.
     */
    public static final HorseCoat PALOMINO =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/9_v_palomino.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("palomino"));

    /**
     * Key 10, the first texture with the _m_ infix. The numbered-prefix pattern runs on from here
     * through key 18.
     */
    public static final HorseCoat NOBUCKLE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE, HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/10_m_nobuckle.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("nobuckle"));

    public static final HorseCoat WILDANDFREE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/11_m_wildandfree.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("wildandfree"));

    /**
     * The texture file stem is talldarkandhandsome while the built name is talldarkhandsome. They
     * are separate arguments, so editing one leaves the other unchanged.
     */
    public static final HorseCoat TALLDARKHANDSOME =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/12_m_talldarkandhandsome.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("talldarkhandsome"));

    public static final HorseCoat SWEETBOI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/13_m_sweetboi.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("sweetboi"));

    public static final HorseCoat APPY =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/14_m_appy.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("appy"));

    public static final HorseCoat GOLDEN =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/15_m_golden.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("golden"));

    public static final HorseCoat LEOPARD =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/16_m_leopard.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("leopard"));

    /**
     * Key 17, the first constant in source order that calls neither lapisCyclable nor
     * obtainableByBreeding. Both settings stay as builder() starts them.
     */
    public static final HorseCoat GALAXY =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/17_m_galaxy.png"))
                    .build(ModRef.res("galaxy"));

    /**
     * Key 18 and the last numbered texture. Like key 17 it skips both flags, while each of keys 19
     * to 30 below calls both.
     */
    public static final HorseCoat RAINBOW =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/18_m_rainbow.png"))
                    .build(ModRef.res("rainbow"));

    /**
     * Keys 19 to 30 start here. From this coat down to PEGASUS_ARISHANT, each texture file stem
     * equals the name passed to build. For example, man_o_war.png is paired with man_o_war, unlike
     * the numbered stems above.
     */
    public static final HorseCoat MAN_O_WAR =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/man_o_war.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("man_o_war"));

    public static final HorseCoat SECRETARIAT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/secretariat.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("secretariat"));

    public static final HorseCoat SERGEANT_RECKLESS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/sergeant_reckless.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("sergeant_reckless"));

    /**
     * Key 22. It lists DARK_BROWN before BROWN, the reverse of the BROWN coat at key 5. Several
     * later coats use one order or the other, so the order is set per coat and not sorted.
     */
    public static final HorseCoat VALEGRO =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/valegro.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("valegro"));

    public static final HorseCoat DOLLAR_JOHN_WAYNE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/dollar_john_wayne.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("dollar_john_wayne"));

    public static final HorseCoat TRIGGER_ROY_ROGERS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/trigger_roy_rogers.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("trigger_roy_rogers"));

    public static final HorseCoat MR_ED =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/mr_ed.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("mr_ed"));

    public static final HorseCoat JOERGEN_PEWDIEPIE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/joergen_pewdiepie.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("joergen_pewdiepie"));

    public static final HorseCoat SHWOOMPL_MARKIPLIER =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/shwoompl_markiplier.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("shwoompl_markiplier"));

    /**
     * Key 28. It is one of the few breedable coats with a single color that is not CHESTNUT, BROWN
     * or BLACK. Its list is GRAY alone.
     */
    public static final HorseCoat FINBAR_FOALEY_JACKSEPTICEYE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/finbar_foaley_jacksepticeye.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("finbar_foaley_jacksepticeye"));

    public static final HorseCoat JOEY_THIS_ESME =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/joey_this_esme.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("joey_this_esme"));

    public static final HorseCoat GOOSEBERRY_JUSTPEACHY =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/gooseberry_justpeachy.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("gooseberry_justpeachy"));

    /**
     * Keys 31 to 44 form an unbroken run, from here down to RIPTIDE_PEACOCK_HAUKET. No coat in the
     * run calls lapisCyclable or obtainableByBreeding, and each one passes exactly one base color.
     */
    public static final HorseCoat EPONA_ZELDA =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/epona_zelda.png"))
                    .build(ModRef.res("epona_zelda"));

    public static final HorseCoat ROACH_WITCHER =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/roach_witcher.png"))
                    .build(ModRef.res("roach_witcher"));

    public static final HorseCoat AGRO_SOC =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/agro_soc.png"))
                    .build(ModRef.res("agro_soc"));

    public static final HorseCoat SHADOWMERE_OBLIVION =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/shadowmere_oblivion.png"))
                    .build(ModRef.res("shadowmere_oblivion"));

    public static final HorseCoat RAPIDASH_POKEMON =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/rapidash_pokemon.png"))
                    .build(ModRef.res("rapidash_pokemon"));

    /**
     * Key 36. It is one of only two constants that call renderWings, the other being
     * PEGASUS_ARISHANT. Both skip the other two flags and pass WHITE as their only color.
     * renderWings is called before model here, and the same is done for PEGASUS_ARISHANT.
     */
    public static final HorseCoat SWIFT_WIND_SHE_RA =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .renderWings()
                    .model("legacy", ModRef.res("textures/entity/horse/coats/swift_wind_she_ra.png"))
                    .build(ModRef.res("swift_wind_she_ra"));

    public static final HorseCoat BOB_FREE_REIN =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/bob_free_rein.png"))
                    .build(ModRef.res("bob_free_rein"));

    /**
     * Key 38. This coat and the six after it share the _hauket suffix in their texture and built
     * names. The static block stores them under keys 38 to 44 like any other entry.
     */
    public static final HorseCoat FARCAH_ZORSE_TAN_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/farcah_zorse_tan_hauket.png"))
                    .build(ModRef.res("farcah_zorse_tan_hauket"));

    public static final HorseCoat SARINE_ZORSE_PAINT_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/sarine_zorse_paint_hauket.png"))
                    .build(ModRef.res("sarine_zorse_paint_hauket"));

    public static final HorseCoat CALIHOPE_ZORSE_DARK_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/calihope_zorse_dark_hauket.png"))
                    .build(ModRef.res("calihope_zorse_dark_hauket"));

    public static final HorseCoat COURIER_CALICO_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/courier_calico_hauket.png"))
                    .build(ModRef.res("courier_calico_hauket"));

    public static final HorseCoat GUARDIAN_BAY_GRAY_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/guardian_bay_gray_hauket.png"))
                    .build(ModRef.res("guardian_bay_gray_hauket"));

    public static final HorseCoat ROYAL_BRINDLE_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/royal_brindle_hauket.png"))
                    .build(ModRef.res("royal_brindle_hauket"));

    /**
     * Key 44, the last coat of the run that calls no flags. The flags return with key 45.
     */
    public static final HorseCoat RIPTIDE_PEACOCK_HAUKET =
            HorseCoat.builder()
                    .baseColors(HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/riptide_peacock_hauket.png"))
                    .build(ModRef.res("riptide_peacock_hauket"));

    /**
     * Key 45. Every coat from here to key 99 calls both lapisCyclable and obtainableByBreeding,
     * with one or two base colors each.
     */
    public static final HorseCoat ARIALS_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/arials_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("arials_malli"));

    public static final HorseCoat EL_CAZADOR_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/el_cazador_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("el_cazador_malli"));

    public static final HorseCoat POLARIS_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/polaris_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("polaris_malli"));

    public static final HorseCoat DUSTAR_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/dustar_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("dustar_malli"));

    public static final HorseCoat CALIHAN_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/calihan_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("calihan_malli"));

    public static final HorseCoat VULCAN_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/vulcan_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("vulcan_arishant"));

    /**
     * Key 51. It lists WHITE then CREAMY, the same pair and order as key 71 further down. Key 86
     * uses the same two colors in the reverse order.
     */
    public static final HorseCoat AVALANCHE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/avalanche_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("avalanche_arishant"));

    public static final HorseCoat ORION_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/orion_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("orion_arishant"));

    public static final HorseCoat PARIS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/paris_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("paris_arishant"));

    public static final HorseCoat ROSITA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/rosita_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("rosita_arishant"));

    public static final HorseCoat IBIS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/ibis_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("ibis_arishant"));

    public static final HorseCoat MONTY_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/monty_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("monty_arishant"));

    public static final HorseCoat HELIOS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/helios_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("helios_arishant"));

    /**
     * Key 58. The coats whose names end in cytris are stored under keys 0, 58, 61 and 109, so that
     * suffix does not track key order.
     */
    public static final HorseCoat TYRA_CYTRIS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/tyra_cytris.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("tyra_cytris"));

    public static final HorseCoat PHAROAH_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/pharoah_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("pharoah_arishant"));

    public static final HorseCoat POPPY_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/poppy_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("poppy_arishant"));

    public static final HorseCoat PARAMOUNT_CYTRIS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/paramount_cytris.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("paramount_cytris"));

    public static final HorseCoat SYRACUSE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/syracuse_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("syracuse_arishant"));

    public static final HorseCoat ABYSS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/abyss_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("abyss_arishant"));

    public static final HorseCoat DOMINO_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/domino_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("domino_arishant"));

    public static final HorseCoat DAHLIA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/dahlia_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("dahlia_arishant"));

    public static final HorseCoat HIBISCUS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/hibiscus_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("hibiscus_arishant"));

    public static final HorseCoat TITUS_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/titus_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("titus_arishant"));

    public static final HorseCoat ROMEO_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/romeo_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("romeo_arishant"));

    public static final HorseCoat PRIMROSE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/primrose_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("primrose_arishant"));

    public static final HorseCoat LUNAR_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/lunar_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("lunar_arishant"));

    public static final HorseCoat NERO_STARDUST =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/nero_stardust.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("nero_stardust"));

    /**
     * Key 72. The name passed to build and the texture stem are both blue_roan_fortune_stardust,
     * not this field's name in lower case. Renaming the field leaves the resource name and texture
     * untouched, and changing the build argument does not rename the field.
     */
    public static final HorseCoat FORTUNE_STARDUST =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/blue_roan_fortune_stardust.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("blue_roan_fortune_stardust"));

    public static final HorseCoat MASQUERADE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/masquerade_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("masquerade_arishant"));

    public static final HorseCoat MIKA_STARDUST =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/mika_stardust.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("mika_stardust"));

    public static final HorseCoat PANAMA_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/panama_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("panama_malli"));

    public static final HorseCoat ASTERIA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/asteria_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("asteria_arishant"));

    public static final HorseCoat FREYJA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/freyja_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("freyja_arishant"));

    public static final HorseCoat SYMPHONY_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/symphony_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("symphony_arishant"));

    public static final HorseCoat SONATA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/sonata_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("sonata_arishant"));

    public static final HorseCoat HEARTBREAKER_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/heartbreaker_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("heartbreaker_arishant"));

    public static final HorseCoat FREIGHTER_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/freighter_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("freighter_malli"));

    /**
     * Key 82, the only coat in this file whose color list is DARK_BROWN then CREAMY.
     */
    public static final HorseCoat DELTA_MALLI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/delta_malli.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("delta_malli"));

    public static final HorseCoat BIRDIE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/birdie_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("birdie_arishant"));

    public static final HorseCoat CARNELIAN_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/carnelian_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("carnelian_arishant"));

    public static final HorseCoat CHAMPION_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/champion_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("champion_arishant"));

    public static final HorseCoat APHRODITE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/aphrodite_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("aphrodite_arishant"));

    public static final HorseCoat INFERNO_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/inferno_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("inferno_arishant"));

    public static final HorseCoat MYSTIC_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/mystic_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("mystic_arishant"));

    public static final HorseCoat MARZAPA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/marzapa_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("marzapa_arishant"));

    public static final HorseCoat BANDIT_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/bandit_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("bandit_arishant"));

    public static final HorseCoat CAROUSEL_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/carousel_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("carousel_arishant"));

    public static final HorseCoat ANTIQUE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/antique_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("antique_arishant"));

    public static final HorseCoat WREN_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/wren_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("wren_arishant"));

    public static final HorseCoat CITRINE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/citrine_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("citrine_arishant"));

    public static final HorseCoat HURRICANE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/hurricane_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("hurricane_arishant"));

    public static final HorseCoat PHANTOM_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/phantom_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("phantom_arishant"));

    public static final HorseCoat RUMBLE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/rumble_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("rumble_arishant"));

    public static final HorseCoat MAPLE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CHESTNUT, HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/maple_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("maple_arishant"));

    /**
     * Key 99, the last key in the run from 45 that sets both flags. Key 100 below breaks the
     * pattern.
     */
    public static final HorseCoat RIVERA_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/rivera_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("rivera_arishant"));

    /**
     * Key 100. It calls lapisCyclable but not obtainableByBreeding. There are three such mixed
     * entries, at keys 100, 107 and 110; every other coat calls both flags or neither.
     */
    public static final HorseCoat US_MARSHALL =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/us_marshall.png"))
                    .build(ModRef.res("us_marshall"));

    public static final HorseCoat FRANK_STEVECV =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/frank_stevecv.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("frank_stevecv"));

    public static final HorseCoat TOOTHBRUSH_BOATY =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/toothbrush_boaty.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("toothbrush_boaty"));

    public static final HorseCoat KODIAK_DELPHI =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.CREAMY, HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/kodiak_delphi.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("kodiak_delphi"));

    public static final HorseCoat ANNIE_LACE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE, HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/annie_lace.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("annie_lace"));

    public static final HorseCoat LADY_GUINEVERE_ARISHANT =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/lady_guinevere_arishant.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("lady_guinevere_arishant"));

    public static final HorseCoat RIPPLE_BROOKE =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.GRAY, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/ripple_brooke.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("ripple_brooke"));

    /**
     * Key 107, the second mixed entry: it calls lapisCyclable but not obtainableByBreeding.
     * Nothing is stored under 108, so getLegacy(108) returns null even though 107 and 109 resolve.
     */
    public static final HorseCoat MIA_ERIC =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.DARK_BROWN, HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/mia_eric.png"))
                    .build(ModRef.res("mia_eric"));

    public static final HorseCoat KHAREMA_CYTRIS =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.BROWN, HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/kharema_cytris.png"))
                    .obtainableByBreeding()
                    .build(ModRef.res("kharema_cytris"));

    /**
     * Key 110, the third mixed entry. It closes the run of keys 0 to 110, in which only 108 is
     * missing. The next keys are 17351 and 62118, so any id from 111 to 17350 returns null.
     */
    public static final HorseCoat ANGEL_RILEY =
            HorseCoat.builder().lapisCyclable()
                    .baseColors(HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/angel_riley.png"))
                    .build(ModRef.res("angel_riley"));

    /**
     * Stored under the single key 17351. It calls no flags and passes one color. The same holds
     * for the next constant, which is stored under 62118.
     */
    public static final HorseCoat LADY_JENNY =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/lady_jenny.png"))
                    .build(ModRef.res("lady_jenny"));

    public static final HorseCoat LUCY_HANNAH =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/lucy_hannah.png"))
                    .build(ModRef.res("lucy_hannah"));

    /**
     * Never put into LEGACY_COATS, so getLegacy cannot return it. It is reachable only through
     * this field. Its built name and texture stem both end in _legacy.
     */
    public static final HorseCoat PEGASUS_ARISHANT =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .renderWings()
                    .model("legacy", ModRef.res("textures/entity/horse/coats/pegasus_arishant_legacy.png"))
                    .build(ModRef.res("pegasus_arishant_legacy"));

    /**
     * Foal textures sit in a folder per color, foal/black/ here. The built names flatten that path
     * to foal_<color>_<n>_arishant, so for foals the texture stem and the built name differ. Only
     * the _0 foal of each color is registered, here under key 70000.
     */
    public static final HorseCoat FOAL_BLACK_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/black/black_0_arishant.png"))
                    .build(ModRef.res("foal_black_0_arishant"));

    /**
     * Not in the table. Black has _0 and _1 variants but no _2, while each of the other six foal
     * colors has _0 to _2.
     */
    public static final HorseCoat FOAL_BLACK_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/black/black_1_arishant.png"))
                    .build(ModRef.res("foal_black_1_arishant"));

    /**
     * Passes the same texture path and the same build argument as FOAL_BLACK_0, but from its own
     * builder chain. The table stores FOAL_BLACK_0 under 70000, so getLegacy gives no path to this
     * field.
     */
    public static final HorseCoat FOAL_BLACK =
            HorseCoat.builder()
                    .baseColors(HorseColor.BLACK)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/black/black_0_arishant.png"))
                    .build(ModRef.res("foal_black_0_arishant"));

    /**
     * Key 70001. Foal keys rise by one in the source order of the colors: black, brown, chestnut,
     * creamy, dark_brown, gray, white.
     */
    public static final HorseCoat FOAL_BROWN_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/brown/brown_0_arishant.png"))
                    .build(ModRef.res("foal_brown_0_arishant"));

    /**
     * Not registered; only the _0 brown foal is reachable through getLegacy. The same holds for
     * the _2 brown foal below.
     */
    public static final HorseCoat FOAL_BROWN_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/brown/brown_1_arishant.png"))
                    .build(ModRef.res("foal_brown_1_arishant"));

    public static final HorseCoat FOAL_BROWN_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/brown/brown_2_arishant.png"))
                    .build(ModRef.res("foal_brown_2_arishant"));

    /**
     * Key 70002, the third foal key. The _1 and _2 chestnut foals that follow are not registered.
     */
    public static final HorseCoat FOAL_CHESTNUT_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/chestnut/chestnut_0_arishant.png"))
                    .build(ModRef.res("foal_chestnut_0_arishant"));

    public static final HorseCoat FOAL_CHESTNUT_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/chestnut/chestnut_1_arishant.png"))
                    .build(ModRef.res("foal_chestnut_1_arishant"));

    public static final HorseCoat FOAL_CHESTNUT_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CHESTNUT)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/chestnut/chestnut_2_arishant.png"))
                    .build(ModRef.res("foal_chestnut_2_arishant"));

    /**
     * Key 70003. For example, getLegacy(70003) returns this coat.
     */
    public static final HorseCoat FOAL_CREAMY_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/creamy/creamy_0_arishant.png"))
                    .build(ModRef.res("foal_creamy_0_arishant"));

    public static final HorseCoat FOAL_CREAMY_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/creamy/creamy_1_arishant.png"))
                    .build(ModRef.res("foal_creamy_1_arishant"));

    public static final HorseCoat FOAL_CREAMY_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.CREAMY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/creamy/creamy_2_arishant.png"))
                    .build(ModRef.res("foal_creamy_2_arishant"));

    /**
     * Key 70004. The folder name dark_brown also appears inside the built name, giving
     * foal_dark_brown_0_arishant.
     */
    public static final HorseCoat FOAL_DARK_BROWN_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/dark_brown/dark_brown_0_arishant.png"))
                    .build(ModRef.res("foal_dark_brown_0_arishant"));

    public static final HorseCoat FOAL_DARK_BROWN_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/dark_brown/dark_brown_1_arishant.png"))
                    .build(ModRef.res("foal_dark_brown_1_arishant"));

    public static final HorseCoat FOAL_DARK_BROWN_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.DARK_BROWN)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/dark_brown/dark_brown_2_arishant.png"))
                    .build(ModRef.res("foal_dark_brown_2_arishant"));

    /**
     * Key 70005.
     */
    public static final HorseCoat FOAL_GRAY_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/gray/gray_0_arishant.png"))
                    .build(ModRef.res("foal_gray_0_arishant"));

    public static final HorseCoat FOAL_GRAY_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/gray/gray_1_arishant.png"))
                    .build(ModRef.res("foal_gray_1_arishant"));

    public static final HorseCoat FOAL_GRAY_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.GRAY)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/gray/gray_2_arishant.png"))
                    .build(ModRef.res("foal_gray_2_arishant"));

    /**
     * Key 70006, the highest key in the table, so every id above it returns null.
     */
    public static final HorseCoat FOAL_WHITE_0 =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/white/white_0_arishant.png"))
                    .build(ModRef.res("foal_white_0_arishant"));

    public static final HorseCoat FOAL_WHITE_1 =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/white/white_1_arishant.png"))
                    .build(ModRef.res("foal_white_1_arishant"));

    public static final HorseCoat FOAL_WHITE_2 =
            HorseCoat.builder()
                    .baseColors(HorseColor.WHITE)
                    .model("legacy", ModRef.res("textures/entity/horse/coats/foal/white/white_2_arishant.png"))
                    .build(ModRef.res("foal_white_2_arishant"));

    /**
     * Boxes id to Integer and reads the map, so an id that was never put returns null instead of
     * throwing. This covers negative ids, 108, 111 to 17350 and anything above 70006, and callers
     * must handle that null. For example, getLegacy(9) returns PALOMINO and getLegacy(70007)
     * returns null. From another class this method can run only after class initialization, so the
     * static block has filled the map by then.
     */
    public static HorseCoat getLegacy(int id) {
        // HashMap.get also returns null for a key stored with a null value. Each put below passes
        // a field that is already assigned before the block runs, so here null means only that the
        // key is absent.
        return LEGACY_COATS.get(id);
    }

    static {
        // This block sits after every field it reads because static initializers run top to
        // bottom. Placed earlier, its simple-name reads would be rejected as forward references,
        // and class-qualified reads would store null. LEGACY_COATS is declared above the coats for
        // the same reason. Each key is put once. HashMap.put replaces an existing value, so a
        // second line reusing a key would silently drop the first coat.
        LEGACY_COATS.put(0, SALAMARTY_ARISHANT_CYTRIS);
        LEGACY_COATS.put(1, WHITE);
        LEGACY_COATS.put(2, GRAY);
        LEGACY_COATS.put(3, BLACK);
        LEGACY_COATS.put(4, CHESTNUT);
        LEGACY_COATS.put(5, BROWN);
        LEGACY_COATS.put(6, ROAN);
        LEGACY_COATS.put(7, BUCKSKIN);
        LEGACY_COATS.put(8, PAINT);
        LEGACY_COATS.put(9, PALOMINO);
        LEGACY_COATS.put(10, NOBUCKLE);
        LEGACY_COATS.put(11, WILDANDFREE);
        LEGACY_COATS.put(12, TALLDARKHANDSOME);
        LEGACY_COATS.put(13, SWEETBOI);
        LEGACY_COATS.put(14, APPY);
        LEGACY_COATS.put(15, GOLDEN);
        LEGACY_COATS.put(16, LEOPARD);
        // Keys 17 and 18 register coats that call neither flag, even though both sit inside the
        // numbered run 1 to 18.
        LEGACY_COATS.put(17, GALAXY);
        LEGACY_COATS.put(18, RAINBOW);
        LEGACY_COATS.put(19, MAN_O_WAR);
        LEGACY_COATS.put(20, SECRETARIAT);
        LEGACY_COATS.put(21, SERGEANT_RECKLESS);
        LEGACY_COATS.put(22, VALEGRO);
        LEGACY_COATS.put(23, DOLLAR_JOHN_WAYNE);
        LEGACY_COATS.put(24, TRIGGER_ROY_ROGERS);
        LEGACY_COATS.put(25, MR_ED);
        LEGACY_COATS.put(26, JOERGEN_PEWDIEPIE);
        LEGACY_COATS.put(27, SHWOOMPL_MARKIPLIER);
        LEGACY_COATS.put(28, FINBAR_FOALEY_JACKSEPTICEYE);
        LEGACY_COATS.put(29, JOEY_THIS_ESME);
        LEGACY_COATS.put(30, GOOSEBERRY_JUSTPEACHY);
        // Keys 31 to 44 register the run of coats that call no flags.
        LEGACY_COATS.put(31, EPONA_ZELDA);
        LEGACY_COATS.put(32, ROACH_WITCHER);
        LEGACY_COATS.put(33, AGRO_SOC);
        LEGACY_COATS.put(34, SHADOWMERE_OBLIVION);
        LEGACY_COATS.put(35, RAPIDASH_POKEMON);
        LEGACY_COATS.put(36, SWIFT_WIND_SHE_RA);
        LEGACY_COATS.put(37, BOB_FREE_REIN);
        LEGACY_COATS.put(38, FARCAH_ZORSE_TAN_HAUKET);
        LEGACY_COATS.put(39, SARINE_ZORSE_PAINT_HAUKET);
        LEGACY_COATS.put(40, CALIHOPE_ZORSE_DARK_HAUKET);
        LEGACY_COATS.put(41, COURIER_CALICO_HAUKET);
        LEGACY_COATS.put(42, GUARDIAN_BAY_GRAY_HAUKET);
        LEGACY_COATS.put(43, ROYAL_BRINDLE_HAUKET);
        LEGACY_COATS.put(44, RIPTIDE_PEACOCK_HAUKET);
        LEGACY_COATS.put(45, ARIALS_MALLI);
        LEGACY_COATS.put(46, EL_CAZADOR_MALLI);
        LEGACY_COATS.put(47, POLARIS_MALLI);
        LEGACY_COATS.put(48, DUSTAR_MALLI);
        LEGACY_COATS.put(49, CALIHAN_MALLI);
        LEGACY_COATS.put(50, VULCAN_ARISHANT);
        LEGACY_COATS.put(51, AVALANCHE_ARISHANT);
        LEGACY_COATS.put(52, ORION_ARISHANT);
        LEGACY_COATS.put(53, PARIS_ARISHANT);
        LEGACY_COATS.put(54, ROSITA_ARISHANT);
        LEGACY_COATS.put(55, IBIS_ARISHANT);
        LEGACY_COATS.put(56, MONTY_ARISHANT);
        LEGACY_COATS.put(57, HELIOS_ARISHANT);
        LEGACY_COATS.put(58, TYRA_CYTRIS);
        LEGACY_COATS.put(59, PHAROAH_ARISHANT);
        LEGACY_COATS.put(60, POPPY_ARISHANT);
        LEGACY_COATS.put(61, PARAMOUNT_CYTRIS);
        LEGACY_COATS.put(62, SYRACUSE_ARISHANT);
        LEGACY_COATS.put(63, ABYSS_ARISHANT);
        LEGACY_COATS.put(64, DOMINO_ARISHANT);
        LEGACY_COATS.put(65, DAHLIA_ARISHANT);
        LEGACY_COATS.put(66, HIBISCUS_ARISHANT);
        LEGACY_COATS.put(67, TITUS_ARISHANT);
        LEGACY_COATS.put(68, ROMEO_ARISHANT);
        LEGACY_COATS.put(69, PRIMROSE_ARISHANT);
        LEGACY_COATS.put(70, LUNAR_ARISHANT);
        LEGACY_COATS.put(71, NERO_STARDUST);
        LEGACY_COATS.put(72, FORTUNE_STARDUST);
        LEGACY_COATS.put(73, MASQUERADE_ARISHANT);
        LEGACY_COATS.put(74, MIKA_STARDUST);
        LEGACY_COATS.put(75, PANAMA_MALLI);
        LEGACY_COATS.put(76, ASTERIA_ARISHANT);
        LEGACY_COATS.put(77, FREYJA_ARISHANT);
        LEGACY_COATS.put(78, SYMPHONY_ARISHANT);
        LEGACY_COATS.put(79, SONATA_ARISHANT);
        LEGACY_COATS.put(80, HEARTBREAKER_ARISHANT);
        LEGACY_COATS.put(81, FREIGHTER_MALLI);
        LEGACY_COATS.put(82, DELTA_MALLI);
        LEGACY_COATS.put(83, BIRDIE_ARISHANT);
        LEGACY_COATS.put(84, CARNELIAN_ARISHANT);
        LEGACY_COATS.put(85, CHAMPION_ARISHANT);
        LEGACY_COATS.put(86, APHRODITE_ARISHANT);
        LEGACY_COATS.put(87, INFERNO_ARISHANT);
        LEGACY_COATS.put(88, MYSTIC_ARISHANT);
        LEGACY_COATS.put(89, MARZAPA_ARISHANT);
        LEGACY_COATS.put(90, BANDIT_ARISHANT);
        LEGACY_COATS.put(91, CAROUSEL_ARISHANT);
        LEGACY_COATS.put(92, ANTIQUE_ARISHANT);
        LEGACY_COATS.put(93, WREN_ARISHANT);
        LEGACY_COATS.put(94, CITRINE_ARISHANT);
        LEGACY_COATS.put(95, HURRICANE_ARISHANT);
        LEGACY_COATS.put(96, PHANTOM_ARISHANT);
        LEGACY_COATS.put(97, RUMBLE_ARISHANT);
        LEGACY_COATS.put(98, MAPLE_ARISHANT);
        LEGACY_COATS.put(99, RIVERA_ARISHANT);
        // Keys 100 to 110 are listed one by one. Because the keys are explicit numbers and not
        // list positions, inserting or removing a line does not shift any other key.
        LEGACY_COATS.put(100, US_MARSHALL);
        LEGACY_COATS.put(101, FRANK_STEVECV);
        LEGACY_COATS.put(102, TOOTHBRUSH_BOATY);
        LEGACY_COATS.put(103, KODIAK_DELPHI);
        LEGACY_COATS.put(104, ANNIE_LACE);
        LEGACY_COATS.put(105, LADY_GUINEVERE_ARISHANT);
        LEGACY_COATS.put(106, RIPPLE_BROOKE);
        LEGACY_COATS.put(107, MIA_ERIC);
        // Key 108 is skipped. Adding a coat under 108 would not move 109 or 110.
        LEGACY_COATS.put(109, KHAREMA_CYTRIS);
        LEGACY_COATS.put(110, ANGEL_RILEY);
        // Two single keys far outside the 0 to 110 run. Only these exact values resolve, so for
        // example 17350 and 62119 both return null.
        LEGACY_COATS.put(17351, LADY_JENNY);
        LEGACY_COATS.put(62118, LUCY_HANNAH);

        // Foal keys start at 70000 and rise by one per color, following the order of the foal
        // constants above. Only the _0 variant of each color is reachable, so getLegacy never
        // returns a _1 or _2 foal, FOAL_BLACK or PEGASUS_ARISHANT.
        LEGACY_COATS.put(70000, FOAL_BLACK_0);
        LEGACY_COATS.put(70001, FOAL_BROWN_0);
        LEGACY_COATS.put(70002, FOAL_CHESTNUT_0);
        LEGACY_COATS.put(70003, FOAL_CREAMY_0);
        LEGACY_COATS.put(70004, FOAL_DARK_BROWN_0);
        LEGACY_COATS.put(70005, FOAL_GRAY_0);
        // Last put, for the white foal at 70006. After this the map holds keys 0 to 107, 109, 110,
        // 17351, 62118 and 70000 to 70006, and nothing in this class writes to it again.
        LEGACY_COATS.put(70006, FOAL_WHITE_0);
    }
}
