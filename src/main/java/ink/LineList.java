/*
 * Holds a list of TextBlock lines, kept by reference.
 */
package ink;

import java.util.ArrayList;

public final class LineList {
    public final ArrayList<TextBlock> lines;

    public LineList(ArrayList<TextBlock> lines, int i, int j) {
        this.lines = lines;
    }
}
