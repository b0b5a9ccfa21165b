/*
 * Holds a named triangle mesh as flat float arrays: three floats per vertex position, plus
 * per-vertex normals. setIndices expands an indexed vertex pool into an unindexed triangle list
 * and fills normals with flat face normals from faceNormal. clone copies both arrays into a new
 * mesh.
 */
package mesh;

import model.Vector3;

public class NormalMesh {
    /**
     * The name of this mesh
     */
    private String name;

    private int[] indices;
    private float[] vertices;
    private float[] normals;

    /**
     * geoms is stored without copying; normals stay null until the other constructor or setIndices
     * sets them.
     */
    public NormalMesh(String name, float[] geoms) {
        this.name = name;
        vertices = geoms;
    }

    public NormalMesh(String name, float[] geoms, float[] norms) {
        this(name, geoms);
        normals = norms;
    }

    public void setIndices(int[] indices){
        this.indices = indices;
        // The current vertices are read as the indexed pool (index n reads floats 3n to 3n+2), so
        // a second call would index into the list the first call already expanded.
        float[] vertices0 = vertices;
        vertices= new float[indices.length*3];
        int vertice = 0;
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i] * 3;
            vertices[vertice++] = vertices0[index++];
            vertices[vertice++] = vertices0[index++];
            vertices[vertice++] = vertices0[index++];
        }

        normals = new float[vertices.length];
        int normal = 0;
        // Steps one triangle, nine floats, at a time. indices.length must be a multiple of three
        // or vertices[i + 8] runs past the end.
        for (int i = 0; i < vertices.length; i += 9) {
            Vector3 firstVertex = new Vector3(vertices[i + 0], vertices[i + 1], vertices[i + 2]);
            Vector3 secondVertex = new Vector3(vertices[i + 3], vertices[i + 4], vertices[i + 5]);
            Vector3 thirdVertex = new Vector3(vertices[i + 6], vertices[i + 7], vertices[i + 8]);
            Vector3 faceNormal = faceNormal(firstVertex, secondVertex, thirdVertex);
            normals[normal++] = faceNormal.x;
            normals[normal++] = faceNormal.y;
            normals[normal++] = faceNormal.z;
            normals[normal++] = faceNormal.x;
            normals[normal++] = faceNormal.y;
            normals[normal++] = faceNormal.z;
            normals[normal++] = faceNormal.x;
            normals[normal++] = faceNormal.y;
            normals[normal++] = faceNormal.z;
        }

    }

    public Vector3 faceNormal(Vector3 vertex1, Vector3 vertex2, Vector3 vertex3) {
        // Normalized cross product of the two edges from vertex1. For example, (0,0,0), (1,0,0),
        // (0,1,0) gives (0,0,1). Collinear vertices make l zero and the components NaN.
        Vector3 p1 = Vector3.subtract(vertex2, vertex1);
        Vector3 p2 = Vector3.subtract(vertex3, vertex1);
        Vector3 faceNormal = new Vector3();
        faceNormal.x = (p1.y * p2.z) - (p2.y * p1.z);
        faceNormal.y = -((p1.x * p2.z) - (p2.x * p1.z));
        faceNormal.z = (p1.x * p2.y) - (p2.x * p1.y);
        double l = (Math.sqrt((faceNormal.x * faceNormal.x) + (faceNormal.y * faceNormal.y) + (faceNormal.z * faceNormal.z)));
        faceNormal.x /= l;
        faceNormal.y /= l;
        faceNormal.z /= l;
        return faceNormal;
    }

    public NormalMesh clone() {
        // normals must already be set or normals.clone() throws; indices are not carried over.
        return new NormalMesh(name, vertices.clone(), normals.clone());
    }

}
