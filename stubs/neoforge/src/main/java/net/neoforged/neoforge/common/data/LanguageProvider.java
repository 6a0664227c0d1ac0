// Stand-in for NeoForge's LanguageProvider.
package net.neoforged.neoforge.common.data;

public class LanguageProvider {}
