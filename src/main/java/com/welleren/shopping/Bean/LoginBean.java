/*
 * Models the login response: result holds an int userId and a nested UserBean with grade,
 * nickName, headUrl, iphone, parentId and payPassword. App.getLoginBean rebuilds it from stored
 * JSON with Gson, which matches fields by name. Renaming a field here makes that value read back
 * as 0 or null.
 */
package com.welleren.shopping.Bean;

public class LoginBean {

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

        /**
         * userId sits on ResultBean, outside UserBean, so a UserBean obtained through GetUserBean
         * carries no user id.
         */
        private int userId;
        private UserBean user;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * GetUserBean 的 result 也是这个类(MineFragment 里 setUser)
         */
        public static class UserBean {

            /**
             * gradeId and gradeName use the same names as in Agent.ResultBean, but no code here
             * links the two types.
             */
            private int gradeId;
            private String gradeName;
            private String nickName;
            /**
             * headUrl is stored as a plain String with no format check.
             */
            private String headUrl;
            private String iphone;
            /**
             * parentId defaults to 0 when the key is absent, so 0 cannot be told apart from a
             * missing value.
             */
            private int parentId;
            private String payPassword;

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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getIphone() {
                return iphone;
            }

            public void setIphone(String iphone) {
                this.iphone = iphone;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }
        }
    }
}
