/*
 * Holds app-wide string keys and URL prefixes, plus stateless lookup helpers. Bank codes map to
 * mipmap drawable ids, in plain and background versions. Member level numbers map to a display
 * label and to the name of the price field for that level. Two HTML fragments wrap body content
 * into a mobile-sized page. Each helper's result depends only on its argument.
 */
package com.welleren.shopping;

public class Constants {

    public interface URL {
        //网络请求
        String baseUrl = "http://www.shop.example:8080";
        String baseH5Url = "http://www.shop.example/";
        /**
         * Ends in "videoId=", so an id string appended directly after it completes the link.
         */
        String VideoUrlShow = baseH5Url + "/meiyeSale/videoDetail.html?videoId=";
        /**
         * The attachment id is concatenated at the end; for example, id 42 gives
         * ".../showPic?attachId=42".
         */
        String imgUrlShow = baseUrl + "/meiye/attach/showPic?attachId=";
    }

    public static final String GOODCATEGORYID = "goodCategoryId";
    public static final String GOODSID = "GOODSID";

    public static final String SALES = "sales";
    public static final String PRICE = "price";
    public static final String LIKE = "like";

    /**
     * Unlike the final keys above, these event keys are not final, so code elsewhere can reassign
     * them at runtime.
     */
    public static String EVENT_UPLOAD = "event_upload";
    public static String EVENT_FAIL = "event_fail";
    public static String EVENT_SUCCESS = "event_success";
    public static String EVENT_ONLINE_PAY = "event_online_pay";
    public static String EVENT_Show = "Show";
    public static String MESSAGE = "message";
    //登录信息
    public static final String LOGIN_USER = "loginUser";
    //用户个人信息
    public static final String USER_INFO = "userInfo";
    //T认证
    public static final String PROVE_INFO = "proveInfo";


    //根据银行code获取对应的图片
    public static final int getBankImage(String code) {
        // Codes must match exactly and are case-sensitive. A null code throws
        // NullPointerException, because switching on a null String does so. An unknown code
        // returns 0, which is never a valid Android resource id, so callers have to check for it.
        switch (code) {
            case "ICBC":
                return R.mipmap.gongshang;
            case "ABC":
                return R.mipmap.nonghang;
            case "BC":
                return R.mipmap.zhonghang;
            case "CBC":
                return R.mipmap.jianhang;
            case "BOC":
                return R.mipmap.jiaohang;
            case "CITIC":
                return R.mipmap.zhongxin;
            case "CEB":
                return R.mipmap.guangda;
            case "HB":
                return R.mipmap.huaxia;
            case "CMBC":
                return R.mipmap.minsheng;
            case "GDB":
                return R.mipmap.guangfa;
            case "SPABANK":
                return R.mipmap.pingan;
            case "CMB":
                return R.mipmap.zhaoshang;
            case "CIB":
                return R.mipmap.xingye;
            case "SPDB":
                return R.mipmap.pufa;
            case "PSBC":
                return R.mipmap.youzheng;
            default:
                return 0;
        }
    }

    //根据银行code获取对应的图片（有背景）
    public static final int getBankBackground(String code) {
        // Uses the same code list as getBankImage but returns the background variants. When adding
        // a bank, update both switches so the two lookups stay aligned.
        switch (code) {
            case "ICBC":
                return R.mipmap.gongshang_bg;
            case "ABC":
                return R.mipmap.nonghang_bg;
            case "BC":
                return R.mipmap.zhonghang_bg;
            case "CBC":
                return R.mipmap.jianhang_bg;
            case "BOC":
                return R.mipmap.jiaohang_bg;
            case "CITIC":
                return R.mipmap.zhongxin_bg;
            case "CEB":
                return R.mipmap.guangda_bg;
            case "HB":
                return R.mipmap.huaxia_bg;
            case "CMBC":
                return R.mipmap.minsheng_bg;
            case "GDB":
                return R.mipmap.guangfa_bg;
            case "SPABANK":
                return R.mipmap.pingan_bg;
            case "CMB":
                return R.mipmap.zhaoshang_bg;
            case "CIB":
                return R.mipmap.xingye_bg;
            case "SPDB":
                return R.mipmap.pufa_bg;
            case "PSBC":
                return R.mipmap.youzheng_bg;
            default:
                return 0;
        }
    }

    ///1:消费者 2:VIP 3:门店 4:县代理 5:市代理
    public static final String gradle(int gradle) {
        // Any level outside 1 to 5 leaves the initial empty string, so the method never returns
        // null.
        String str = "";
        switch (gradle) {
            case 1:
                str = "消费者";
                break;
            case 2:
                str = "VIP";
                break;
            case 3:
                str = "门店";

                break;
            case 4:
                str = "县代理";
                break;
            case 5:
                str = "市代理";
                break;
        }
        return str;
    }

    ///根据分销商等级返回对应的价格字段名
    public static final String pricetype(int type) {
        // Level 1 and any unlisted level fall back to "price". For example, pricetype(4) returns
        // "storeReplenishPrice", while pricetype(1) and pricetype(9) both return "price".
        String str = "price";
        switch (type) {
            case 2:
                str = "expreReplenishPrice";
                break;
            case 3:
                str = "shareReplenishPrice";
                break;
            case 4:
                str = "storeReplenishPrice";
                break;
            case 5:
                str = "provinceDiscountPrice";
                break;
        }
        return str;
    }
    /**
     * Sets UTF-8, a fixed viewport and a style that forces images to full width with auto height.
     * It leaves the body open, so htmlPart1 + content + htmlPart2 forms a complete page.
     */
    public static final String htmlPart1 = "<!DOCTYPE HTML html>\n" +
            "<head><meta charset=\"utf-8\"/>\n" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
            "</head>\n" +
            "<body>\n" +
            "<style> \n" +
            "img{width:100%!important;height:auto!important}\n" +
            "div{font-size:100px}\n" +
            " </style>";
    /**
     * Closes only the body and html tags that htmlPart1 opened.
     */
    public static final String htmlPart2 = "</body></html>";

}
