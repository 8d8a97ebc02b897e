/*
 * Groups the values of one exam as public fields with no methods: govId and examinerId as ints,
 * and the rest, including scores, counts and times, as strings.
 */
package com.brarevex.ge.model.bean;

public class AddExamBean {
    public int    govId       ;
    public String examType    ;
    public String industry    ;
    public String industrySub ;
    public String enterNo     ;
    public String enterName   ;
    public String examiner  ;
    public int    examinerId  ;
    public String officerPhone;
    public String officer     ;
    public String totalScore  ;
    public String ksTime      ;
    public String totalCount  ;//试题总数
    public String eachScore   ;//判断题1题的分数 选择题1题的分数
    public String quesCount   ;
    public String passScore   ;//及格分数
}
