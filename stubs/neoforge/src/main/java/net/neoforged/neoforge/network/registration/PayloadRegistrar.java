// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

public class PayloadRegistrar {}
