// Stand-in for Mojang's vertex sink: takes the names of the model parts drawn into it.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addParts(String parts);
}
