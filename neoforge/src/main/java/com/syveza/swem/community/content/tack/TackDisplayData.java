/*
 * Display name, credits and inspiration; RawTackData fills blanks with empty strings.
 */
package com.syveza.swem.community.content.tack;

public record TackDisplayData(String displayName, String credits, String inspiration) {
}
