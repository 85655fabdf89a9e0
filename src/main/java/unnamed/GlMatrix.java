/*
 * Copies the first 16 floats of a transform; a shorter source makes arraycopy throw.
 */
package unnamed;

public class GlMatrix {
    public float[] matrix;

    public GlMatrix(float[] transformMatrix) {
        matrix = new float[16];
        System.arraycopy(transformMatrix, 0, matrix, 0, 16);
    }
}
