// Stand-in for Brigadier's Message: text shown for errors and suggestion tooltips.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
