// Stand-in for Fabric Loader's environment type (stubs/).
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
