/*
 * Response holder for shipment tracking. The payload is kept as text, and the nested types
 * describe its decoded form: a list of traces, each with an accept time and an accept station.
 */
package com.welleren.shopping.Bean;

import java.util.List;

/**
 * result 是一段 json 字符串，LogisticsActivity 再把它解析成 ResultBean
 */
public class WLInfo {

    private int code;
    private String description;
    /**
     * Plain text; this class never converts it into the nested ResultBean.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; each Trace is one tracking step, kept in the order given.
         */
        private List<Trace> traces;

        public List<Trace> getTraces() {
            return traces;
        }

        public void setTraces(List<Trace> traces) {
            this.traces = traces;
        }

        /**
         * A single tracking step. Both fields stay as raw strings.
         */
        public static class Trace {

            private String acceptTime;
            private String acceptStation;

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }
        }
    }
}
