// Stand-in for the 3D library's face list: records triangles as vertex index triples.
package scene;

import java.util.ArrayList;
import java.util.List;

public class FaceList {
    private final List<short[]> faces = new ArrayList<>();

    public void add(short a, short b, short c) {
        faces.add(new short[] {a, b, c});
    }

    public int size() {
        return faces.size();
    }

    /** The three vertex indices of face i. */
    public short[] get(int i) {
        return faces.get(i);
    }
}
