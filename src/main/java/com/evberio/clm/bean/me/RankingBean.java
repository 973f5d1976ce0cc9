package com.evberio.clm.bean.me;

/**
 * 排行项
 */
public class RankingBean {
    private double score;
    private double credits;
    private int totalTime;

    public double getScore() {
        return score;
    }

    public double getCredits() {
        return credits;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
