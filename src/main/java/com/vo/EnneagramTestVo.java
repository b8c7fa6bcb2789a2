package com.vo;

import com.activity.EnneagramTestActivity;

/**
 * One row of the test list: a question (qIndex 1..50) or an ad (-1) or submit (-2) row, with the
 * answer the user has given.
 */
public class EnneagramTestVo {

    private String testSentence;
    private EnneagramTestActivity.CheckList checkList;
    private EnneagramTestActivity.ViewType viewType;
    private int qIndex;

    public EnneagramTestVo(String testSentence, EnneagramTestActivity.CheckList checkList, EnneagramTestActivity.ViewType viewType, int qIndex) {
        this.testSentence = testSentence;
        this.checkList = checkList;
        this.viewType = viewType;
        this.qIndex = qIndex;
    }

    public String getTestSentence() {
        return this.testSentence;
    }

    public EnneagramTestActivity.CheckList getCheckList() {
        return this.checkList;
    }

    public void setCheckList(EnneagramTestActivity.CheckList checkList) {
        this.checkList = checkList;
    }

    public EnneagramTestActivity.ViewType getViewType() {
        return this.viewType;
    }

    public int getQIndex() {
        return this.qIndex;
    }
}
