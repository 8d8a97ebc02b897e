/*
 * Summarises a list of RiskContentBean rows once, in the constructor; the counts are not
 * recomputed if beans changes later.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class RiskBean {
    public String classify;
    public int xjNum;
    public int dangerNum = 0;
    public int goodCount;
    public int badCount;
    public List<RiskContentBean> beans;

    public RiskBean(String classify, List<RiskContentBean> beans){
        this.classify = classify;
        this.beans = beans;
        // Example: rows A(checkNumber 5, likenum 2, booing 1, hiddenNumber 3), null,
        // B(hiddenNumber 4) give xjNum 5, goodCount 2, badCount 1 and dangerNum 7. A null or empty
        // list leaves all four at 0.
        if(beans != null && beans.size() > 0) {
            RiskContentBean data = beans.get(0);
            if(data != null){
                xjNum = data.checkNumber;
                goodCount = data.likenum;
                badCount = data.booing;
            }
            for(RiskContentBean content : beans){
                if(content != null){
                    dangerNum += content.hiddenNumber;
                }
            }
        }
    }
}
