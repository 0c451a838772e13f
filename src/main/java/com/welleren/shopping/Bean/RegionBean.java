/*
 * Response holder for regions: an integer code and a description, plus a list of region entries,
 * each giving the region's id, name and level.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class RegionBean {

    private int code;
    private String description;
    /**
     * Null until set; each element is one region, in the order given to the setter.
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

    /**
     * One region entry. It is Serializable, so an entry can be placed in a Bundle or an Intent
     * extra.
     */
    public static class ResultBean implements Serializable {

        private int regionId;
        private String regionName;
        /**
         * The value is stored as given; nothing here checks its range.
         */
        private int regionLevel;

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getRegionLevel() {
            return regionLevel;
        }

        public void setRegionLevel(int regionLevel) {
            this.regionLevel = regionLevel;
        }
    }
}
