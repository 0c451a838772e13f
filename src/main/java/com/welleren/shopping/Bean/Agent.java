/*
 * Models a response whose result is a list of grade entries. Each entry pairs an int gradeId and a
 * gradeName with an int num and a double promotePrice.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class Agent {

    private int code;
    private String description;
    /**
     * Null until set, so an Agent built without a result list makes getResult() return null.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int gradeId;
        private String gradeName;
        private int num;
        /**
         * promotePrice is a double, so adding several values can show binary rounding: 0.1 + 0.2
         * yields 0.30000000000000004. Round or format before display.
         */
        private double promotePrice;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(double promotePrice) {
            this.promotePrice = promotePrice;
        }
    }
}
