/*
 * One ranking row. score and credits are doubles, so fractional values survive parsing, while
 * totalTime is an int whose unit this class does not fix.
 */
package com.evberio.clm.bean.me;

/**
 * 排行项
 */
public class RankingBean {
    private String name;
    private int ranking;
    private double score;
    private double credits;
    private int totalTime;

    public String getName() {
        return name;
    }

    public int getRanking() {
        return ranking;
    }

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
