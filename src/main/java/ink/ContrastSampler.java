/*
 * Holds a row-major grid of sampled pixels with their bitmap coordinates, the background colour
 * and a distance threshold, as built by ColorUtils.sampleGrid. findContrastPoints turns the grid
 * into ink points, and gaussianWeights then weights such points by their distance from the grid's
 * centre. pixels, xs and ys must all have columns × rows entries; the arrays are kept as passed.
 */
package ink;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ContrastSampler {
    public final int background;
    public final int columns;
    public final int gridStep;
    public final float halfHeight;
    public final float halfWidth;
    public final int[] pixels;
    public final int rows;
    public final float threshold;
    public final int[] xs;
    public final int[] ys;

    public ContrastSampler(int gridStep, float halfWidth, float halfHeight, int[] pixels, int[] xs, int[] ys, int columns, int rows, int background, float threshold) {
        this.gridStep = gridStep;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        this.pixels = pixels;
        this.xs = xs;
        this.ys = ys;
        this.columns = columns;
        this.rows = rows;
        this.background = background;
        this.threshold = threshold;
    }

    /** Samples that differ from the background and have a sharp edge against a neighbour. */
    public final ArrayList<InkPoint> findContrastPoints() {
        // A sample becomes an ink point only if it is farther than threshold from the background
        // and also has a sharp edge against at least one of its 12 neighbours.
        ArrayList arrayList = new ArrayList();
        int[] pixels = this.pixels;
        int length = pixels.length;
        for (int index = 0; index < length; index++) {
            int pixel = pixels[index];
            int background = this.background;
            int dr = ((pixel >> 16) & 255) - ((background >> 16) & 255);
            int dg = ((pixel >> 8) & 255) - ((background >> 8) & 255);
            int db = (pixel & 255) - (background & 255);
            // A distance exactly equal to threshold counts as background.
            if (!(((float) Math.sqrt((float) ((db * db) + (dg * dg) + (dr * dr)))) <= this.threshold)) {
                int columns = this.columns;
                // Grid row and column are recovered from the row-major index.
                int row = index / columns;
                int column = index % columns;
                int center = pixels[index];
                int[][] offsets = ColorUtils.neighborOffsets;
                int maxDiff = 0;
                for (int k = 0; k < 12; k++) {
                    int[] offset = offsets[k];
                    int neighborRow = offset[1] + row;
                    int neighborColumn = offset[0] + column;
                    // Out-of-grid neighbours are skipped, so edge samples are tested against fewer
                    // neighbours.
                    if (neighborRow >= 0 && neighborRow < this.rows && neighborColumn >= 0 && neighborColumn < columns) {
                        int neighbor = pixels[(neighborRow * columns) + neighborColumn];
                        // The edge strength is the largest single-channel gap, so centre (200, 10,
                        // 10) against neighbour (180, 60, 10) gives 50.
                        int diff = Math.max(Math.abs(((center >> 16) & 255) - ((neighbor >> 16) & 255)),
                                Math.max(Math.abs(((center >> 8) & 255) - ((neighbor >> 8) & 255)),
                                Math.abs((center & 255) - (neighbor & 255))));
                        if (diff > maxDiff) {
                            maxDiff = diff;
                        }
                    }
                }
                // 34 is in 0..255 channel units; grid neighbours are one to two gridStep apart in
                // the bitmap, not adjacent pixels.
                if (maxDiff >= 34) {
                    // Points carry bitmap coordinates from xs and ys, not grid indexes.
                    arrayList.add(new InkPoint(this.xs[index], this.ys[index]));
                }
            }
        }
        return arrayList;
    }

    /**
     * The centre is the midpoint of the first and last sample, which are the grid's opposite
     * corners, and each weight is exp(-d²/(2σ²)). With sigma 10, a point 10 px from the centre
     * gets exp(-0.5), about 0.607. Weights line up index by index with inkPoints, and an empty
     * grid throws NoSuchElementException.
     */
    public final float[] gaussianWeights(List<InkPoint> inkPoints, float sigma) {
        int[] xs = this.xs;
        if (xs.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        int firstX = xs[0];
        if (xs.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        float centerX = (xs[xs.length - 1] + firstX) / 2.0f;
        int[] ys = this.ys;
        if (ys.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        int firstY = ys[0];
        if (ys.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        float centerY = (ys[ys.length - 1] + firstY) / 2.0f;
        int size = inkPoints.size();
        float[] weights = new float[size];
        for (int i = 0; i < size; i++) {
            float f = inkPoints.get(i).x - centerX;
            float f2 = inkPoints.get(i).y - centerY;
            weights[i] = (float) Math.exp(-(((f2 * f2) + (f * f)) / ((2.0f * sigma) * sigma)));
        }
        return weights;
    }
}
