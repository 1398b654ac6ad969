// Stand-in for Mojang's matrix stack; the stand-in renderer draws no geometry.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
