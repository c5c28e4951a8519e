// Stand-in for Fabric Loader's client entrypoint type (stubs/): only what this mod uses.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
