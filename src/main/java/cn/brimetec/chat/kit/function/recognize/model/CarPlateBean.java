/*
 * Holds the parsed plate reply; here words_result is a single object with one number, unlike the
 * list in the general-text result.
 */
package cn.brimetec.chat.kit.function.recognize.model;

/**
 * Plate recognition result.
 */
public class CarPlateBean {
    private Words_result words_result;

    public Words_result getWords_result() {
        return words_result;
    }

    public static class Words_result {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
