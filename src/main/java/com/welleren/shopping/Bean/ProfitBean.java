/*
 * Holds a list of records: a code and description around a ResultBean whose content list carries
 * one ContentBean per record. Each record stores a creation time, two double amounts (goodValue
 * and fundProfit), a gradeId, a branch name, a count and a remark, all kept exactly as set with no
 * calculation or check. None of these classes implements Serializable.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class ProfitBean {

    private int code;
    private String description;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String createTime;
            /**
             * Both amounts are doubles, so sums over many records build up binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double goodValue;
            private double fundProfit;
            private int gradeId;
            private String branchName;
            /**
             * An int count that reads 0 both when it was never sent and when it really is zero.
             */
            private int num;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getGoodValue() {
                return goodValue;
            }

            public void setGoodValue(double goodValue) {
                this.goodValue = goodValue;
            }

            public double getFundProfit() {
                return fundProfit;
            }

            public void setFundProfit(double fundProfit) {
                this.fundProfit = fundProfit;
            }

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
