// Stand-in for Forge's OnlyIn.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {}
