/*
 * Drives screens that no in-app navigation starts, plus the discover upload page, end to end under
 * Robolectric. Each test logs in a seeded user where needed, builds the activity with the extras
 * it reads, then taps views and checks texts, toasts, popups and finishing. Server-side effects
 * are confirmed by rebuilding a screen from the same intent and waiting for the changed state, so
 * later steps depend on earlier submissions succeeding. Toast checks read only the latest toast,
 * so a stale toast can satisfy a wait unless it is cleared first.
 */
package com.welleren.shopping.jobs;

import static com.welleren.shopping.jobs.ContentJobsTest.click;
import static com.welleren.shopping.jobs.ContentJobsTest.latestPopup;
import static com.welleren.shopping.jobs.ContentJobsTest.open;
import static com.welleren.shopping.jobs.ContentJobsTest.text;
import static com.welleren.shopping.jobs.ContentJobsTest.videoList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.Bean.OrderdetailBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.activity.mall.DrawBackActivity;
import com.welleren.shopping.ui.home.activity.mall.OrderDetailActivity;
import com.welleren.shopping.ui.home.activity.mall.WillSendOrderActivity;
import com.welleren.shopping.ui.home.activity.mall.WillSendOrderActivity2;
import com.welleren.shopping.ui.home.activity.mine.TeachVedioActivity;
import com.welleren.shopping.ui.home.activity.mine.fragment.MyVideoFragment;
import com.welleren.shopping.ui.me.UploadVideoActivity;
import com.welleren.shopping.ui.order.OrderDetail2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Screens that nothing in the code starts (plus the upload page of 发现), each started with the extras it
 * reads.
 */
public class ContentOrphanScreensTest extends AppTestBase {

    /** OrderDetail2Activity(id) of a paid order → 申请发货 → WillSendOrderActivity: own stock → "已申请发货". */
    @Test
    public void orderDetail2RequestsShipmentFromOwnStock() {
        loginAs("13800000061");
        // The order id goes in as an int extra under "id"; the same intent is reused later to
        // reload the order after shipping.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetail2Activity.class).putExtra("id", 60);
        OrderDetail2Activity detail = Robolectric.buildActivity(OrderDetail2Activity.class, intent).setup().get();
        // The status text is filled from a network load, so the test waits for it before asserting
        // on the other fields.
        waitUntil("order", () -> text(detail, R.id.tv_status).equals("等待卖家发货"));
        assertEquals("广东省深圳市南山区科技园路61号", text(detail, R.id.tv_address));
        assertEquals("共2件商品", text(detail, R.id.tv_goods_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_cancel_order).getVisibility());

        // Tapping 申请发货 must start WillSendOrderActivity, and the detail page closes itself as part
        // of that hop.
        WillSendOrderActivity confirm = open(detail, detail.findViewById(R.id.bt_address_order), WillSendOrderActivity.class);
        assertTrue(detail.isFinishing());
        assertEquals("确认订单", text(confirm, R.id.toolbar_title));
        assertEquals("共 2 件", text(confirm, R.id.tv_goods_nums));
        assertEquals("广东省深圳市南山区科技园路61号", text(confirm, R.id.user_address));
        // Freight arrives asynchronously after the screen opens, so submission is tried only once
        // it shows.
        waitUntil("freight", () -> text(confirm, R.id.freight_price).equals("￥10.0"));
        click(confirm.findViewById(R.id.submit_order));
        // Submitting before a send type is chosen is refused with a toast and the screen stays
        // open.
        assertEquals("请选择发送方式", ShadowToast.getTextOfLatestToast());

        // The send-type popup offers tv1 (platform stock) and tv2 (own stock); this test picks
        // tv2.
        click(confirm.findViewById(R.id.text_choosesendtype));
        PopupWindow types = latestPopup();
        assertEquals("平台库存发货", text(types.getContentView(), R.id.tv1));
        click(types.getContentView().findViewById(R.id.tv2));
        assertEquals("自己的库存发货", text(confirm, R.id.text_choosesendtype));
        click(confirm.findViewById(R.id.submit_order));
        waitUntil("requested", () -> "已申请发货".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());

        // A fresh detail screen for the same order shows whether the request changed the order's
        // state on the server.
        OrderDetail2Activity after = Robolectric.buildActivity(OrderDetail2Activity.class, intent).setup().get();
        waitUntil("shipped", () -> text(after, R.id.tv_status).equals("等待收货"));
    }

    /** WillSendOrderActivity2(goods = the order's detail): default address and totals; 平台发货 and 仓库发货 → "提交成功". */
    @Test
    public void willSendOrder2SubmitsAPlatformShipment() {
        loginAs("13800000060");
        // The order is fetched synchronously with RxJava's toBlocking().first() so the screen can
        // be given the full detail object as its "goods" extra.
        OrderdetailBean order = RetrofitUtils.newIntance(Constants.URL.baseUrl).getGoodsOrder(61).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WillSendOrderActivity2.class).putExtra("goods", order);
        WillSendOrderActivity2 confirm = Robolectric.buildActivity(WillSendOrderActivity2.class, intent).setup().get();
        assertEquals("共 2 件", text(confirm, R.id.tv_goods_nums));
        assertEquals("￥70.0", text(confirm, R.id.tv_good_prices));
        waitUntil("address", () -> text(confirm, R.id.user_address).equals("广东省深圳市南山区科技园路60号"));
        assertEquals("冯店长60   13800000060", text(confirm, R.id.user_name));
        // The bottom total includes freight: 70.0 goods plus 8.0 freight gives 78.0, so waiting
        // for it also waits for the freight load.
        waitUntil("freight", () -> text(confirm, R.id.tv_good_bottom_prices).equals("￥78.0"));
        assertEquals("￥8.0", text(confirm, R.id.freight_price));

        // 平台发货 saves a new order with the order's goods, then submits it
        click(confirm.findViewById(R.id.text_choosesendtype));
        PopupWindow types = latestPopup();
        click(types.getContentView().findViewById(R.id.tv1));
        assertEquals("平台发货", text(confirm, R.id.text_choosesendtype));
        click(confirm.findViewById(R.id.submit_order));
        waitUntil("platform", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());

        // A second screen built from the same intent checks the other send type independently of
        // the first submission.
        WillSendOrderActivity2 again = Robolectric.buildActivity(WillSendOrderActivity2.class, intent).setup().get();
        click(again.findViewById(R.id.text_choosesendtype));
        types = latestPopup();
        click(types.getContentView().findViewById(R.id.tv2));
        assertEquals("仓库发货", text(again, R.id.text_choosesendtype));
        // The earlier "提交成功" toast is cleared so the wait below cannot pass on the first
        // submission's toast.
        ShadowToast.reset();
        click(again.findViewById(R.id.submit_order));
        waitUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
    }

    /** mall.OrderDetailActivity and DrawBackActivity are title-only pages. */
    @Test
    public void titleOnlyOrderPagesOpen() {
        // Both pages are built with no intent extras and only their toolbar titles are checked.
        assertEquals("订单详情", text(Robolectric.buildActivity(OrderDetailActivity.class).setup().get(), R.id.toolbar_title));
        assertEquals("退款详情", text(Robolectric.buildActivity(DrawBackActivity.class).setup().get(), R.id.toolbar_title));
    }

    /** 发现 → 上传视频: saving needs a video; a picked one uploads ("上传成功") and shows in 我的视频. */
    @Test
    public void uploadAVideoFromDiscover() throws Exception {
        loginAs("13800000062");
        TeachVedioActivity find = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        UploadVideoActivity upload = open(find, find.findViewById(R.id.right_tv), UploadVideoActivity.class);
        // Saving before any video is picked is refused with a toast.
        click(upload.findViewById(R.id.btn_save));
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());

        click(upload.findViewById(R.id.img_uploadvideo));
        // The pick button must launch a content chooser for results; the captured intent is later
        // answered by hand.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // A temporary file stands in for the picked video: a 40000-byte zero-filled array whose
        // first 12 bytes are overwritten with the fixed header string, one byte per character in
        // ISO-8859-1.
        File video = File.createTempFile("clip", ".mp4");
        byte[] data = new byte[40000];
        System.arraycopy("\0\0\0\u0018ftypmp42".getBytes("ISO-8859-1"), 0, data, 0, 12);
        Files.write(video.toPath(), data);
        // Feeding the result back with RESULT_OK and the file URI takes the screen into its "video
        // chosen" state.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals("已选择视频，点击保存上传", text(upload, R.id.text_top));

        click(upload.findViewById(R.id.btn_save));
        waitUntil("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isFinishing());
        // The progress label must read 100% once the upload completes, even though the activity is
        // finishing.
        assertEquals("100%", text(upload, R.id.text_progress));

        TeachVedioActivity again = Robolectric.buildActivity(TeachVedioActivity.class).setup().get();
        RecyclerView mine = videoList(again, MyVideoFragment.class);
        // The uploaded video must appear as exactly one item in the 我的视频 list of a newly opened
        // discover screen.
        waitUntil("my videos", () -> mine.getAdapter().getItemCount() == 1);
    }
}
