// Stand-in for Forge's FakePlayerFactory.
package net.minecraftforge.common.util;

public class FakePlayerFactory {}
