// Stand-in: Minecraft's options.
package net.minecraft.client;

import java.util.*;

public class Options {
    /**
     * Minecraft holds an array here.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }
    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
}
