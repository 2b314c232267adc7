/*
 * Holds one question in two shapes: fixed answerA, answerB and answerC strings with rightAnswer,
 * and a list of AnswerInfo options that each carry their own right flag. Nothing here keeps the
 * two shapes in step, so an edit to one shape is not seen by code reading the other. id and status
 * are stored as plain integers.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

public class QuestionInfo {
    private int id;
    private int status;
    private String question = "";
    private String answerA = "";
    private String answerB = "";
    private String answerC = "";
    private String rightAnswer = "";
    /**
     * Starts empty, and setAnswers stores the given list itself, so later edits by the caller show
     * through getAnswers.
     */
    private ArrayList<AnswerInfo> answers = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public ArrayList<AnswerInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswerInfo> answers) {
        this.answers = answers;
    }

    /**
     * One option with content, an option label and isRithtFlag, which is an int rather than a
     * boolean. This class gives the flag's values no meaning.
     */
    public static class AnswerInfo {
        private String content = "";
        private String option = "";
        private int isRithtFlag;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public int getIsRithtFlag() {
            return isRithtFlag;
        }

        public void setIsRithtFlag(int isRithtFlag) {
            this.isRithtFlag = isRithtFlag;
        }
    }
}
