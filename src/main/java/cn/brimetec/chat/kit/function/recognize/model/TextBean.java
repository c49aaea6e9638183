package cn.brimetec.chat.kit.function.recognize.model;

import java.util.List;

/**
 * General text recognition result: one entry per recognized line.
 */
public class TextBean {
    /**
     * A list here, one entry per line, unlike CarPlateBean's single object.
     */
    private List<Words_result> words_result;

    public List<Words_result> getWords_result() {
        return words_result;
    }

    public static class Words_result {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
