// Stand-in for the shop's backend (the /meiye/... server the app talks to, which cannot be had):
// its in-memory data. The seed file (stubs/server/seed.json) fills these lists at start.
package com.welleren.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Store {

    static class Grade { int gradeId; String gradeName; int num; double promotePrice; }

    static class Region { int regionId; int parentId; int regionLevel; String regionName; }

    static class Goods {
        int goodId; String goodName; double price;
        double expreReplenishPrice, shareReplenishPrice, storeReplenishPrice, provinceReplenishPrice;
        double expreDiscountPrice, shareDiscountPrice, storeDiscountPrice, provinceDiscountPrice;
        double deliverPrice; int sales; String remark;
        List<Integer> categoryIds = new ArrayList<>(); boolean upGrade;
        List<Integer> imgs = new ArrayList<>(); List<Object> specList = new ArrayList<>();
    }

    static class User {
        int userId; String userName; String password; String payPassword; String nickName; String iphone;
        int headAttachId; int gradeId = 1; int parentId; double money; String createTime;
    }

    static class Address {
        int addressId; int userId; String userName; String iphone; int province; int city; int county;
        String counties; String address; int status;
    }

    static class Cart { int collectId; int userId; int goodsId; int num; }

    static class Line { int goodsId; String goodsName; int goodsNum; double goodsPrice; }

    static class Order {
        int orderId; String orderNum; int userId; int orderType = 1; int buyOrderType = 1; int targetGradeId;
        int status = 1; int examine; String sendType; int payType; int childrenOrderId;
        boolean fromStock; boolean deleted;
        String userName; String iphone; String address; String remark;
        double allPrice; double deliverPrice;
        String createTime; String payTime; String deliveryTime; String finishTime; String cancelTime;
        String expressNo;
        List<Line> lines = new ArrayList<>();
    }

    static class Stock { int userId; int goodsId; int num; }

    static class WalletRecord { int id; int userId; int type; double handleMoney; double money; String remark; String createTime; }

    static class Profit {
        int id; int userId; String kind; int fromUserId; String branchName; int gradeId; int num; String remark;
        double goodValue; double fundProfit; String createTime;
    }

    static class BankCard {
        int bankCardId; int userId; String bankName; String englishName; String cardNum; String userName;
        String identityId; String iphone; int status;
    }

    static class Cash { int id; int userId; int type; double money; String bankInfo; int bankCardId; String createTime; }

    static class Advert { int advertId; int type; String title; int attachId; String relationModule; String createTime; }

    static class PictureCollect { int pictureCollectId; int userId; int advertId; String createTime; }

    static class Video { int videoId; int userId; int type; int videoType; int attachId; String context; String createTime; }

    static class Agree { int agreeId; String title; String context; }

    static class Problem { int problemId; String title; String content; }

    static class Business {
        int businessId; int userId; String busName; String creditCode; String address; String bankNum;
        Map<String, Integer> imgs = new TreeMap<>();   // imgType -> attachId
    }

    static class Manager { int managerId; int userId; String trueName; String iphone; String idCard; String weChart; int overSea; }

    static class Attach { byte[] data; String type; Attach(byte[] d, String t) { data = d; type = t; } }

    // ---- seeded tables (stubs/server/seed.json) ----
    List<Grade> grades = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Cart> carts = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Stock> stocks = new ArrayList<>();
    List<WalletRecord> walletRecords = new ArrayList<>();
    List<Profit> profits = new ArrayList<>();
    List<BankCard> bankCards = new ArrayList<>();
    List<Cash> cashes = new ArrayList<>();
    List<Advert> adverts = new ArrayList<>();
    List<PictureCollect> pictureCollects = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Agree> agrees = new ArrayList<>();
    List<Problem> problems = new ArrayList<>();
    List<Business> businesses = new ArrayList<>();
    List<Manager> managers = new ArrayList<>();
    Map<String, String> attachColors = new LinkedHashMap<>();     // seed images: attachId -> #rrggbb
    Map<String, String[]> bankBins = new LinkedHashMap<>();      // card prefix -> [bankName, englishName]

    // ---- runtime only ----
    transient Map<Integer, Attach> attaches = new TreeMap<>();
    transient Map<String, String> vcodes = new LinkedHashMap<>(); // phone -> last SMS code
    transient int seq = 1000;                                      // new ids (seed ids stay below)

    int newId() { return ++seq; }

    User user(int id) { for (User u : users) if (u.userId == id) return u; return null; }

    Goods goods(int id) { for (Goods g : goods) if (g.goodId == id) return g; return null; }

    Order order(int id) { for (Order o : orders) if (o.orderId == id && !o.deleted) return o; return null; }

    Grade grade(int id) { for (Grade g : grades) if (g.gradeId == id) return g; return null; }

    Stock stock(int userId, int goodsId, boolean create) {
        for (Stock s : stocks) if (s.userId == userId && s.goodsId == goodsId) return s;
        if (!create) return null;
        Stock s = new Stock(); s.userId = userId; s.goodsId = goodsId; stocks.add(s);
        return s;
    }
}
