/*
 * Declares an empty class with no fields, methods or logic of its own.
 */
package com.syveza.swem.protocol.game.jumps;

public class ServerboundJumpsActionPacket {
}
