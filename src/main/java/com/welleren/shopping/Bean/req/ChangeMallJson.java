/*
 * Request item that ties a collect id to a quantity and a user id; all three are plain ints.
 */
package com.welleren.shopping.Bean.req;

public class ChangeMallJson {

    private int collectId;
    private int num;
    private int userId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
