/*
 * Provides the initMap hook that common setup calls only when the placeableitems mod is loaded.
 */
package com.syveza.swem.integration.placeableitems;

public class PlaceableItemsInit {

    public static void initMap() {
    }
}
