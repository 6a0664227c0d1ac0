// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

public class AttachmentType<T> {}
