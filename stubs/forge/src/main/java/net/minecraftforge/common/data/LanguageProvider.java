// Stand-in for Forge's LanguageProvider.
package net.minecraftforge.common.data;

public class LanguageProvider {}
