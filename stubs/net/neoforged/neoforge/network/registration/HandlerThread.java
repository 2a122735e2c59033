// Stand-in: NeoForge's payload handler threads.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread { MAIN }
