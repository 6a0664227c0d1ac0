// Stand-in for Minecraft's GameProfile.
package com.mojang.authlib;

public class GameProfile {}
