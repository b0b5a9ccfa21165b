// Stand-in for the 3D library's colour: RGBA components 0-255.
package model;

public class Color {
    public short r;
    public short g;
    public short b;
    public short a;

    public Color(int r, int g, int b, int a) {
        this.r = (short) r;
        this.g = (short) g;
        this.b = (short) b;
        this.a = (short) a;
    }
}
