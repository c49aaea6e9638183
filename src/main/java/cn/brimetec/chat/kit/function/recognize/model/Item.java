package cn.brimetec.chat.kit.function.recognize.model;

import java.util.List;

/**
 * Result of a text correction: the corrected text, its score and the corrected fragments.
 */
public class Item {
    private String correct_query;
    private double score;
    /**
     * The fragments of correct_query that were corrected, with positions as in Vec_fragment.
     */
    private List<Vec_fragment> vec_fragment;

    public String getCorrect_query() {
        return correct_query;
    }

    public double getScore() {
        return score;
    }

    public List<Vec_fragment> getVec_fragment() {
        return vec_fragment;
    }
}
