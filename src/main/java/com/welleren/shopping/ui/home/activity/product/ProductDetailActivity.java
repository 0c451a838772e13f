/*
 * Shows one product. On each resume it reloads the saved login JSON and fetches the product whose
 * id came in the GOODSID extra. It then fills the name, price and sales count, an image pager with
 * a position indicator, and an HTML description in a WebView. Taps go through onViewClicked. Buy
 * and add-to-basket need a login and a loaded product, open a quantity popup, and then either
 * settle an order that opens ConfirmationorderActivity or post the item to the basket request.
 * Share opens a card with the first image and a QR code that can be saved as an image. loginBean,
 * goodsBean, count and the two popup handles are state shared by all of these paths.
 */
package com.welleren.shopping.ui.home.activity.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.zxing.encoding.EncodingHandler;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.Bodyy;
import com.welleren.shopping.Bean.GoodsBean;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ResultBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.adapter.GoodPicAdapter;
import com.welleren.shopping.ui.login.LoginActivity;
import com.welleren.shopping.view.SlidViewpager;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;
import com.welleren.utils.ViewUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.img_back2)
    ImageView imgBack2;
    @BindView(R.id.text_saled)
    TextView textSaled;
    @BindView(R.id.text_spaceid)
    TextView textSpaceid;
    @BindView(R.id.text_share)
    TextView textShare;
    @BindView(R.id.text_goodsname)
    TextView textGoodsname;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.viewPager)
    SlidViewpager viewPager;
    @BindView(R.id.text_indicator)
    TextView textIndicator;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.text_addbasket)
    TextView textAddbasket;
    @BindView(R.id.text_basket)
    TextView textBasket;
    @BindView(R.id.text_buy)
    TextView textBuy;

    /**
     * Starts empty and is replaced in initData. It is sent as the product id when fetching and
     * adding to the basket, and parsed with Integer.parseInt for settlement, so a non-numeric id
     * throws there.
     */
    private String GoodsId = "";
    private String GoodsNum = "1";
    List<GoodsBean.ResultBean.SpecListBean> specListBeans = new ArrayList<>();
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Null until onResume finds saved user info. The buy and basket checks treat both a null bean
     * and a null result as logged out.
     */
    private LoginBean loginBean;
    /**
     * Set only when a fetch succeeds. Actions that read product data check it for null first and
     * show the network toast when it is null.
     */
    GoodsBean goodsBean;
    /**
     * Handle to the share popup, kept so that its close and save actions can dismiss it.
     */
    CustomPopWindow DialogView;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_productdetail;
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null when the extra is absent, so GoodsId can become null rather
        // than staying empty.
        GoodsId = getIntent().getStringExtra("GOODSID");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a user who logs in on another screen and comes back is
        // picked up here, and the product is fetched again.
        String userInfo = SPUtils.getData(this, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo))
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);

        getData();
    }

    private void getData() {

        // The callback parameter goodsBean shadows the field, so the field is assigned explicitly
        // before any view setup runs.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsSpu(GoodsId), new Callback<GoodsBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ProductDetailActivity.this, "请查看网络");
                Log.e("insert", e.getMessage());

            }

            @Override
            public void onSuccess(GoodsBean goodsBean) {
                LogUtils.e(new Gson().toJson(goodsBean));
                ProductDetailActivity.this.goodsBean = goodsBean;
                // The catch swallows any exception from image or description setup. If initPic
                // throws, the WebView step is skipped, but setData below still fills the name,
                // price and sales.
                try {
                    if (ProductDetailActivity.this.goodsBean.getResult().getGoodSpuImgs() != null)
                        initPic(goodsBean);
                    initWebview(goodsBean.getResult().getRemark());

                } catch (Exception e) {

                }

                setData(goodsBean);


            }
        });


    }

    /**
     * Display strings are built by concatenation: a price of 99.0 shows as ￥99.0, and sales of 12
     * appear between the fixed prefix and suffix.
     */
    private void setData(GoodsBean goodsBean) {
        textGoodsname.setText(goodsBean.getResult().getGoodName());
        textPrice.setText("￥" + goodsBean.getResult().getPrice());
        textSaled.setText("已售" + goodsBean.getResult().getSales() + "件");
    }


    /**
     * Builds one image URL per attachment id, in list order, hands the list to GoodPicAdapter, and
     * keeps the indicator text showing the current position over the total.
     */
    private void initPic(GoodsBean goodsBean) {

        List<String> imgs = new ArrayList<>();

        if (goodsBean.getResult().getGoodSpuImgs() != null && goodsBean.getResult().getGoodSpuImgs().size() != 0) {
            for (int i = 0; i < goodsBean.getResult().getGoodSpuImgs().size(); i++) {
                imgs.add("http://www.shop.example:8080/meiye/attach/showPic?attachId=" + goodsBean.getResult().getGoodSpuImgs().get(i).getAttachId());
            }
        }
        // The indicator starts at 1 even when the list is empty, which displays 1/0.
        textIndicator.setText("1/" + imgs.size());
        GoodPicAdapter goodPicAdapter = new GoodPicAdapter(imgs, GoodsId, this);
        viewPager.setAdapter(goodPicAdapter);
        // The offscreen limit equals the image count, so every page stays attached once it has
        // been created instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(imgs.size());
        viewPager.setPageMargin(0);
        // Touches on relative_pic are forwarded to the pager, so a swipe anywhere in that
        // container turns the pages.
        relative_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index to one-based: page 0 of 3 shows 1/3, and page
                // 2 shows 3/3.
                textIndicator.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Wraps the server's HTML fragment in a page with a device-width viewport and CSS that forces
     * every img to full width with proportional height. It then loads the page with no base URL.
     */
    private void initWebview(String html) {

        String Front = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                "img{width:100%!important;height:auto!important}\n" +
                "div{font-size:100px}\n" +
                " </style>";
        String newHtml = Front + html + "</body></html>";
        WebSettings webSettings = webview.getSettings();
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        LogUtils.e(newHtml);
        webview.loadDataWithBaseURL(null, newHtml, "text/html", "UTF-8", null);
        // The client is set after loading starts. Its onPageFinished injects the image script once
        // the document exists, because the script needs the img elements to be present.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                addJs(view);
            }
        });

    }

    /**
     * The injected script joins every img src into one string with a trailing semicolon after
     * each, so two images give a;b;. It passes that string to window.nilei.getImgArray and makes
     * each image call window.nilei.openImg with its own src when tapped. Both calls depend on a
     * JavaScript object registered under the name nilei.
     */
    private void addJs(WebView webView) {
        //添加js代码，获得图片的地址
        webView.loadUrl("javascript:(function  pic(){" +
                "var imgList = \"\";" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){window.nilei.openImg(this.src);}" +
                "}" +
                "window.nilei.getImgArray(imgList);" +
                "})()");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    RelativeLayout relative_pic;

    /**
     * Inflates the share layout and fills it through SetView, then shows it centred over the decor
     * view and dims the activity to 0.8. The dismiss listener restores full alpha, so every close
     * path, including outside touches, undoes the dimming. SetView runs before DialogView is
     * assigned, which works because its listeners read DialogView only when clicked.
     */
    private void ShowView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_product_detail, null);
        SetView(contentView);
        DialogView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UIUtils.backgroundAlpha(1f, ProductDetailActivity.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);//显示PopupWindow
        UIUtils.backgroundAlpha(0.8f, this);
    }

    /**
     * Root of the share card. The save handler captures exactly this view as the saved image.
     */
    LinearLayout linearproduct_detail;

    private void SetView(View view) {
        linearproduct_detail = view.findViewById(R.id.linear_product_detail);
        Button share = view.findViewById(R.id.btn_share);
        ImageView first_img = view.findViewById(R.id.iv_first_img);
        ImageView iv_code = view.findViewById(R.id.iv_code);

        // Only the first image goes on the card. With no images, the view keeps its layout
        // default.
        if (goodsBean.getResult().getGoodSpuImgs() != null && goodsBean.getResult().getGoodSpuImgs().size() != 0)
            GlideUtils.load(this, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + goodsBean.getResult().getGoodSpuImgs().get(0).getAttachId(), first_img);

        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        // 二维码
        if (loginBean != null) {
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo, new BitmapFactory.Options());
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode("http://www.shop.example//meiyeSale/register.html?parentId="
                            + loginBean.getResult().getUserId(),
                    500, 500, logoBitmap);

            // A null result leaves the view without a background instead of failing.
            if (qrCodeBitmap != null) {
                Drawable drawable = new BitmapDrawable(qrCodeBitmap);
                iv_code.setBackground(drawable);
            }
        } else {
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode("http://www.shop.example//meiyeSale/register.html?parentId=0",
                    500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.logo, new BitmapFactory.Options()));
            if (qrCodeBitmap != null) {
                Drawable drawable = new BitmapDrawable(qrCodeBitmap);
                iv_code.setBackground(drawable);
            }
        }

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogView.dissmiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and higher, the write-storage permission is checked at run time. If it
                // is missing, it is requested with code 101 and this tap ends without saving.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The array holds one permission, so the loop saves at most once.
                    for (String per : mPermissionList) {
                        int checkPermission = ProductDetailActivity.this.checkSelfPermission(per);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            ProductDetailActivity.this.requestPermissions(mPermissionList, 101);
                            return;
                        } else {
                            try {
                                // Saves the card as shopping_productdetail.png, shows a toast and
                                // closes the popup. Any exception shows the failure toast and
                                // leaves the popup open so the user can retry.
                                ViewUtils.saveView(ProductDetailActivity.this,linearproduct_detail,"shopping_productdetail.png");
                                ToastUtil.show(ProductDetailActivity.this,"保存成功");
                                DialogView.dissmiss();
                            }
                            catch (Exception e){
                                ToastUtil.show(ProductDetailActivity.this,"保存失败");
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Below API 23 no run-time check is made, so saving runs straight away.
                    try {
                        ViewUtils.saveView(ProductDetailActivity.this,linearproduct_detail,"shopping_productdetail.png");
                        ToastUtil.show(ProductDetailActivity.this,"保存成功");
                        DialogView.dissmiss();
                    }
                    catch (Exception e){
                        ToastUtil.show(ProductDetailActivity.this,"保存失败");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked. The bound fields stay null until
        // this call.
        ButterKnife.bind(this);


    }

    /**
     * Handle to the quantity popup, dismissed by its submit button.
     */
    CustomPopWindow SpaceView;

    /**
     * Buy and add-to-basket share one popup: type 1 leads to settleOrder, and type 2 leads to
     * AddGoodCollete. Both first require loginBean with a result and then a loaded goodsBean. The
     * basket shortcut and share need only goodsBean.
     */
    @OnClick({R.id.img_back2, R.id.text_addbasket, R.id.text_basket, R.id.text_buy, R.id.text_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back2:
                finish();
                break;
            case R.id.text_addbasket:
                if (loginBean == null || loginBean.getResult() == null) {
                    new LoginDialog(this).show();
                } else {
                    if (goodsBean == null) {
                        ToastUtil.show(this, "请查看网络");
                        return;
                    }
                    ShowSpacePop(2);
                }
                break;
            case R.id.text_basket:
                if (goodsBean == null) {
                    ToastUtil.show(this, "请查看网络");
                    return;
                }
                // Returns to HomeActivity with toMall set, and finishes this screen so it is not
                // left on the back stack.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("toMall", true);
                startActivity(intent);
                finish();
                break;
            case R.id.text_buy:
                if (loginBean == null || loginBean.getResult() == null) {
                    new LoginDialog(this).show();
                } else {
                    if (goodsBean == null) {
                        ToastUtil.show(this, "请查看网络");
                        return;
                    }
                    ShowSpacePop(1);
                }
                break;
            case R.id.text_share:
                if (goodsBean == null) {
                    ToastUtil.show(this, "请查看网络");
                    return;
                }
                ShowView();
                break;
        }
    }

    /**
     * Requests settlement with the user id, GoodsId parsed as an int, and count. On code 200 it
     * converts the product into the order screen's item type and opens ConfirmationorderActivity
     * with a one-item list and the returned agent data. Any other code shows a failure toast, and
     * transport errors are only logged.
     */
    private void settleOrder() {
        RetrofitUtils.execute(
                RetrofitUtils.newIntance("http://www.shop.example:8080").settleOrder(loginBean.getResult().getUserId(),
                        Integer.parseInt(GoodsId), count), new Callback<AgrentSettleBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onSuccess(AgrentSettleBean agrentSettleBean) {
                        LogUtils.e(new Gson().toJson(agrentSettleBean));
                        if (agrentSettleBean.getCode() == 200) {


                            Intent intent = new Intent(ProductDetailActivity.this, ConfirmationorderActivity.class);


                            // The JSON round trip produces a ContentBean from whatever field names
                            // match. The fields the order screen needs are then set explicitly
                            // from the fetched product.
                            String json = new Gson().toJson(goodsBean);
                            ListGoodsBean.ResultBean.ContentBean contentBean
                                    = new Gson().
                                    fromJson(json, ListGoodsBean.ResultBean.ContentBean.class);
                            contentBean.setGoodId(goodsBean.getResult().getGoodId());
                            contentBean.setGoodName(goodsBean.getResult().getGoodName());
                            contentBean.setNum(count);
                            if (goodsBean.getResult().getGoodSpuImgs() != null && goodsBean.getResult().getGoodSpuImgs().size() != 0) {
                                List<ListGoodsBean.ResultBean.ContentBean.GoodSpuImgsBean> imgsBeans = new ArrayList<>();
                                // Only attachment ids are carried across between the two image
                                // bean types.
                                for (GoodsBean.ResultBean.GoodSpuImgsBean info : goodsBean.getResult().getGoodSpuImgs()) {
                                    ListGoodsBean.ResultBean.ContentBean.GoodSpuImgsBean imgBean = new ListGoodsBean.ResultBean.ContentBean.GoodSpuImgsBean();
                                    imgBean.setAttachId(info.getAttachId());
                                    imgsBeans.add(imgBean);
                                }
                                contentBean.setGoodSpuImgs(imgsBeans);
                            }
                            contentBean.setDeliverPrice(goodsBean.getResult().getDeliverPrice());
                            // The grade picks nowPrice: 2 uses getExpreReplenishPrice, 3 uses
                            // getShareReplenishPrice, 4 uses getStoreReplenishPrice, 5 uses
                            // getProvinceDiscountPrice, and any other grade uses getPrice. For
                            // example, a grade-4 user gets getStoreReplenishPrice as nowPrice,
                            // while price below still holds getPrice.
                            int gradeId = loginBean.getResult().getUser().getGradeId();
                            if (gradeId == 2) {
                                contentBean.setNowPrice(goodsBean.getResult().getExpreReplenishPrice());
                            } else if (gradeId == 3) {
                                contentBean.setNowPrice(goodsBean.getResult().getShareReplenishPrice());
                            } else if (gradeId == 4) {
                                contentBean.setNowPrice(goodsBean.getResult().getStoreReplenishPrice());
                            } else if (gradeId == 5) {
                                contentBean.setNowPrice(goodsBean.getResult().getProvinceDiscountPrice());
                            } else {
                                contentBean.setNowPrice(goodsBean.getResult().getPrice());
                            }
                            contentBean.setPrice(goodsBean.getResult().getPrice());

                            // putExtra takes this list as a Serializable. ArrayList is one, and
                            // its items must be serializable too for the intent to carry them.
                            List lis = new ArrayList<ListGoodsBean.ResultBean.ContentBean>();
                            lis.add(contentBean);
                            intent.putExtra("goods", (Serializable) lis);
                            intent.putExtra("agent", agrentSettleBean.getResult());

                            startActivity(intent);

                        } else {
                            ToastUtil.show(ProductDetailActivity.this, "生成订单失败");
                        }
                    }
                });


    }

    /**
     * Builds the quantity popup for the given type and shows the first image, the list price and
     * the getMyStock value. It slides in at the bottom and dims the activity to 0.7 until
     * dismissal restores full alpha.
     */
    private void ShowSpacePop(int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_product_detail_space, null);
        SetPopView(contentView, type);


        ImageView iv = contentView.findViewById(R.id.img_goods);
        if (goodsBean.getResult().getGoodSpuImgs() != null && goodsBean.getResult().getGoodSpuImgs().size() != 0)
            GlideUtils.load(this, "http://www.shop.example:8080/meiye/attach/showPic?attachId=" + goodsBean.getResult().getGoodSpuImgs().get(0).getAttachId(), iv);
        TextView text_price = contentView.findViewById(R.id.text_price);
        text_price.setText("￥" + goodsBean.getResult().getPrice());
        TextView text_mystock = contentView.findViewById(R.id.text_mystock);
        text_mystock.setText("我的库存：" + goodsBean.getResult().getMyStock());

        SpaceView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setAnimationStyle(R.style.popwindow_anim_style)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> UIUtils.backgroundAlpha(1f, ProductDetailActivity.this))
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//显示PopupWindow
        UIUtils.backgroundAlpha(0.7f, this);
    }


    /**
     * Quantity shared by the popup buttons and both requests. Each popup resets it from its
     * layout's initial text, so a new popup starts from that number and not from the last choice.
     */
    private int count = 1;

    private void SetPopView(View view, int type) {
        Button btn_add = view.findViewById(R.id.btn_add);
        Button btn_delete = view.findViewById(R.id.btn_delete);
        Button Submit = view.findViewById(R.id.ed_submit);
        TextView text_num = view.findViewById(R.id.text_num);
        // The layout's initial text must be a plain integer, or Integer.parseInt throws while the
        // popup is being built.
        count = Integer.parseInt(text_num.getText().toString());


        btn_add.setOnClickListener(v -> {
            count++;
            text_num.setText(count + "");
            GoodsNum = text_num.getText().toString();
        });


        // Minus reads the shown number and decrements only while it is above 1, so the quantity
        // never drops below 1: at 2 a tap gives 1, and at 1 nothing changes.
        btn_delete.setOnClickListener(v -> {
            int number = UIUtils.stringtoint(text_num.getText().toString());
            if (number > 1) {
                count--;
                text_num.setText(count + "");
                GoodsNum = text_num.getText().toString();
            }


        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit re-reads the shown text. A 0 shows a prompt and keeps the popup open.
                // Otherwise count is set, the request for this type starts, and the popup closes
                // without waiting for the reply.
                int Num = Integer.parseInt(text_num.getText().toString());
                if (Num == 0) {
                    ToastUtil.show(ProductDetailActivity.this, "请选择商品数量");
                } else {
                    count = Num;
                    if (type == 2) {
                        AddGoodCollete();
                    } else {
                        settleOrder();
                    }
                    SpaceView.dissmiss();
                }
            }
        });

    }


    /**
     * Posts the basket addition as a one-element JSON array of product id, count and user id,
     * URL-encoded, together with the user id. Code 200 shows a success toast, other codes show
     * nothing, and errors are only logged.
     */
    private void AddGoodCollete() {

        String userid = "";

        // When loginBean is null, the login screen is started and userid stays empty for the
        // request below.
        if (loginBean != null) {

            userid = loginBean.getResult().getUserId() + "";
        } else {
            LoginActivity.startActivityForLogin(this);
        }

        List<Bodyy.JsonBean> jsonBeans = new ArrayList<Bodyy.JsonBean>();

        Bodyy.JsonBean jsonBean = new Bodyy.JsonBean();
        jsonBean.setGoodsId(GoodsId);
        jsonBean.setNum(count);
        jsonBean.setUserId(userid);
        jsonBeans.add(jsonBean);
        //转Json
        String json = new Gson().toJson(jsonBeans);
        String encode = "";
        try {
            // Java accepts utf8 as an alias for UTF-8. If encoding throws, encode stays empty and
            // is still sent.
            encode = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").GoodCollect(encode, userid), new Callback<ResultBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                LogUtils.e(new Gson().toJson(resultBean));
                if (resultBean.getCode() == 200) {
                    ToastUtil.show(ProductDetailActivity.this, "加入成功");
                }


            }
        });


    }

    /**
     * On any finger-down that reaches the activity, hides the soft keyboard when the focused view
     * has a window token, then lets default handling continue. Touches consumed by child views
     * never arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
