// Stand-in for GeckoLib's GeoBone: a named bone with its pose, visibility, child bones and cubes.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();
    private boolean hidden;
    private float pivotX, pivotY, pivotZ, posX, posY, posZ, rotX, rotY, rotZ;

    public GeoBone(GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() { return name; }
    public GeoBone getParent() { return parent; }
    public List<GeoBone> getChildBones() { return children; }
    public List<GeoCube> getCubes() { return cubes; }

    public boolean isHidden() { return hidden; }
    /**
     * This stub sets only this bone's own flag; GeckoLib's own setHidden also marks the bone's
     * children as hidden.
     */
    public void setHidden(boolean hidden) { this.hidden = hidden; }

    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }
    public void updatePivot(float x, float y, float z) { pivotX = x; pivotY = y; pivotZ = z; }
    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public float getPosZ() { return posZ; }
    public void updatePosition(float x, float y, float z) { posX = x; posY = y; posZ = z; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public void updateRotation(float x, float y, float z) { rotX = x; rotY = y; rotZ = z; }
}
