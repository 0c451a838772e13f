// Stand-in for the shop's backend (the /meiye/... server the app talks to, which cannot be had):
// the route table, one small lambda per path of Interfaces/ApiService. Outside services inside it
// (WeChat Pay, Alipay, SMS, express tracking, card-bank lookup) are plain stand-ins: the payment
// ones answer a prepay/order string and never mark anything paid; only balance payment does.
package com.welleren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleren.stub.server.ShopServer.Raw;
import com.welleren.stub.server.ShopServer.Refuse;
import com.welleren.stub.server.ShopServer.Req;
import com.welleren.stub.server.ShopServer.Route;
import com.welleren.stub.server.Store.*;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Routes {

    static final String PIC = "http://www.shop.example:8080/meiye/attach/showPic?attachId=";
    private static final Random RND = new SecureRandom();

    private final Store st;
    private final Map<String, Route> t = new LinkedHashMap<>();

    static Map<String, Route> table(Store st) { return new Routes(st).t; }

    private void get(String path, Route r) { t.put("GET " + path, r); }

    private void post(String path, Route r) { t.put("POST " + path, r); }

    private Routes(Store st) {
        this.st = st;
        users();
        wallet();
        goods();
        orders();
        content();
    }

    // ------------------------------------------------------------------ users, addresses, members
    private void users() {
        post("/meiye/user/sendVcode", r -> {
            String phone = r.s("iphone");
            if (phone == null) throw new Refuse("请输入手机号");
            String code = String.format("%06d", RND.nextInt(1000000));
            st.vcodes.put(phone, code);
            // A real SMS service would text the code to the phone; this only prints it to standard
            // output, so the code reaches the user only through the server console.
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        post("/meiye/user/pLogin", r -> {
            User u = findUser(r.s("userName"));
            if (u == null) throw new Refuse("账号不存在");
            String p = r.s("password");
            if (p == null || !(p.equals(u.password) || p.equalsIgnoreCase(md5(u.password)))) throw new Refuse("密码错误");
            return login(u);
        });
        get("/meiye/user/findByUser", r -> {
            User u = findUser(r.s("userId"));
            if (u == null) throw new Refuse("账号不存在");
            return uv(u);
        });
        post("/meiye/user/saveUser", r -> {
            User u = user(r);
            if (r.has("nickName")) u.nickName = r.s("nickName");
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) u.headAttachId = attach(f.getValue(), r.fileNames.get(f.getKey()));
            return uv(u);
        });
        post("/meiye/user/setPayPwd", r -> {
            User u = r.has("userId") ? user(r) : findUser(r.s("iphone"));
            if (u == null) throw new Refuse("账号不存在");
            String p = r.s("password");
            if (p == null) throw new Refuse("请输入支付密码");
            checkCode(r.s("iphone"), r.s("vercoed"));
            u.payPassword = p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : md5(p);  // kept as the MD5 the app sends
            return null;
        });

        post("/meiye/user/saveUserAddress", r -> {
            Address a;
            if (r.has("addressId")) {
                a = address(r.i("addressId"));
            } else {
                a = new Address();
                a.addressId = st.newId();
                a.userId = user(r).userId;
                st.addresses.add(a);
            }
            a.userName = r.s("userName");
            a.iphone = r.s("iphone");
            a.province = r.i("province");
            a.city = r.i("city");
            a.county = r.i("county");
            a.counties = r.s("counties");
            a.address = r.s("address");
            a.status = r.i("status");
            if (a.status == 2) makeDefault(a);
            return null;
        });
        post("/meiye/user/setDefaultAddress", r -> {
            makeDefault(address(r.i("id")));
            return null;
        });
        get("/meiye/user/delUserAddress", r -> {
            List<Integer> ids = ids(r.s("ids"));
            st.addresses.removeIf(a -> ids.contains(a.addressId));
            return null;
        });
        get("/meiye/user/getUserAddresses", r -> filter(st.addresses, a -> a.userId == r.i("userId")));
        get("/meiye/user/getDefaultAddress", r -> first(st.addresses, a -> a.userId == r.i("userId") && a.status == 2));
        get("/meiye/region/getRegion", r -> filter(st.regions, g -> g.parentId == r.i("parentId")));

        // getSameLevelUser carries no userId (and the app keeps no session), so it can only filter
        // by the grade and keyword it is given.
        get("/meiye/user/getSameLevelUser", r -> members(r, u -> true));
        get("/meiye/user/getUserChildren", r -> members(r, u -> u.parentId == r.i("userId")));
        get("/meiye/grade/getGradeList", r -> sorted(st.grades, Comparator.comparingInt(g -> g.gradeId)));
        get("/meiye/goodSpu/getAgent", r -> sorted(filter(st.grades, g -> g.gradeId > r.i("gradeId")), Comparator.comparingInt(g -> g.gradeId)));
        get("/meiye/walletRecord/goodsProfit", r -> profits(r, "goods"));
        get("/meiye/walletRecord/fundProfit", r -> profits(r, "fund"));
    }

    // ------------------------------------------------------------------ wallet, bank cards, payments
    private void wallet() {
        get("/meiye/walletRecord/getUserWallet", r -> m("userId", user(r).userId, "money", user(r).money));
        get("/meiye/walletRecord/getWalletRecord", r -> page(sorted(filter(st.walletRecords,
                w -> w.userId == r.i("userId") && (!r.has("type") || w.type == r.i("type"))),
                Comparator.comparingInt((WalletRecord w) -> w.id).reversed()), r));
        get("/meiye/walletRecord/transferAccount", r -> {
            User u = user(r);
            checkCode(u.iphone, r.s("code"));
            checkPay(u, r.s("payPassword"));
            double amount = amount(r, "price");
            User to = findUser(r.s("tarUserId"));
            if (to == null) throw new Refuse("账号不存在");
            if (to == u) throw new Refuse("不能转账给自己");
            if (u.money < amount) throw new Refuse("余额不足");
            record(u, 0, amount, "转账给" + to.nickName + "(ID:" + to.userId + ")");
            record(to, 1, amount, "收到" + u.nickName + "(ID:" + u.userId + ")的转账");
            return null;
        });
        post("/meiye/walletRecord/saveCashRecordList", r -> {
            User u = user(r);
            checkCode(u.iphone, r.s("code"));
            checkPay(u, r.s("payPassword"));
            double amount = amount(r, "money");
            int type = r.i("type");
            if (type == 3 && first(st.bankCards, c -> c.bankCardId == r.i("bankCardId") && c.userId == u.userId) == null) {
                throw new Refuse("请选择银行卡");
            }
            if (u.money < amount) throw new Refuse("余额不足");
            record(u, 0, amount, "提现");
            Cash c = new Cash();
            c.id = st.newId();
            c.userId = u.userId;
            c.type = type;
            c.money = amount;
            c.bankInfo = r.s("bankInfo");
            c.bankCardId = r.i("bankCardId");
            c.createTime = now();
            st.cashes.add(c);
            return null;
        });

        post("/meiye/user/getBankList", r -> filter(st.bankCards, c -> c.userId == r.i("userId")));
        post("/meiye/user/saveBankCard", r -> {
            BankCard c = card(r.i("bankCardId"));
            if (r.i("status") == 2) for (BankCard o : st.bankCards) if (o.userId == c.userId) o.status = 0;
            c.status = r.i("status");
            return null;
        });
        post("/meiye/user/delBankCard", r -> {
            st.bankCards.remove(card(r.i("ids")));
            return null;
        });
        post("/meiye/user/bingDingBankCard", r -> {
            User u = user(r);
            if (r.s("cardNum") == null) throw new Refuse("请输入卡号");
            checkCode(r.s("iphone"), r.s("code"));
            BankCard c = new BankCard();
            c.bankCardId = st.newId();
            c.userId = u.userId;
            c.bankName = r.s("bankName");
            c.englishName = r.s("englishName") == null ? "" : r.s("englishName");
            c.cardNum = r.s("cardNum");
            c.userName = r.s("userName");
            c.identityId = r.s("identityId");
            c.iphone = r.s("iphone");
            c.status = first(st.bankCards, o -> o.userId == u.userId) == null ? 2 : 0;
            st.bankCards.add(c);
            return null;
        });
        get("/meiye/user/getBankName", r -> {             // outside service: card number -> bank
            // Stands in for a card-number-to-bank lookup service. It knows only numbers that start
            // with a prefix kept in st.bankBins, takes the first matching prefix in the map's
            // iteration order, and refuses any other card.
            String card = r.s("bankId") == null ? "" : r.s("bankId");
            for (Map.Entry<String, String[]> e : st.bankBins.entrySet()) {
                if (card.startsWith(e.getKey())) return m("bankName", e.getValue()[0], "englishName", e.getValue()[1]);
            }
            throw new Refuse("暂不支持该银行卡");
        });

        post("/meiye/pay/WeChatPay", r -> {               // outside service: a prepay, never paid here
            Order o = unpaid(st.order(r.i("orderId")));
            // A WeChat Pay prepay id is issued by WeChat's unified-order call. Here it is built
            // from the current millis and the order id, as "wx" + millis + "42" for order id 42.
            String prepay = "wx" + System.currentTimeMillis() + o.orderId;
            System.out.println("WeChat Pay stand-in: prepay " + prepay + " for order " + o.orderNum + " (not paid)");
            // appId and partnerId are fixed text rather than real ids, and sign is the upper-case
            // MD5 of the prepay id alone. WeChat Pay signs all these fields with the merchant key,
            // so the WeChat SDK cannot complete a payment with them.
            return m("appId", "WECHAT_APP_ID", "partnerId", "WECHAT_PARTNER_ID", "prepayId", prepay,
                    "package", "prepay_id=" + prepay, "nonceStr", Long.toHexString(RND.nextLong()),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "signType", "MD5",
                    "sign", md5(prepay).toUpperCase());
        });
        post("/meiye/alipay/apply", r -> {                // outside service: an order string, never paid here
            Order o = unpaid(first(st.orders, x -> !x.deleted && x.orderNum.equals(r.s("orderNum"))));
            String biz = ShopServer.GSON.toJson(m("out_trade_no", o.orderNum, "total_amount", String.format("%.2f", o.allPrice),
                    "subject", r.s("subject") == null ? o.orderNum : r.s("subject"), "product_code", "QUICK_MSECURITY_PAY"));
            System.out.println("Alipay stand-in: order string for " + o.orderNum + " (not paid)");
            // sign_type says RSA2, but sign is the MD5 hex of biz_content. Alipay expects an RSA2
            // signature made with the merchant's private key over the parameters, so the Alipay
            // SDK cannot pay with this string.
            return "app_id=ALIPAY_APP_ID&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0&sign=" + md5(biz);
        });
        post("/meiye/appPay/balancePay", r -> {
            User u = user(r);
            Order o = st.order(r.i("orderId"));
            if (o == null || o.userId != u.userId) throw new Refuse("订单不存在");
            unpaid(o);
            if (o.lines.isEmpty()) throw new Refuse("该订单不能使用余额支付");
            checkPay(u, r.s("payPasswrod"));
            if (u.money < o.allPrice) throw new Refuse("余额不足");
            if (o.fromStock) takeStock(u.userId, o.lines);
            record(u, 0, o.allPrice, "订单支付：" + o.orderNum);
            o.status = 2;
            o.payTime = now();
            o.payType = r.has("payType") ? r.i("payType") : 3;
            for (Line l : o.lines) if (!o.fromStock) st.goods(l.goodsId).sales += l.goodsNum;
            if (o.buyOrderType == 2 && o.targetGradeId > u.gradeId) u.gradeId = o.targetGradeId;  // 升级
            if (o.address == null && !o.fromStock) {      // 存平台: the goods go to the warehouse
                Order child = o.childrenOrderId > 0 ? st.order(o.childrenOrderId) : null;
                int owner = child != null ? child.userId : u.userId;
                for (Line l : o.lines) st.stock(owner, l.goodsId, true).num += l.goodsNum;
                o.status = 8;
                o.finishTime = o.payTime;
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ goods, cart, stock
    private void goods() {
        get("/meiye/goodSpu/mallIndex", r -> m(
                "banner", page(filter(st.adverts, a -> a.type == 1), 1, 100),
                "starGoods", page(goodsViews(filter(st.goods, g -> g.categoryIds.contains(4))), 1, 100),
                "goods", page(goodsViews(goodsList(r)), r),
                "video", page(videoViews(filter(st.videos, v -> v.userId == 0 && v.type == 1)), 1, 10)));
        get("/meiye/goodSpu/getGoodsSpuList", r -> page(goodsViews(goodsList(r)), r));
        get("/meiye/goodSpu/getGoodsSpu", r -> {
            Goods g = st.goods(r.i("id"));
            if (g == null) throw new Refuse("商品不存在");
            JsonObject o = gv(g);
            o.addProperty("myStock", 0);                  // the call names no user
            return o;
        });
        post("/meiye/goodSpu/GoodCollect", r -> {
            User u = user(r);
            for (JsonObject it : items(r.s("json"))) {
                Goods g = goodsOf(it);
                int num = numOf(it);
                Cart c = first(st.carts, x -> x.userId == u.userId && x.goodsId == g.goodId);
                if (c == null) {
                    c = new Cart();
                    c.collectId = st.newId();
                    c.userId = u.userId;
                    c.goodsId = g.goodId;
                    st.carts.add(c);
                }
                c.num += num;
            }
            return null;
        });
        get("/meiye/goodSpu/getGoodsSpuCollect", r -> page(st.carts.stream().filter(c -> c.userId == r.i("userId")).map(c -> {
            JsonObject o = gv(st.goods(c.goodsId));
            o.addProperty("collectId", c.collectId);
            o.addProperty("goodsId", c.goodsId);
            o.addProperty("goodsName", st.goods(c.goodsId).goodName);
            o.addProperty("num", c.num);
            return o;
        }).collect(Collectors.toList()), r));
        get("/meiye/goodSpu/delGoodsCollect", r -> {
            List<Integer> ids = ids(r.s("ids"));
            st.carts.removeIf(c -> ids.contains(c.collectId) && c.userId == r.i("userId"));
            return null;
        });
        Route settle = r -> {                              // a freight quote, nothing is written
            List<JsonObject> items = r.has("json") ? items(r.s("json")) : new ArrayList<>();
            if (r.has("goodsId")) {
                JsonObject it = new JsonObject();
                it.addProperty("goodsId", r.i("goodsId"));
                it.addProperty("num", r.i("num"));
                items.add(it);
            }
            if (items.isEmpty()) throw new Refuse("请选择商品");
            List<Object> info = new ArrayList<>();
            double sum = 0;
            for (JsonObject it : items) {
                Goods g = goodsOf(it);
                info.add(m("goodsId", g.goodId, "deliverPrice", g.deliverPrice));
                sum += g.deliverPrice;
            }
            return m("deliverPrice", round(sum), "goodsInfo", info);
        };
        get("/meiye/goodSpu/settleOrder", settle);
        get("/meiye/goodSpu/agrentSettle", settle);
        get("/meiye/walletRecord/getMyStockList", r -> {
            User u = user(r);
            return page(st.stocks.stream().filter(s -> s.userId == u.userId).map(s -> {
                Goods g = st.goods(s.goodsId);
                return m("goodsId", g.goodId, "goodsName", g.goodName, "num", s.num,
                        "price", gradePrice(g, u.gradeId), "imgList", imgs(g));
            }).collect(Collectors.toList()), r);
        });
    }

    // ------------------------------------------------------------------ orders, children's orders, express
    private void orders() {
        post("/meiye/goodSpu/saveGoodsOrder", this::saveOrder);
        post("/meiye/goodSpu/sendFromStock", this::saveOrder);
        get("/meiye/goodSpu/getGoodsOrder", r -> ov(order(r.i("id"))));
        post("/meiye/goodSpu/editGoodsOrder", r -> {
            Order o = order(r.i("orderId"));
            int status = r.i("status");
            if (r.has("examine")) {                        // handling a (child's) order: own stock or platform
                if (o.examine == 1) throw new Refuse("订单已处理");
                if ("2".equals(r.s("sendType"))) {
                    User parent = user(r);
                    takeStock(parent.userId, o.lines);
                    User buyer = st.user(o.userId);
                    double value = 0;
                    int num = 0;
                    for (Line l : o.lines) {
                        value += l.goodsPrice * l.goodsNum;
                        num += l.goodsNum;
                    }
                    if (parent != buyer) {                  // 货款收益 for the goods sent from the parent's stock
                        record(parent, 1, round(value), "货款收益：" + o.orderNum);
                        Profit p = new Profit();
                        p.id = st.newId();
                        p.userId = parent.userId;
                        p.kind = "goods";
                        p.fromUserId = buyer.userId;
                        p.branchName = buyer.nickName;
                        p.gradeId = buyer.gradeId;
                        p.num = num;
                        p.remark = o.lines.isEmpty() ? "" : o.lines.get(0).goodsName;
                        p.goodValue = round(value);
                        p.createTime = now();
                        st.profits.add(p);
                    }
                }
                o.examine = r.i("examine");
                o.sendType = r.s("sendType");
                if (status == 4) {
                    o.status = 4;
                    o.deliveryTime = now();
                    // No carrier issues this number: it is "7" followed by the order number, and
                    // the express routes find the order by it.
                    o.expressNo = "7" + o.orderNum;
                } else if (status > 0) {
                    o.status = status;
                }
                return null;
            }
            if (o.userId != r.i("userId")) throw new Refuse("订单不存在");
            if (status == 16 && o.status == 1) {
                o.status = 16;
                o.cancelTime = now();
            } else if (status == 8 && o.status == 4) {
                o.status = 8;
                o.finishTime = now();
            } else {
                throw new Refuse("订单状态不正确");
            }
            return null;
        });
        get("/meiye/goodSpu/delGoodsOrder", r -> {
            List<Order> list = new ArrayList<>();
            for (int id : ids(r.s("ids"))) list.add(order(id));
            for (Order o : list) if (o.status != 8 && o.status != 16) throw new Refuse("只能删除已完成或已取消的订单");
            for (Order o : list) o.deleted = true;
            return null;
        });
        get("/meiye/goodSpu/getGoodsOrdersList", r -> orderPage(r, o -> o.userId == r.i("userId")));
        get("/meiye/goodSpu/getChildrenOrder", r -> orderPage(r, o -> {
            User buyer = st.user(o.userId);
            if (buyer == null || buyer.parentId != r.i("userId")) return false;
            // 待处理: paid and not yet handled; 已处理: handled (examine 1)
            if (r.has("examine") && (r.i("examine") == 0 ? o.examine != 0 || o.status != 2 : o.examine != r.i("examine"))) return false;
            String day = o.createTime.substring(0, 10);
            return (!r.has("startDate") || day.compareTo(month(r.s("startDate")) + "-01") >= 0)
                    && (!r.has("endDate") || day.compareTo(month(r.s("endDate")) + "-31") <= 0);
        }));

        get("/meiye/kuaiDi/getWLCompanyName", r -> {        // outside service: express tracking
            expressOrder(r);
            // A tracking service would name the carrier from the number. This route gives the same
            // single shipper for any express number held by an order.
            return ShopServer.GSON.toJson(m("shippers", Arrays.asList(m("shipperCode", "ZTO", "shipperName", "中通快递"))));
        });
        get("/meiye/kuaiDi/getWLInfo", r -> {
            Order o = expressOrder(r);
            List<Object> traces = new ArrayList<>();
            // The traces are not carrier scans but the order's own createTime, payTime,
            // deliveryTime and finishTime, each added only when set. For example, an order that
            // was paid and shipped but not yet received gives three entries.
            traces.add(m("acceptTime", o.createTime, "acceptStation", "订单已提交"));
            if (o.payTime != null) traces.add(m("acceptTime", o.payTime, "acceptStation", "订单已支付，等待发货"));
            if (o.deliveryTime != null) traces.add(m("acceptTime", o.deliveryTime, "acceptStation", "商品已发货，快递单号" + o.expressNo));
            if (o.finishTime != null) traces.add(m("acceptTime", o.finishTime, "acceptStation", "已签收"));
            return ShopServer.GSON.toJson(m("traces", traces));
        });
    }

    // ------------------------------------------------------------------ pictures, videos, texts, business
    private void content() {
        get("/meiye/attach/showPic", r -> {
            Attach a = st.attaches.get(r.i("attachId"));
            return a == null ? new Raw(null, "text/plain") : new Raw(a.data, a.type);
        });
        get("/meiye/advert/getAdvertList", r -> page(sorted(filter(st.adverts, a -> a.type == r.i("type")),
                Comparator.comparingInt((Advert a) -> a.advertId).reversed()), r));
        post("/meiye/advert/savePictureCollect", r -> {
            User u = user(r);
            Advert a = first(st.adverts, x -> x.advertId == r.i("advertId"));
            if (a == null) throw new Refuse("图片不存在");
            if (first(st.pictureCollects, p -> p.userId == u.userId && p.advertId == a.advertId) == null) {
                PictureCollect p = new PictureCollect();
                p.pictureCollectId = st.newId();
                p.userId = u.userId;
                p.advertId = a.advertId;
                p.createTime = now();
                st.pictureCollects.add(p);
            }
            return null;
        });
        get("/meiye/advert/getPictureCollectList", r -> page(st.pictureCollects.stream()
                .filter(p -> p.userId == r.i("userId"))
                .sorted(Comparator.comparingInt((PictureCollect p) -> p.pictureCollectId).reversed())
                .map(p -> m("pictureCollectId", p.pictureCollectId, "advertId", p.advertId, "createTime", p.createTime,
                        "advert", first(st.adverts, a -> a.advertId == p.advertId)))
                .collect(Collectors.toList()), r));
        post("/meiye/advert/delPictureCollect", r -> {
            List<Integer> ids = ids(r.s("ids"));
            st.pictureCollects.removeIf(p -> ids.contains(p.pictureCollectId) && p.userId == r.i("userId"));
            return null;
        });

        get("/meiye/video/getVideoList", r -> page(videoViews(filter(st.videos, v -> v.userId == 0 && v.type == r.i("type"))), r));
        get("/meiye/video/getUserVideoList", r -> page(videoViews(filter(st.videos, r.i("videoType") == 1
                ? v -> v.userId == r.i("userId") && v.videoType == 1 : v -> v.videoType == r.i("videoType"))), r));
        post("/meiye/video/delVideo", r -> {
            st.videos.removeIf(v -> v.videoId == r.i("ids"));
            return null;
        });
        post("/meiye/video/saveVideo", r -> {
            User u = user(r);
            if (r.files.isEmpty()) throw new Refuse("请选择视频");
            Video v = new Video();
            v.videoId = st.newId();
            v.userId = u.userId;
            v.type = r.i("type");
            v.videoType = r.has("videoType") ? r.i("videoType") : 1;
            String name = r.files.keySet().iterator().next();
            v.attachId = attach(r.files.get(name), r.fileNames.get(name));
            v.context = r.s("context");
            v.createTime = now();
            st.videos.add(v);
            return null;
        });

        get("/meiye/agree/getAgree", r -> {
            Agree a = first(st.agrees, x -> x.agreeId == r.i("agreeId"));
            if (a == null) throw new Refuse("协议不存在");
            return a;
        });
        get("/meiye/agree/getProblemList", r -> page(st.problems, r));

        get("/meiye/business/getBusiness", r -> {
            Business b = first(st.businesses, x -> x.userId == r.i("userId"));
            if (b == null || b.imgs.size() < 3) throw new Refuse("暂无公司信息");
            List<Object> imgs = new ArrayList<>();
            for (Map.Entry<String, Integer> e : b.imgs.entrySet()) imgs.add(m("imgType", e.getKey(), "attachId", e.getValue()));
            return m("businessId", b.businessId, "userId", b.userId, "busName", b.busName, "creditCode", b.creditCode,
                    "address", b.address, "bankNum", b.bankNum, "businessImgList", imgs);
        });
        post("/meiye/business/saveBussiness", r -> {
            User u = user(r);
            Business b = first(st.businesses, x -> x.userId == u.userId);
            if (b == null) {
                b = new Business();
                b.businessId = st.newId();
                b.userId = u.userId;
                st.businesses.add(b);
            }
            b.busName = r.s("busName");
            b.creditCode = r.s("creditCode");
            b.address = r.s("address");
            b.bankNum = r.s("bankNum");
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                b.imgs.put(r.s("imgType") == null ? "1" : r.s("imgType"), attach(f.getValue(), r.fileNames.get(f.getKey())));
            }
            return m("businessId", b.businessId);
        });
        get("/meiye/business/findOneManager", r -> {
            Manager g = first(st.managers, x -> x.userId == r.i("userId"));
            if (g == null) throw new Refuse("暂无经营证明");
            return m("managerId", g.managerId, "userId", g.userId, "trueName", g.trueName, "iphone", g.iphone,
                    "idCard", g.idCard, "weChart", g.weChart, "overSea", String.valueOf(g.overSea));
        });
        post("/meiye/business/saveManager", r -> {
            User u = user(r);
            Manager g = first(st.managers, x -> x.userId == u.userId);
            if (g == null) {
                g = new Manager();
                g.managerId = st.newId();
                g.userId = u.userId;
                st.managers.add(g);
            }
            g.trueName = r.s("trueName");
            g.iphone = r.s("iphone");
            g.idCard = r.s("idCard");
            g.weChart = r.s("weChart");
            g.overSea = r.i("overSea");
            return m("managerId", g.managerId);
        });
    }

    // ================================================================== orders: creation and views
    private Object saveOrder(Req r) {
        User u = user(r);
        List<JsonObject> items = items(r.s("json"));
        if (items.isEmpty()) throw new Refuse("请选择商品");
        Order child = st.order(r.i("childrenOrderId"));            // the platform sends a downline order
        if (child != null && child.examine == 1) throw new Refuse("订单已处理");
        Order o = newOrder(u, r);
        o.buyOrderType = r.has("buyOrderType") ? r.i("buyOrderType") : 1;
        o.remark = r.s("remark");
        o.childrenOrderId = r.i("childrenOrderId");
        o.fromStock = r.has("sendType");                           // sent from the user's warehouse
        if (o.fromStock) {
            if (!r.has("userName") || !r.has("iphone") || !r.has("address")) throw new Refuse("请填写收货信息");
            o.sendType = r.s("sendType");
            o.userName = r.s("userName");
            o.iphone = r.s("iphone");
            o.address = r.s("address");
        } else if (r.i("addressId") > 0) {
            Address a = address(r.i("addressId"));
            o.userName = a.userName;
            o.iphone = a.iphone;
            o.address = (a.counties == null ? "" : a.counties) + (a.address == null ? "" : a.address);
        } else if (child != null) {                                  // the platform sends to the child's address
            o.userName = child.userName;
            o.iphone = child.iphone;
            o.address = child.address;
        }
        if (o.buyOrderType == 2) o.targetGradeId = r.has("gradeId") ? r.i("gradeId") : reachableGrade(u, items);
        double goodsTotal = 0;
        for (JsonObject it : items) {
            Goods g = goodsOf(it);
            Line l = new Line();
            l.goodsId = g.goodId;
            l.goodsName = g.goodName;
            l.goodsNum = numOf(it);
            Line same = child == null ? null : first(child.lines, x -> x.goodsId == g.goodId);
            // a downline order costs what the child's order costs
            l.goodsPrice = same != null ? same.goodsPrice : o.buyOrderType == 2 ? discountPrice(g, o.targetGradeId) : gradePrice(g, u.gradeId);
            o.lines.add(l);
            if (o.address != null) o.deliverPrice += g.deliverPrice;
            if (!o.fromStock) goodsTotal += l.goodsPrice * l.goodsNum;
        }
        if (o.fromStock) takeStock(u.userId, o.lines, false);
        if (o.buyOrderType == 2) {
            Grade g = st.grade(o.targetGradeId);
            if (g == null || o.targetGradeId <= u.gradeId) throw new Refuse("请选择要升级的等级");
            if (goodsTotal < g.promotePrice) throw new Refuse("您当前购买的总价不足以升级到" + g.gradeName + "所需要的" + g.promotePrice);
        }
        o.deliverPrice = round(child != null ? child.deliverPrice : o.deliverPrice);
        o.allPrice = round(goodsTotal + o.deliverPrice);
        List<Integer> ids = ids(r.s("ids"));
        st.carts.removeIf(c -> c.userId == u.userId && ids.contains(c.collectId));
        st.orders.add(o);
        return m("orderId", o.orderId, "orderNum", o.orderNum, "allPrice", o.allPrice);
    }

    private Order newOrder(User u, Req r) {
        Order o = new Order();
        o.orderId = st.newId();
        o.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
        o.userId = u.userId;
        o.orderType = r.has("orderType") ? r.i("orderType") : 1;
        o.createTime = now();
        return o;
    }

    /** The highest grade above the user's whose threshold the goods reach at that grade's prices. */
    private int reachableGrade(User u, List<JsonObject> items) {
        for (Grade g : sorted(st.grades, Comparator.comparingInt((Grade x) -> x.gradeId).reversed())) {
            double total = 0;
            for (JsonObject it : items) total += discountPrice(goodsOf(it), g.gradeId) * numOf(it);
            if (g.gradeId > u.gradeId && total >= g.promotePrice) return g.gradeId;
        }
        throw new Refuse("购买金额不足以升级");
    }

    private Map<String, Object> orderPage(Req r, Predicate<Order> who) {
        String like = r.s("like");
        return page(st.orders.stream()
                .filter(o -> !o.deleted && !o.lines.isEmpty() && who.test(o))
                .filter(o -> !r.has("orderType") || o.orderType == r.i("orderType"))
                .filter(o -> !r.has("status") || r.i("status") == 0 || o.status == r.i("status"))
                .filter(o -> like == null || o.orderNum.contains(like) || o.lines.stream().anyMatch(l -> l.goodsName.contains(like)))
                .sorted(Comparator.comparingInt((Order o) -> o.orderId).reversed())
                .map(this::ov).collect(Collectors.toList()), r);
    }

    private Map<String, Object> ov(Order o) {
        User buyer = st.user(o.userId);
        List<Object> details = new ArrayList<>();
        for (Line l : o.lines) {
            details.add(m("goodsId", l.goodsId, "goodsName", l.goodsName, "goodsNum", l.goodsNum, "goodsPrice", l.goodsPrice,
                    "goodsSpuImgList", imgs(st.goods(l.goodsId))));
        }
        return m("orderId", o.orderId, "orderNum", o.orderNum, "userId", o.userId, "status", o.status, "orderType", o.orderType,
                "buyOrderType", o.buyOrderType, "examine", o.examine, "sendType", o.sendType, "payType", o.payType,
                "allPrice", o.allPrice, "deliverPrice", o.deliverPrice, "remark", o.remark,
                "userName", o.userName, "iphone", o.iphone, "address", o.address,
                "nickName", buyer == null ? null : buyer.nickName, "gradeId", buyer == null ? 1 : buyer.gradeId,
                "createTime", o.createTime, "payTime", o.payTime, "deliveryTime", o.deliveryTime,
                "finishTime", o.finishTime, "cancelTime", o.cancelTime, "expressNo", o.expressNo,
                "childrenOrderId", o.childrenOrderId, "orderDetails", details);
    }

    private Order expressOrder(Req r) {
        Order o = first(st.orders, x -> x.expressNo != null && x.expressNo.equals(r.s("expressNo")));
        if (o == null) throw new Refuse("暂无物流信息");
        return o;
    }

    /** "2024-3" -> "2024-03" */
    private static String month(String s) {
        String[] p = s.split("-");
        return p.length < 2 ? s : p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
    }

    private Order order(int id) {
        Order o = st.order(id);
        if (o == null) throw new Refuse("订单不存在");
        return o;
    }

    private static Order unpaid(Order o) {
        if (o == null) throw new Refuse("订单不存在");
        if (o.status != 1) throw new Refuse(o.status == 16 ? "订单已取消" : "订单已支付");
        return o;
    }

    private void takeStock(int userId, List<Line> lines) { takeStock(userId, lines, true); }

    private void takeStock(int userId, List<Line> lines, boolean take) {
        for (Line l : lines) {
            Stock s = st.stock(userId, l.goodsId, false);
            if (s == null || s.num < l.goodsNum) throw new Refuse(l.goodsName + "库存不足");
        }
        if (take) for (Line l : lines) st.stock(userId, l.goodsId, false).num -= l.goodsNum;
    }

    // ================================================================== goods helpers
    private List<Goods> goodsList(Req r) {
        List<Goods> list = filter(st.goods, g -> (!r.has("goodCategoryId") || r.i("goodCategoryId") == 0 || g.categoryIds.contains(r.i("goodCategoryId")))
                && (!r.has("upGrade") || g.upGrade == (r.i("upGrade") == 1))
                && (!r.has("like") || g.goodName.contains(r.s("like"))));
        String field = r.s("sortField");
        if (field != null) {
            try {
                java.lang.reflect.Field f = Goods.class.getDeclaredField(field);
                Comparator<Goods> c = Comparator.comparingDouble(g -> {
                    try {
                        return f.getDouble(g);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
                list.sort("1".equals(r.s("sortType")) ? c.reversed() : c);
            } catch (NoSuchFieldException e) {
                throw new Refuse("排序字段不正确");
            }
        }
        return list;
    }

    private List<JsonObject> goodsViews(List<Goods> list) {
        return list.stream().map(this::gv).collect(Collectors.toList());
    }

    private JsonObject gv(Goods g) {
        JsonObject o = ShopServer.GSON.toJsonTree(g).getAsJsonObject();
        o.remove("imgs");
        o.remove("categoryIds");
        o.remove("upGrade");
        o.add("goodSpuImgs", ShopServer.GSON.toJsonTree(imgs(g)));
        o.add("goodsImg", ShopServer.GSON.toJsonTree(imgs(g)));
        return o;
    }

    private static List<Object> imgs(Goods g) {
        List<Object> l = new ArrayList<>();
        if (g != null) for (int id : g.imgs) l.add(m("attachId", id));
        return l;
    }

    private static double gradePrice(Goods g, int grade) {
        switch (grade) {
            case 2: return g.expreReplenishPrice;
            case 3: return g.shareReplenishPrice;
            case 4: return g.storeReplenishPrice;
            case 5: return g.provinceReplenishPrice;
            default: return g.price;
        }
    }

    private static double discountPrice(Goods g, int grade) {
        switch (grade) {
            case 2: return g.expreDiscountPrice;
            case 3: return g.shareDiscountPrice;
            case 4: return g.storeDiscountPrice;
            default: return g.provinceDiscountPrice;
        }
    }

    /** The app's json parameter: a list of {goodsId (number or string), goodsNum or num, ...}. */
    private static List<JsonObject> items(String json) {
        List<JsonObject> l = new ArrayList<>();
        if (json == null) return l;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) l.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            throw new Refuse("商品信息不正确");
        }
        return l;
    }

    private Goods goodsOf(JsonObject it) {
        Goods g = it.has("goodsId") ? st.goods(it.get("goodsId").getAsInt()) : null;
        if (g == null) throw new Refuse("商品不存在");
        return g;
    }

    private static int numOf(JsonObject it) {
        int n = it.has("goodsNum") ? it.get("goodsNum").getAsInt() : it.has("num") ? it.get("num").getAsInt() : 0;
        if (n <= 0) throw new Refuse("商品数量不正确");
        return n;
    }

    private List<Map<String, Object>> videoViews(List<Video> list) {
        return list.stream().sorted(Comparator.comparingInt((Video v) -> v.videoId).reversed())
                .map(v -> m("videoId", v.videoId, "userId", v.userId, "type", v.type, "videoType", v.videoType,
                        "video", PIC + v.attachId, "attachId", v.attachId, "context", v.context, "createTime", v.createTime))
                .collect(Collectors.toList());
    }

    // ================================================================== users, money
    private User user(Req r) {
        User u = st.user(r.i("userId"));
        if (u == null) throw new Refuse("账号不存在");
        return u;
    }

    /** A user by id, login name or phone (findByUser and transfers get what the user typed). */
    private User findUser(String key) {
        return key == null ? null : first(st.users, u -> key.equals(String.valueOf(u.userId)) || key.equals(u.userName) || key.equals(u.iphone));
    }

    private Map<String, Object> uv(User u) {
        Grade g = st.grade(u.gradeId);
        return m("userId", u.userId, "userName", u.userName, "nickName", u.nickName, "iphone", u.iphone,
                "headUrl", u.headAttachId > 0 ? PIC + u.headAttachId : "", "gradeId", u.gradeId,
                "gradeName", g == null ? "" : g.gradeName, "parentId", u.parentId,
                "payPassword", u.payPassword == null || u.payPassword.isEmpty() ? "" : "******", "createTime", u.createTime);
    }

    private Map<String, Object> login(User u) { return m("userId", u.userId, "user", uv(u)); }

    private List<Map<String, Object>> members(Req r, Predicate<User> who) {
        String like = r.s("like");
        return st.users.stream().filter(who)
                .filter(u -> !r.has("gradeId") || r.i("gradeId") == 6 || u.gradeId == r.i("gradeId"))
                .filter(u -> like == null || contains(u.nickName, like) || contains(u.userName, like) || contains(u.iphone, like))
                .map(u -> m("userId", u.userId, "nickName", u.nickName, "userName", u.userName, "iphone", u.iphone,
                        "gradeId", u.gradeId, "gradeName", st.grade(u.gradeId) == null ? "" : st.grade(u.gradeId).gradeName,
                        "orders", st.orders.stream().filter(o -> o.userId == u.userId && !o.deleted && !o.lines.isEmpty()).count()))
                .collect(Collectors.toList());
    }

    private Map<String, Object> profits(Req r, String kind) {
        String like = r.s("like");
        return page(sorted(filter(st.profits, p -> p.userId == r.i("userId") && kind.equals(p.kind)
                        && (!r.has("gradeId") || r.i("gradeId") == 6 || p.gradeId == r.i("gradeId"))
                        && (like == null || contains(p.branchName, like) || contains(p.remark, like))),
                Comparator.comparingInt((Profit p) -> p.id).reversed()), r);
    }

    /** The last SMS code sent to the phone stays valid until another one is sent. */
    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(st.vcodes.get(phone))) throw new Refuse("验证码错误");
    }

    /** The app sends MD5(pay password) (MD5Util.md5Decode32); it is kept in that form. */
    private static void checkPay(User u, String sent) {
        if (u.payPassword == null || u.payPassword.isEmpty()) throw new Refuse("请先设置支付密码");
        if (sent == null || !sent.equalsIgnoreCase(u.payPassword)) throw new Refuse("支付密码错误");
    }

    private static double amount(Req r, String key) {
        double v = r.d(key);
        if (v <= 0) throw new Refuse("金额不正确");
        return round(v);
    }

    /** Moves money in (type 1) or out (type 0) of the user's wallet and writes the record. */
    private void record(User u, int type, double amount, String remark) {
        u.money = round(type == 1 ? u.money + amount : u.money - amount);
        WalletRecord w = new WalletRecord();
        w.id = st.newId();
        w.userId = u.userId;
        w.type = type;
        w.handleMoney = amount;
        w.money = u.money;
        w.remark = remark;
        w.createTime = now();
        st.walletRecords.add(w);
    }

    private Address address(int id) {
        Address a = first(st.addresses, x -> x.addressId == id);
        if (a == null) throw new Refuse("地址不存在");
        return a;
    }

    private void makeDefault(Address a) {
        for (Address x : st.addresses) if (x.userId == a.userId) x.status = x == a ? 2 : 0;
    }

    private BankCard card(int id) {
        BankCard c = first(st.bankCards, x -> x.bankCardId == id);
        if (c == null) throw new Refuse("银行卡不存在");
        return c;
    }

    private int attach(byte[] data, String fileName) {
        String type;
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') type = "image/png";
        else if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) type = "image/jpeg";
        else if (data.length > 8 && data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p') type = "video/mp4";
        else type = fileName == null || URLConnection.guessContentTypeFromName(fileName) == null
                ? "application/octet-stream" : URLConnection.guessContentTypeFromName(fileName);
        int id = st.newId();
        st.attaches.put(id, new Attach(data, type));
        return id;
    }

    // ================================================================== small tools
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Spring-like page; pages count from 1. */
    private static Map<String, Object> page(List<?> all, Req r) {
        return page(all, r.has("page") ? r.i("page") : 1, r.has("size") ? r.i("size") : 10);
    }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(page - 1, 0) * size);
        int to = Math.min(all.size(), from + size);
        return m("content", new ArrayList<>(all.subList(from, to)), "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size, "number", page, "size", size);
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        List<T> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    private static <T> T first(List<T> l, Predicate<T> p) {
        for (T x : l) if (p.test(x)) return x;
        return null;
    }

    private static List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) l.add(Integer.parseInt(p.trim()));
        return l;
    }

    private static boolean contains(String s, String part) { return s != null && s.contains(part); }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
