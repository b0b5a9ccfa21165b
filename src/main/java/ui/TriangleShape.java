/*
 * Builds one flat triangle through Shape's MeshBuilder. The apex is at the origin, and the two
 * base corners are at ±width/2 and -height, all at z = -depth/2. Every vertex gets the same color,
 * white when none is given. The three returned vertex handles then form one face.
 */
package ui;

import model.Color;
import scene.MeshBuilder;
import scene.Shape;

public class TriangleShape extends Shape
{
    private float width;
    private float height;
    private float depth;

    private Color color;

    public TriangleShape(float width, float height, float depth, Color color, Boolean hasTextures, Boolean hasColor,Boolean hasNormals)
    {
        super(6, 2, hasTextures, hasColor, hasNormals);

        this.width = width;
        this.height = height;
        this.depth = depth;

        if(color == null)
        {
            this.color = new Color(255, 255, 255, 255);
        }
        else
        {
            this.color = color;
        }


        buildGeometry();
    }


    private void buildGeometry()
    {
        float width2 = this.width / 2.0f;
        // Unlike width2 and depth2 this is the full height, so the base sits a whole height below
        // the apex.
        float height2 = this.height;
        float depth2 = this.depth / 2.0f;

        MeshBuilder mb = meshBuilder();

        // The first vertex goes through mb and the other two through fresh meshBuilder() calls;
        // all three handles are passed together to faces().add.
        short p0 = mb.addVertex(0.0f, 0.0f, -depth2,				0.0f, 0.0f, 0.0f,  0.0f, 1.0f,  color.r, color.g, color.b, color.a); // FRONT TOP

        short p1 = meshBuilder().addVertex(-width2, -height2, -depth2,		0.0f, 1.0f, 0.0f,  0.0f, 1.0f,  color.r, color.g, color.b, color.a); // FRONT BOTTOM LEFT
        short p2 = meshBuilder().addVertex(width2, -height2, -depth2, 		1.0f, 1.0f, 0.0f,  0.0f, 1.0f,  color.r, color.g, color.b, color.a); // FRONT BOTTOM RIGHT
        faces().add(p0, p1, p2);
    }
}
