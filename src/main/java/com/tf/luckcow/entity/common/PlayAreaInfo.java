/*
 * Holds one group with an integer id, a question string and its AreaInfo options in answers.
 * byIdAreaList finds a group's options by id within a list.
 */
package com.tf.luckcow.entity.common;

import java.util.ArrayList;

/**
 * 游玩区服：question 为渠道，answers 为区服
 */
public class PlayAreaInfo {
    private int id;
    private String question = "";
    private ArrayList<AreaInfo> answers = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<AreaInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AreaInfo> answers) {
        this.answers = answers;
    }

    /**
     * Each option keeps id, parentId and content. parentId is only stored, because byIdAreaList
     * matches on the outer group's id and never on parentId.
     */
    public static class AreaInfo {
        private int id;
        private int parentId;
        private String content = "";

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Ignores this instance's fields and scans the list in order, returning the first match. For
     * ids [1, 3, 3] and id 3 it returns the answers of the second entry, which is that entry's own
     * list and not a copy. If nothing matches it returns a new empty list, and a null list throws.
     */
    public ArrayList<AreaInfo> byIdAreaList(int id, ArrayList<PlayAreaInfo> list) {
        for (PlayAreaInfo info : list) {
            if (info.id == id) return info.answers;
        }
        return new ArrayList<>();
    }
}
