// Stand-in for Cubic Chunks' cube position (host code, not rebuilt).
package io.github.opencubicchunks.cubicchunks.api.util;

public class CubePos {
    private final int x, y, z;

    public CubePos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
}
