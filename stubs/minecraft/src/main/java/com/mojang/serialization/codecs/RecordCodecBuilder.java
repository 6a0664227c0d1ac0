// Stand-in for Minecraft's RecordCodecBuilder.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder {}
