package cn.brimetec.chat.kit.function.recognize.model;

/**
 * One corrected fragment in the corrected text, with positions counted two per character:
 * begin_pos is twice its character offset, end_pos - begin_pos twice its length.
 */
public class Vec_fragment {
    /**
     * e.g. begin_pos 4 and end_pos 10: a fragment of 3 characters starting at character 2.
     */
    private int begin_pos;
    private int end_pos;

    public int getBegin_pos() {
        return begin_pos;
    }

    public int getEnd_pos() {
        return end_pos;
    }

    @Override
    public String toString() {
        return "Vec_fragment{begin_pos=" + begin_pos + ", end_pos=" + end_pos + "}";
    }
}
