// Stand-in: Minecraft's horizontal directions.
package net.minecraft.core;

public enum Direction {
    NORTH(0, -1, 180), SOUTH(0, 1, 0), WEST(-1, 0, 90), EAST(1, 0, 270);

    private int stepX, stepZ;
    private float yRot;

    Direction(int stepX, int stepZ, float yRot) {
        this.stepX = stepX;
        this.stepZ = stepZ;
        this.yRot = yRot;
    }

    public int getStepX() { return stepX; }
    /**
     * Always 0 here, since Minecraft's UP and DOWN are absent.
     */
    public int getStepY() { return 0; }
    public int getStepZ() { return stepZ; }
    public float toYRot() { return yRot; }
}
