// Stand-in for Fabric Loader (stubs/): the config folder is <game folder>/config, the game folder
// being the system property standin.gameDir that the stand-in client sets.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("standin.gameDir", ".")).resolve("config");
    }
}
