/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.syveza.swem.protocol;

public class ServerPacketHandler {
}
