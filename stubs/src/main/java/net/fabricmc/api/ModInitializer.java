// Stand-in for the host (Fabric Loader): ModInitializer, written from the mod's own calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
