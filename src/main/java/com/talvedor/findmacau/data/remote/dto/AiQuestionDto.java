/*
 * Carries a single question-name string through plain accessors.
 */
package com.talvedor.findmacau.data.remote.dto;

public class AiQuestionDto {
    private String question_name;

    public String getQuestion_name() {
        return question_name;
    }

    public void setQuestion_name(String question_name) {
        this.question_name = question_name;
    }
}
