// Stand-in for Minecraft's tab-list entry (stubs/): its latency in ms.
package net.minecraft;

public record class_640(int latency) {
    public int method_2959() {
        return latency;
    }
}
