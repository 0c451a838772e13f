/*
 * Declares the Retrofit contract through which the shopping app talks to its server. It covers
 * delivery addresses, the member hierarchy, wallet and profit records, payments, bank cards and
 * cash-out, mall goods and orders, company details, collected pictures and videos, express
 * tracking, and help and agreement texts. Retrofit generates the implementation at runtime from
 * the annotations, and each call builds exactly one HTTP request. Every method returns an RxJava 1
 * Observable that runs the request when subscribed and emits the converted response body or an
 * error. The interface holds no state; ids returned by one call are passed by the caller into
 * later ones.
 */
package com.welleren.shopping.Interfaces;

import com.welleren.shopping.Bean.AddressBean;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Bean.AgreeBean;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.BankListBean;
import com.welleren.shopping.Bean.BankNameBean;
import com.welleren.shopping.Bean.BaseBean;
import com.welleren.shopping.Bean.CompanyInformationBean;
import com.welleren.shopping.Bean.CompanyResultBean;
import com.welleren.shopping.Bean.DefultAddressBean;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.GoodsBean;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.MallIndexBean;
import com.welleren.shopping.Bean.ManagmentBean;
import com.welleren.shopping.Bean.MyWareHouseBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.Bean.PictureBean;
import com.welleren.shopping.Bean.ProblemListBean;
import com.welleren.shopping.Bean.ProfitBean;
import com.welleren.shopping.Bean.ProveBean;
import com.welleren.shopping.Bean.QuestionBean;
import com.welleren.shopping.Bean.RechargeOrderBean;
import com.welleren.shopping.Bean.RegionBean;
import com.welleren.shopping.Bean.RegisterCodeBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Bean.ResultBean;
import com.welleren.shopping.Bean.SaveOrderBean;
import com.welleren.shopping.Bean.SaveUserResultBean;
import com.welleren.shopping.Bean.ShoppingBannerBean;
import com.welleren.shopping.Bean.UserWalletBean;
import com.welleren.shopping.Bean.VideoBean;
import com.welleren.shopping.Bean.VipUserBean;
import com.welleren.shopping.Bean.WLCompanyName;
import com.welleren.shopping.Bean.WLInfo;
import com.welleren.shopping.Bean.WalletRecordResultBean;
import com.welleren.shopping.Bean.WeChatPayInfoBean;
import com.welleren.shopping.Bean.XieYiBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ApiService {

    //新增---修改收货地址
    //添加地址
    @POST("/meiye/user/saveUserAddress")
    rx.Observable<ResulBaseBean> addAddress(
            @Query("address") String address,
            @Query("city") int city,
            @Query("counties") String counties,
            @Query("county") int county,
            @Query("iphone") String iphone,
            @Query("province") int province,
            @Query("status") int status,
            @Query("userId") int userId,
            @Query("userName") String userName
    );

    //修改地址
    @POST("/meiye/user/saveUserAddress")
    rx.Observable<ResulBaseBean> saveUserAddress(
            @Query("addressId") int addressId,
            @Query("address") String address,
            @Query("city") int city,
            @Query("counties") String counties,
            @Query("county") int county,
            @Query("iphone") String iphone,
            @Query("province") int province,
            @Query("status") int status,
            @Query("userId") int userId,
            @Query("userName") String userName
    );

    //设置默认地址
    @POST("/meiye/user/setDefaultAddress")
    rx.Observable<ResulBaseBean> setDefaultAddress(
            @Query("id") int id,
            @Query("userId") int userId
    );

    //删除地址
    @GET("/meiye/user/delUserAddress")
    rx.Observable<ResulBaseBean> delUserAddress(@Query("ids") String ids);


    //----------------------------------我的会员相关
    //获取同级会员
    @GET("/meiye/user/getSameLevelUser")
    rx.Observable<VipUserBean> getSameLevelUser(
            @Query(value = "like", encoded = true) String like,
            @Query("gradeId") int gradeId
    );

    /**
     * Same endpoint as the two-argument form but without gradeId, so only the search text filters
     * the result. Because encoded=true, Retrofit does not percent-encode "like" again. Text the
     * caller has already encoded, such as "a%20b", reaches the server as written instead of
     * becoming "a%2520b".
     */
    @GET("/meiye/user/getSameLevelUser")
    rx.Observable<VipUserBean> getSameLevelUser(
            @Query(value = "like", encoded = true) String like
    );

    /**
     * Filters by grade alone. Java picks this overload over the String one by argument type, so
     * getSameLevelUser(3) produces "getSameLevelUser?gradeId=3" with no like parameter at all.
     */
    @GET("/meiye/user/getSameLevelUser")
    rx.Observable<VipUserBean> getSameLevelUser(
            @Query("gradeId") int gradeId
    );

    /**
     * Sends the bare path with no query string, so neither a search text nor a grade is passed.
     * Whatever list comes back is decided entirely by the server for this request.
     */
    @GET("/meiye/user/getSameLevelUser")
    rx.Observable<VipUserBean> getSameLevelUser();

    //获取下级会员
    @GET("/meiye/user/getUserChildren")
    rx.Observable<VipUserBean> getUserChildren(
            @Query(value = "like", encoded = true) String like,
            @Query("gradeId") int gradeId,
            @Query("userId") int userId
    );

    /**
     * Search text plus the owner's userId, with no grade. For example, ("ann", 7) becomes
     * "?like=ann&userId=7". This overload and the next differ only in the type of the first
     * argument, so passing an int there silently selects the grade filter instead.
     */
    @GET("/meiye/user/getUserChildren")
    rx.Observable<VipUserBean> getUserChildren(
            @Query(value = "like", encoded = true) String like,
            @Query("userId") int userId
    );

    /**
     * Grade and userId are both ints and are sent in that order. Swapping the two arguments still
     * compiles but queries the wrong user and grade, so callers must keep gradeId first.
     */
    @GET("/meiye/user/getUserChildren")
    rx.Observable<VipUserBean> getUserChildren(
            @Query("gradeId") int gradeId,
            @Query("userId") int userId
    );

    /**
     * Only the userId is sent, which requests that user's children without any search text or
     * grade filter. It is the unfiltered counterpart of the three overloads above, all of which
     * use the same path.
     */
    @GET("/meiye/user/getUserChildren")
    rx.Observable<VipUserBean> getUserChildren(@Query("userId") int userId);


    //----------------------------------------钱包记录相关
    //获取加权记录
    @GET("/meiye/walletRecord/getWalletRecord")
    rx.Observable<WalletRecordResultBean> getWalletRecord(
            @Query("page") int page,
            @Query("size") int size,
            @Query("type") String type,
            @Query("userId") int userId
    );

    //带搜索的获取收益记录
    //货款收益记录
    @GET("/meiye/walletRecord/goodsProfit")
    rx.Observable<ProfitBean> goodsProfit(
            @Query(value = "like", encoded = true) String like,
            @Query("gradeId") int gradeId,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Goods profit without the grade filter: the search text, then userId and paging. For example,
     * ("x", 5, 1, 20) yields "like=x&userId=5&page=1&size=20". The like value is inserted without
     * further encoding, as in the other like queries.
     */
    @GET("/meiye/walletRecord/goodsProfit")
    rx.Observable<ProfitBean> goodsProfit(
            @Query(value = "like", encoded = true) String like,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Replaces the search text with gradeId. All four arguments are ints taken in the order
     * gradeId, userId, page, size. A call with the values in another order compiles but sends each
     * number under the wrong name.
     */
    @GET("/meiye/walletRecord/goodsProfit")
    rx.Observable<ProfitBean> goodsProfit(
            @Query("gradeId") int gradeId,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Only the userId and the paging values are sent, with neither search text nor grade. Callers
     * move from page to page by raising page while keeping size the same.
     */
    @GET("/meiye/walletRecord/goodsProfit")
    rx.Observable<ProfitBean> goodsProfit(
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );


    //资金收益记录
    @GET("/meiye/walletRecord/fundProfit")
    rx.Observable<ProfitBean> fundProfit(
            @Query(value = "like", encoded = true) String like,
            @Query("gradeId") int gradeId,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Fund profit counterpart of the goods-profit form that takes search text and userId but no
     * grade. It returns the same ProfitBean shape, so one adapter can show both kinds of record.
     */
    @GET("/meiye/walletRecord/fundProfit")
    rx.Observable<ProfitBean> fundProfit(
            @Query(value = "like", encoded = true) String like,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Fund profit filtered by grade instead of text. The ints run gradeId, userId, page, size,
     * matching the goods-profit overload with the same parameters, so arguments can be passed
     * identically to either endpoint.
     */
    @GET("/meiye/walletRecord/fundProfit")
    rx.Observable<ProfitBean> fundProfit(
            @Query("gradeId") int gradeId,
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Unfiltered fund profit for one user, paged by page and size. Of the four fundProfit
     * overloads it sends the fewest parameters.
     */
    @GET("/meiye/walletRecord/fundProfit")
    rx.Observable<ProfitBean> fundProfit(
            @Query("userId") int userId,
            @Query("page") int page,
            @Query("size") int size
    );

    //转账
    @GET("/meiye/walletRecord/transferAccount")
    rx.Observable<ResulBaseBean> transferAccount(
            @Query("payPassword") String payPassword,
            @Query("price") String price,
            @Query("tarUserId") String tarUserId,
            @Query("userId") String userId ,
            @Query("code") String code,
            @Query("userName") String userName
    );
    //获取仓库
    @GET("/meiye/walletRecord/getMyStockList")
    rx.Observable<MyWareHouseBean> getMyStockList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId
    );


    //----------------------会员升级接口

    //会员升级
    @GET("/meiye/grade/getOneGrade")
    rx.Observable<ResulBaseBean> getOneGrade(
            @Query("orderNum") String orderNum,
            @Query("subject") String subject,
            @Query("userId") int userId
    );

    /**
     * Takes no parameters and returns the same Agent bean type as getAgent, so both results can be
     * read through one model class.
     */
    @GET(" /meiye/grade/getGradeList")
    rx.Observable<Agent> getGradeList();

    //creatOrder
    @POST("/meiye/goodSpu/saveOrder")
    rx.Observable<RechargeOrderBean> saveOrder(
            @Query("orderType") int orderType,
            @Query("allPrice") String allPrice,
            @Query("userId") String userId
    );

    //微信支付
    @POST("/meiye/pay/WeChatPay")
    rx.Observable<WeChatPayInfoBean> WeChatPay(
            @Query("orderId") int orderId
    );

    //支付宝支付
    @POST("/meiye/alipay/apply")
    rx.Observable<ResulBaseBean> apply(
            @Query("orderNum") String orderNum,
            @Query("subject") String subject,
            @Query("userId") int userId
    );

    //余额支付
    @POST("/meiye/appPay/balancePay")
    rx.Observable<ResulBaseBean> balancePay(
            @Query("orderId") int orderId,
            @Query("payType") int payType,
            @Query("userId") int userId,
            @Query("payPasswrod") String payPasswrod
    );


    //---------------------银行卡相关
    //银行卡信息
    @POST("/meiye/user/getBankList")
    rx.Observable<BankListBean> getBankList(
            @Query("userId") int userId
    );

    //对银行卡进行 保存和删除
    @POST("/meiye/user/saveBankCard")
    rx.Observable<BaseBean> saveBankCard(
            @Query("bankCardId") int bankCardId,
            @Query("status") int status
    );

    /**
     * Sends a single integer under the name "ids". By contrast, delPictureCollect and
     * delGoodsCollect take a String ids that their comments describe as comma-separated. Here only
     * one card can be removed per request.
     */
    @POST("/meiye/user/delBankCard")
    rx.Observable<BaseBean> delBankCard(
            @Query("ids") int ids
    );

    //用户提现申请(体现密码的设置)
    @POST("/meiye/walletRecord/saveCashRecordList")
    rx.Observable<BaseBean> saveCashRecordList(
            @Query("bankInfo") String bankInfo,
            @Query("money") String money,
            @Query("payPassword") String payPassword,
            @Query("type") int type,
            @Query("userId") int userId,
            @Query("code") String code,
            @Query("bankCardId") int bankCardId
    );

    //绑定银行卡信息
    @POST("/meiye/user/bingDingBankCard")
    rx.Observable<BaseBean> bingDingBankCard(
            @Query("bankName") String bankName,
            @Query("cardNum") String cardNum,
            @Query("code") String code,
            @Query("englishName") String englishName,
            @Query("identityId") String identityId,
            @Query("iphone") String iphone,
            @Query("userId") String userId,
            @Query("userName") String userName
    );
    //--------------------------商城相关的接口
    //获取首页广告
    @GET("/meiye/advert/getAdvertList")
    rx.Observable<ShoppingBannerBean> getAdvertList(
            @Query("type") int type,
            @Query("page") int page,
            @Query("size") int size
    );

    //获取首页商品
    @GET("/meiye/goodSpu/mallIndex")
    rx.Observable<MallIndexBean> mallIndex(
            @Query("goodCategoryId") String goodCategoryId,
            @Query("page") int page,
            @Query("size") String size,
            @Query("sortField") String sortField,
            @Query("sortType") String sortType

    );

    //代理
    @GET("/meiye/goodSpu/getAgent")
    rx.Observable<Agent> getAgent(@Query("gradeId") int gradeId);

    //--------------------------------------登录注册相关
    //发送验证码
    @POST("/meiye/user/sendVcode")
    rx.Observable<RegisterCodeBean> sendVcode(
            @Query("iphone") String iphone,
            @Query("vcodeType") int vcodeType
    );

    //注册
    @POST("/meiye/user/pResgist")
    rx.Observable<LoginBean> resgist(
            @Query("password") String password,
            @Query("userName") String userName,
            @Query("vercoed") String vercoed
    );

    //登录
    @FormUrlEncoded
    @POST("/meiye/user/pLogin")
    rx.Observable<LoginBean> login(
            @Field("userName") String userName,
            @Field("password") String password
    );

    /**
     * 获取个人用户信息
     * userId 账户ID
     */
    @GET("/meiye/user/findByUser")
    rx.Observable<GetUserBean> findByUser(@Query("userId") String userId);


    //修改个人信息
    @Multipart
    @POST("/meiye/user/saveUser")
    rx.Observable<ResulBaseBean> saveUser(@Part List<MultipartBody.Part> partList);

    //修改个人信息如头像
    @Multipart
    @POST("/meiye/user/saveUser")
    rx.Observable<SaveUserResultBean> saveUser2(@Part List<MultipartBody.Part> partList);

    //忘记密码----重置密码
    @POST("/meiye/user/resetPwd")
    rx.Observable<BaseBean> resetPwd(
            @Query("iphone") String iphone,
            @Query("password") String password,
            @Query("vercoed") String vercoed
    );

    //忘记支付密码----重置支付密码
    @POST("/meiye/user/setPayPwd")
    rx.Observable<ResulBaseBean> setPayPwd(
            @Query("iphone") String iphone,
            @Query("password") String password,
            @Query("vercoed") String vercoed,
            @Query("userId") String userId
    );
    //商品详情
    @GET("/meiye/goodSpu/getGoodsSpu")
    rx.Observable<GoodsBean> getGoodsSpu(@Query("id") String id);

    //地址---获取地址的列表
    @GET("/meiye/user/getUserAddresses")
    rx.Observable<AddressBean> getAddressList(@Query("userId") String userId);

    //地址--通过地区id获取到地区列表（省市区）
    @GET("/meiye/region/getRegion")
    rx.Observable<RegionBean> getRegion(@Query("parentId") int parentId);

    //获取默认的收货地址
    @GET("/meiye/user/getDefaultAddress")
    rx.Observable<DefultAddressBean> getDefaultAddress(@Query("userId") int userId);

    //-------------------------------商品详情和购买的详情
    //按分类获取商品列表
    @GET("/meiye/goodSpu/getGoodsSpuList")
    rx.Observable<ListGoodsBean> getGoodsSpuList(
            @Query("goodCategoryId") int goodCategoryId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId);

    //升级商品列表
    @GET("/meiye/goodSpu/getGoodsSpuList")
    rx.Observable<ListGoodsBean> getGoodsSpuList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("upGrade") int upGrade,
            @Query("userId") String userId);

    //带排序和搜索的商品列表
    @GET("/meiye/goodSpu/getGoodsSpuList")
    rx.Observable<ListGoodsBean> getGoodsSpuList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("sortField") String sortField,
            @Query("sortType") String sortType,
            @Query("like") String like,
            @Query("userId") String userId);

    /**
     * @param goodCategoryId 商品分类
     * @param page
     * @param size
     * @param sortField
     * @param sortType
     * @param like
     * @param userId
     */
    @GET("/meiye/goodSpu/getGoodsSpuList")
    rx.Observable<ListGoodsBean> getGoodsSpuList(
            @Query("goodCategoryId") String goodCategoryId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("sortField") String sortField,
            @Query("sortType") String sortType,
            @Query("like") String like,
            @Query("userId") String userId);

    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query("addressId") int addressId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);

    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query("addressId") int addressId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("ids") String ids);

    //扩展代理---代理发货
    @POST("/meiye/goodSpu/sendFromStock")
        rx.Observable<SaveOrderBean> sendFromStock(
                @Query(value = "json", encoded = true) String json,
                @Query("sendType") int sendType,
                @Query("buyOrderType") int buyOrderType,
                @Query("remark") String remark,
                @Query("userId") int userId,
                @Query("userName") String userName,
                @Query("iphone") String iphone,
                @Query("address") String address,
                @Query("orderType") int orderType);


    //上级处理代理商发货给下级
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder2(
            @Query("gradeId") int gradeId,
            @Query("buyOrderType") int buyOrderType,
            @Query("addressId") int addressId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);



    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder2(
            @Query("buyOrderType") int buyOrderType,
            @Query("addressId") int addressId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);

    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder3(
            @Query("buyOrderType") int buyOrderType,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);

    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder2(
            @Query("buyOrderType") int buyOrderType,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("ids") String ids);

    //货款下单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query("buyOrderType") int buyOrderType,
            @Query("addressId") int addressId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("ids") String ids);

    //下级发货给上级
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);

    /**
     * Posts an order with a childrenOrderId added to json, orderType, remark and userId. It
     * differs from the next overload only in the type of its last argument. An int there selects
     * this form and a String selects the ids form, so the argument's type decides which parameter
     * the server receives.
     */
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("childrenOrderId") int childrenOrderId);

    /**
     * Same order fields as above, but it ends with the String "ids" instead of an int
     * childrenOrderId. Passing a numeric id as a String therefore sends ids rather than
     * childrenOrderId. The json value is encoded=true, so it must already be URL-safe when passed
     * in.
     */
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("ids") String ids);

    //商品的订单---- //点币---点币代币同等级商城(0)、继续购买同一个订单（1）
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query(value = "json", encoded = true) String json,
            @Query("sendType") int sendType,
            @Query("buyOrderType") int buyOrderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("userName") String userName,
            @Query("iphone") String iphone,
            @Query("address") String address
    );


    //下级发货给上级
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder(
            @Query(value = "json", encoded = true) String json,
            @Query("sendType") int sendType,
            @Query("buyOrderType") int buyOrderType,
            @Query("remark") String remark,
            @Query("userId") int userId,
            @Query("userName") String userName,
            @Query("iphone") String iphone,
            @Query("address") String address,
            @Query("orderType") int orderType
    );

    //货款下级处理上级处理下级发货的订单
    @POST("/meiye/goodSpu/saveGoodsOrder")
    rx.Observable<SaveOrderBean> saveGoodsOrder2(
            @Query("childrenOrderId") int childrenOrderId,
            @Query(value = "json", encoded = true) String json,
            @Query("orderType") int orderType,
            @Query("remark") String remark,
            @Query("userId") int userId);

    //获得订单的详情
    @GET("/meiye/goodSpu/getGoodsOrder")
    rx.Observable<OrderdetailBean> getGoodsOrder(@Query("id") int id);

    /**
     * Uses the same path, parameter and bean type as getGoodsOrder, so both methods send identical
     * requests and return the same OrderdetailBean shape.
     */
    @GET("/meiye/goodSpu/getGoodsOrder")
    rx.Observable<OrderdetailBean> getGoodsOrder2(@Query("id") int id);


    //手动修改自己订单的状态---表中不改变
    @POST("/meiye/goodSpu/editGoodsOrder")
    rx.Observable<ResulBaseBean> editGoodsOrder(
            @Query("orderId") int orderId,
            @Query("status") int status,
            @Query("userId") int userId
    );

    //修改其他订单的状态---表中改变
    @POST("/meiye/goodSpu/editGoodsOrder")
    rx.Observable<ResulBaseBean> editGoodsOrder(
            @Query("examine") int examine,
            @Query("orderId") int orderId,
            @Query("sendType") int sendType,
            @Query("status") int status,
            @Query("userId") int userId
    );


    //删除订单
    @GET("/meiye/goodSpu/delGoodsOrder")
    rx.Observable<ResulBaseBean> delGoodsOrder(@Query("ids") String ids);

    //获取orderList的列表---订单类型列表
    @GET("/meiye/goodSpu/getGoodsOrdersList")
    rx.Observable<OrderListBean> getGoodsOrdersList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId,
            @Query("orderType") int orderType,
            @Query("like") String like
    );

    /**
     * The order list without the like search. The ints are page, size, userId, orderType, and
     * every one of them is always present in the URL.
     */
    @GET("/meiye/goodSpu/getGoodsOrdersList")
    rx.Observable<OrderListBean> getGoodsOrdersList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId,
            @Query("orderType") int orderType
    );

    //上级订单处理
    @GET("/meiye/goodSpu/getGoodsOrdersList")
    rx.Observable<OrderListBean> getGoodsOrdersList2(
            @Query("page") int page,
            @Query("status") int status,
            @Query("userId") int userId,
            @Query("orderType") int orderType,
            @Query("like") String like
    );

    /**
     * Like getGoodsOrdersList2 above but without like. Here status takes the place where the other
     * family passes size, so no page size is requested. The four ints must stay in the order page,
     * status, userId, orderType.
     */
    @GET("/meiye/goodSpu/getGoodsOrdersList")
    rx.Observable<OrderListBean> getGoodsOrdersList2(
            @Query("page") int page,
            @Query("status") int status,
            @Query("userId") int userId,
            @Query("orderType") int orderType
    );

    //我的仓库的订单列表
    @GET("/meiye/goodSpu/getGoodsOrdersList")
    rx.Observable<OrderListBean> getGoodsOrdersList1(
            @Query("page") int page,
            @Query("size") int size,
            @Query("status") int status,
            @Query("userId") int userId,
            @Query("orderType") int orderType
    );

    //获取订单列表---上级看到的
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean> getChildrenOrder(@Query("page") int page,
                                                  @Query("orderType") int orderType,
                                                  @Query("userId") int userId,
                                                  @Query("like") String like);

    //报表状态
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean> getChildrenOrder(@Query("page") int page,
                                                  @Query("orderType") int orderType,
                                                  @Query("userId") int userId);

    //分页
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean>getChildrenOrder(@Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("userId") int userId,
                                                 @Query("like") String like,
                                                 @Query("status")int status);

    //报边
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean>getChildrenOrder(
            @Query("userId") int userId,
            @Query("examine") int examine,
            @Query("page") int page,
            @Query("size") int size,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate);




    //获取订单列表---上级看到已经处理订单的详情---
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean> getChildrenOrder2(@Query("userId") int userId,
                                                   @Query("status") int status,
                                                   @Query("page") int page,
                                                   @Query("orderType") int orderType);

    //带搜索的已处理订单列表
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean> getChildrenOrder(@Query("userId") int userId,
                                                  @Query("status") int status,
                                                  @Query("page") int page,
                                                  @Query("orderType") int orderType,
                                                  @Query("like") String like);


    /**
     * Four ints in the order userId, status, page, size, distinguished from the three-int overload
     * by count. The overloads place userId and page differently: the three-int form starts with
     * page. Moving a call from one overload to the other therefore requires reordering the
     * arguments.
     */
    @GET("/meiye/goodSpu/getChildrenOrder")
    rx.Observable<OrderListBean> getChildrenOrder(
            @Query("userId") int userId,
            @Query("status") int status,
            @Query("page") int page,
            @Query("size") int size
    );


    //------------------------------------
    //获取报单的优惠数组
    @GET("/meiye/goodSpu/settleOrder")
    rx.Observable<AgrentSettleBean> settleOrder(
            @Query("userId") int userId,
            @Query(value = "json", encoded = true) String json
    );

    /**
     * Settles a single item by goodsId and num instead of a json list. Arity tells it apart from
     * the json form, and both return AgrentSettleBean. For example, (5, 12, 3) sends
     * "userId=5&goodsId=12&num=3".
     */
    @GET("/meiye/goodSpu/settleOrder")
    rx.Observable<AgrentSettleBean> settleOrder(
            @Query("userId") int userId,
            @Query("goodsId") int goodsId,
            @Query("num") int num
    );

    //代理批量发货----和货款下单的基本上一样
    @GET("/meiye/goodSpu/agrentSettle")
    rx.Observable<AgrentSettleBean> agrentSettle(
            @Query("userId") int userId,
            @Query(value = "json", encoded = true) String json
    );

    //----------------------公司信息或者分公司信息相关
    //获得业务逻辑信息
    @GET("/meiye/business/getBusiness")
    rx.Observable<CompanyResultBean> getBusiness(
            @Query("userId") int userId
    );

    //获取业务信息
    @GET("/meiye/business/findOneManager")
    rx.Observable<ManagmentBean> findOneManager(@Query("userId") int userId);

    //新建业务信息
    @POST("/meiye/business/saveManager")
    rx.Observable<ProveBean> saveManager(
            @Query("trueName") String trueName,
            @Query("iphone") String iphone,
            @Query("idCard") String idCard,
            @Query("weChart") String weChart,
            @Query("overSea") int overSea,
            @Query("userId") int userId
    );

    //修改业务信息
    @POST("/meiye/business/saveManager")
    rx.Observable<ProveBean> saveManager(
            @Query("managerId") int managerId,
            @Query("trueName") String trueName,
            @Query("iphone") String iphone,
            @Query("idCard") String idCard,
            @Query("weChart") String weChart,
            @Query("overSea") int overSea,
            @Query("userId") int userId
    );


    //保存业务逻辑信息
    @Multipart
    @POST("/meiye/business/saveBussiness")
    rx.Observable<CompanyInformationBean> saveBusiness(
            @Part List<MultipartBody.Part> partList);

    //----------------------------图的点赞相关（收藏）
    //点赞(页面要做的事情都一样收藏)
    @POST("/meiye/advert/savePictureCollect")
    rx.Observable<ResulBaseBean> savePictureCollect(
            @Query("advertId") int advertId,
            @Query("userId") int userId
    );

    //-------------------------视频相关
    //删除视频
    @POST("/meiye/video/delVideo")
    rx.Observable<Object> delVideo(@Query("ids") int ids);


    //视频点赞/收藏
    @POST("/meiye/goodSpu/GoodCollect")
    rx.Observable<ResultBean> GoodCollect(
            @Query(value = "json", encoded = true) String json,
            @Query("userId") String userId
    );

    //视频收藏查找
    @GET("/meiye/goodSpu/getGoodsSpuCollect")
    rx.Observable<ListGoodsBean> getGoodsSpuCollect(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") String userId /*用户的ID*/
    );

    //视频详情() 都类似
    //用户 个人
    @GET("/meiye/video/getUserVideoList")
    rx.Observable<VideoBean> getUserVideoList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId,
            @Query("videoType") int videoType
    );

    //分公司
    @GET("/meiye/video/getVideoList")
    rx.Observable<VideoBean> getVideoList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("type") int type
    );

    /**
     * Adds userId to the plain video list. The four ints are page, size, userId, type, while the
     * three-int overload omits userId. Both go to the same path and return VideoBean.
     */
    @GET("/meiye/video/getVideoList")
    rx.Observable<VideoBean> getVideoList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId,
            @Query("type") int type
    );

    @GET("/meiye/attach/showPic")
    @Streaming
    rx.Observable<ResponseBody> downLoadImg(@Query("attachId") int attachId);

    //上传用户或者分公司视频
    @Multipart
    @POST("/meiye/video/saveVideo")
    rx.Observable<BaseBean> saveVideo(@Part List<MultipartBody.Part> partList);


    //---------------货物查询相关

    /**
     * 获取快递公司的code
     * userId
     * expressNo
     */
    @GET("/meiye/kuaiDi/getWLCompanyName")
    rx.Observable<WLCompanyName> getWLCompanyName(
            @Query("expressNo") String expressNo,
            @Query("userId") int userId
    );

    /**
     * @param expCode   快递公司的code
     * @param expNumber 快递单号
     * @param userId
     */
    @GET("/meiye/kuaiDi/getWLInfo")
    rx.Observable<WLInfo> getWLInfo(
            @Query("expCode") String expCode,
            @Query("expressNo") String expNumber,
            @Query("userId") int userId
    );


    //获取收藏图片列表
    @GET("/meiye/advert/getPictureCollectList")
    rx.Observable<PictureBean> getPictureCollectList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("userId") int userId
    );

    //删除收藏的图片  id以逗号分割
    @POST("/meiye/advert/delPictureCollect")
    rx.Observable<ResulBaseBean>delPictureCollect(@Query("ids") String ids,
                                                  @Query("userId") int userId);
    //删除收藏视频  id以逗号分割
    @GET("/meiye/goodSpu/delGoodsCollect")
    rx.Observable<ResulBaseBean> delGoodsCollect(@Query(value = "ids",encoded = true) String id,@Query("userId") String userId);

    //获取问题列表
    @GET("/meiye/agree/getProblemList")
    rx.Observable<ProblemListBean> getProblemList(@Query("page") int page,@Query("size") int size);

    //通过问题id获取到答案
    @GET("/meiye/agree/getProblem")
    rx.Observable<QuestionBean> getProblem(@Query("problemId") int problemId);

    //提交投诉信息
    @POST("/meiye/agree/saveComplainProblem")
    rx.Observable<BaseBean> saveComplainProblem(
            @Query("contactType") String contactType,
            @Query("content") String content);

    //获取协议相关信息
    @GET("/meiye/agree/getAgreeList")
    rx.Observable<XieYiBean> getAgreeList(@Query("page") int page,
                                          @Query("size") int size);

    //获取协议详情
    @GET("/meiye/agree/getAgree")
    rx.Observable<AgreeBean> getAgree(@Query("agreeId") int agreeId);

    //通过银行编号获得银行英文
    @GET("/meiye/user/getBankName")
    rx.Observable<BankNameBean> getBankName(@Query("bankId") String bankId);

    //获取钱包信息
    @GET("/meiye/walletRecord/getUserWallet")
    rx.Observable<UserWalletBean> getUserWallet(@Query("userId") int userId);

}
