// Stand-in for the 3D library's Shape: holds one mesh builder and one face list, draws nothing.
package scene;

public class Shape {
    private final MeshBuilder meshBuilder = new MeshBuilder();
    private final FaceList faces = new FaceList();

    /** The limits and flags are only for the real renderer's buffers; the stand-in ignores them. */
    public Shape(int maxVertices, int maxFaces, Boolean hasTextures, Boolean hasColor,
            Boolean hasNormals) {
    }

    public MeshBuilder meshBuilder() {
        return meshBuilder;
    }

    public FaceList faces() {
        return faces;
    }
}
