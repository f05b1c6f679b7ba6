// Stands in for emoji2's TypefaceEmojiRasterizer: item index of the repository's metadata list.
package i1;

import app.project.ProjectRepository;

public final class v_2 {
    public final ProjectRepository repo;
    public final int index;

    public v_2(ProjectRepository repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata item (field 4 is its id, field 16 its codepoints). */
    public j1.c_2 c() {
        return ((j1.b_2) repo.source).item(index);
    }

    /** getCodepointsLength. */
    public int b() {
        j1.c_2 item = c();
        int offset = item.a(16);
        return offset != 0 ? item.vectorLength(offset) : 0;
    }

    /** getCodepointAt. */
    public int codepointAt(int i) {
        j1.c_2 item = c();
        int offset = item.a(16);
        return offset != 0 ? item.b.getInt(item.vector(offset) + i * 4) : 0;
    }
}
