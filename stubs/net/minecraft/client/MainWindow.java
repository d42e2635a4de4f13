// Stand-in for Minecraft's game window (sizes only).
package net.minecraft.client;

public final class MainWindow {
    private final int width;
    private final int height;
    private final double guiScaleFactor;

    /**
     * Width, height and GUI scale are fixed here, while the real window changes them when it is
     * resized.
     */
    public MainWindow(int width, int height, double guiScaleFactor) {
        this.width = width;
        this.height = height;
        this.guiScaleFactor = guiScaleFactor;
    }

    public int func_198107_o() {
        return (int) Math.ceil(width / guiScaleFactor);
    }

    public int func_198087_p() {
        return (int) Math.ceil(height / guiScaleFactor);
    }
}
