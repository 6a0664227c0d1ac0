/*
 * Empty class with no fields, methods or behaviour.
 */
package com.syveza.swem.menu;

public class OldCantazariteAnvilContainer {}
