// Stand-in for the 3D library's mesh builder: records vertices, no GPU buffers.
package scene;

import java.util.ArrayList;
import java.util.List;

public class MeshBuilder {
    private final List<float[]> vertices = new ArrayList<>();

    /** Stores x, y, z, u, v, nx, ny, nz, r, g, b, a and returns the vertex's index. */
    public short addVertex(float x, float y, float z, float u, float v,
            float nx, float ny, float nz, short r, short g, short b, short a) {
        vertices.add(new float[] {x, y, z, u, v, nx, ny, nz, r, g, b, a});
        return (short) (vertices.size() - 1);
    }

    public int vertexCount() {
        return vertices.size();
    }

    /** The 12 values passed to addVertex for vertex i. */
    public float[] vertex(int i) {
        return vertices.get(i);
    }
}
