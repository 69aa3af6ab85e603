// Stand-in for the host (Fabric Loader): ClientModInitializer, written from the mod's own calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
