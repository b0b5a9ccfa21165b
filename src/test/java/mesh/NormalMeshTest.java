/*
 * Plain JUnit tests of NormalMesh. setIndices expands indexed triangles into flat per-vertex
 * arrays that repeat one face normal for every corner of a triangle. faceNormal gives the unit
 * cross-product direction, and clone copies both arrays instead of sharing them. The private
 * arrays are read through reflection.
 */
package mesh;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import model.Vector3;
import org.junit.Test;

public class NormalMeshTest {
    private static float[] field(NormalMesh m, String name) throws Exception {
        Field f = NormalMesh.class.getDeclaredField(name);
        f.setAccessible(true);
        return (float[]) f.get(m);
    }

    private static NormalMesh twoTriangles() {
        // Three vertices, the origin, (2,0,0) and (0,3,0), used by two triangles, the second with
        // reversed winding.
        NormalMesh m = new NormalMesh("m", new float[] {0, 0, 0, 2, 0, 0, 0, 3, 0});
        m.setIndices(new int[] {0, 1, 2, 0, 2, 1});
        return m;
    }

    @Test
    public void setIndicesExpandsVerticesAndNormalFlipsWithWinding() throws Exception {
        NormalMesh m = twoTriangles();
        // Triangle 0,1,2 has the cross product (2,0,0)x(0,3,0) = (0,0,6), so its normals are
        // (0,0,1); the reversed 0,2,1 gives (0,0,-1).
        assertArrayEquals(new float[] {0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 0, 0, 3, 0, 2, 0, 0}, field(m, "vertices"), 0f);
        assertArrayEquals(new float[] {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, -1, 0, 0, -1, 0, 0, -1}, field(m, "normals"), 1e-6f);
    }

    @Test
    public void faceNormalPointsAlongXAndY() {
        NormalMesh m = new NormalMesh("m", new float[0]);
        Vector3 o = new Vector3();
        // (b-a)x(c-a) is (4,0,0) here and (0,4,0) next, normalised to unit length.
        Vector3 x = m.faceNormal(o, new Vector3(0, 2, 0), new Vector3(0, 0, 2));
        Vector3 y = m.faceNormal(o, new Vector3(0, 0, 2), new Vector3(2, 0, 0));
        assertArrayEquals(new float[] {1, 0, 0, 0, 1, 0}, new float[] {x.x, x.y, x.z, y.x, y.y, y.z}, 1e-6f);
    }

    @Test
    public void cloneCopiesArrays() throws Exception {
        NormalMesh m = twoTriangles();
        NormalMesh c = m.clone();
        for (String name : new String[] {"vertices", "normals"}) {
            assertArrayEquals(field(m, name), field(c, name), 0f);
            assertNotSame(field(m, name), field(c, name));
        }
    }
}
