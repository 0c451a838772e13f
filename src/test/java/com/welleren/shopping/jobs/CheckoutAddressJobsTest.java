/*
 * Robolectric tests that drive the delivery-address screens as a logged-in user: listing, choosing
 * a default, deleting, adding through the form and the region picker, editing, and checkout
 * picking up the default. Every test starts from the address list opened in the @Before method and
 * works through the click, typing, row-lookup and result-return helpers shared with
 * CheckoutJobsTest. Each screen opened for a result is checked and built by startedForResult, and
 * its result is handed back to the opener with returnResult so that screen can refresh. The static
 * addAddress repeats the add flow so other tests can reuse it.
 */
package com.welleren.shopping.jobs;

import static com.welleren.shopping.jobs.CheckoutJobsTest.buyNow;
import static com.welleren.shopping.jobs.CheckoutJobsTest.click;
import static com.welleren.shopping.jobs.CheckoutJobsTest.findRow;
import static com.welleren.shopping.jobs.CheckoutJobsTest.returnResult;
import static com.welleren.shopping.jobs.CheckoutJobsTest.row;
import static com.welleren.shopping.jobs.CheckoutJobsTest.text;
import static com.welleren.shopping.jobs.CheckoutJobsTest.type;
import static com.welleren.shopping.jobs.CheckoutJobsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.AppTestBase;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.ui.home.activity.mall.ChooseAddressAactivity;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.activity.mall.NewAddressActivity;
import com.welleren.shopping.ui.home.activity.mall.ReceivingAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The delivery addresses of the grade-4 user 30. */
public class CheckoutAddressJobsTest extends AppTestBase {

    /**
     * Rebuilt before every test by openTheAddressList, so no test sees another test's screen.
     */
    private ReceivingAddressActivity list;
    private RecyclerView rows;

    @Before
    public void openTheAddressList() {
        // Logs in before the activity is built, so the screen is created under this user's
        // session.
        loginAs("13800000030");
        list = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        rows = list.findViewById(R.id.my_address_list);
        // Rows are bound asynchronously, and row may return null until they are, so this waits
        // until the first row exists and has its name view.
        waitUntil("addresses", () -> row(rows, 0) != null && row(rows, 0).findViewById(R.id.tv_name) != null);
    }

    @Test
    public void j20ListSetDefaultDeleteAndCheckoutPicksTheDefault() {
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_save_pingtai).getVisibility());
        View row = waitForRow(rows, R.id.tv_name, "郑仓管");
        assertEquals("北京市北京市朝阳区建国路34号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("13900000034", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        // Ticking a row's box makes it the default; comparing against a one-element list also
        // proves that every other box was cleared.
        click(row.findViewById(R.id.check));
        waitUntil("new default", () -> checkedNames().equals(List.of("郑仓管")));

        // The delete button only opens a confirmation dialog; confirmDelete accepts it.
        click(waitForRow(rows, R.id.tv_name, "郑旧址").findViewById(R.id.tv_cancel));
        confirmDelete();
        waitUntil("row deleted", () -> findRow(rows, R.id.tv_name, "郑旧址") == null);
        assertTrue(findRow(rows, R.id.tv_name, "郑仓管") != null);

        // Checkout opened after the change should show the default's name and phone joined by
        // three spaces.
        ConfirmationorderActivity c = buyNow("2", 1);
        waitUntil("checkout picks the default", () -> text(c, R.id.user_name).equals("郑仓管   13900000034"));
        assertEquals("北京市北京市朝阳区建国路34号", text(c, R.id.user_address));
    }

    @Test
    public void j21AddAnAddressWithTheRegionPickerAndEveryCheck() {
        click(list.findViewById(R.id.bt_add_address));
        NewAddressActivity form = startedForResult(list, NewAddressActivity.class);
        assertEquals("新增地址", text(form, R.id.tv_title));
        // Each refused save checks one rule in order: name, phone present, phone format, region,
        // then street.
        save(form, "收货人不能为空");
        type(form, R.id.et_username, "郑新址");
        save(form, "手机号不能为空");
        // Ten digits are refused as a bad format; the eleven-digit number typed next passes.
        type(form, R.id.ed_phone, "1390000003");
        save(form, "手机号格式不正确");
        type(form, R.id.ed_phone, "13900000037");
        save(form, "请选择所在省市");

        click(form.findViewById(R.id.iv_choose_address));
        ChooseAddressAactivity picker = startedForResult(form, ChooseAddressAactivity.class);
        RecyclerView regions = picker.findViewById(R.id.recycler);
        // The confirm button stays disabled until a full region has been picked.
        assertTrue(!picker.findViewById(R.id.tv_sure).isEnabled());
        // Province, city and district must be clicked in this order; each click loads the next
        // level, which waitForRow waits for.
        for (String region : new String[]{"广东省", "深圳市", "南山区"}) {
            click(waitForRow(regions, R.id.tv_address_name, region));
        }
        assertEquals("广东省深圳市南山区", text(picker, R.id.tv_title));
        click(picker.findViewById(R.id.tv_sure));
        returnResult(form, picker);
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_address));
        save(form, "请输入地址");

        type(form, R.id.et_detail_address, "海天路37号");
        // Ticking the form's box asks for the new address to become the default, which the list
        // row shows further down.
        click(form.findViewById(R.id.check));
        click(form.findViewById(R.id.bt_add_address));
        // The form finishing is the sign that the save was accepted.
        waitUntil("saved", () -> form.isFinishing());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // Hands the form's result back so the list reloads and shows the new row.
        returnResult(list, form);
        View row = waitForRow(rows, R.id.tv_name, "郑新址");
        assertEquals("广东省深圳市南山区海天路37号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.check)).isChecked());
    }

    @Test
    public void j22EditThenDeleteAnAddress() {
        // Editing reuses the add form, prefilled and with a delete button.
        click(waitForRow(rows, R.id.tv_name, "郑待改").findViewById(R.id.tv_edit));
        NewAddressActivity form = startedForResult(list, NewAddressActivity.class);
        assertEquals("修改地址", text(form, R.id.tv_title));
        assertEquals("保存地址", text(form, R.id.bt_add_address));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_delete).getVisibility());
        assertEquals("13900000036", text(form, R.id.ed_phone));
        assertEquals("广东省广州市越秀区", text(form, R.id.tv_address));
        assertEquals("中山五路36号", text(form, R.id.et_detail_address));
        type(form, R.id.et_username, "郑已改");
        click(form.findViewById(R.id.bt_add_address));
        waitUntil("saved", () -> form.isFinishing());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        returnResult(list, form);
        waitForRow(rows, R.id.tv_name, "郑已改");
        // The rename replaces the old row instead of adding a second one.
        assertTrue(findRow(rows, R.id.tv_name, "郑待改") == null);

        click(findRow(rows, R.id.tv_name, "郑已改").findViewById(R.id.tv_edit));
        NewAddressActivity again = startedForResult(list, NewAddressActivity.class);
        // Deleting from the form also asks for confirmation and then closes the form.
        click(again.findViewById(R.id.tv_delete));
        confirmDelete();
        waitUntil("deleted", () -> again.isFinishing());
        returnResult(list, again);
        waitUntil("row gone", () -> findRow(rows, R.id.tv_name, "郑已改") == null);
    }

    /** The list keeps one divider between rows however often it loads. */
    @Test
    public void reloadingTheListKeepsOneDivider() {
        assertEquals(1, rows.getItemDecorationCount());
        // The adapter is kept so the wait below can tell that a reload replaced it.
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        ((SmartRefreshLayout) list.findViewById(R.id.smartrefresh)).autoRefresh();
        waitUntil("reloaded", () -> rows.getAdapter() != shown && findRow(rows, R.id.tv_name, "郑店长") != null);
        // A reload that added its decoration again would leave two dividers here.
        assertEquals(1, rows.getItemDecorationCount());
    }

    /** A new default that cannot be saved while the network is down shows its box unchecked again. */
    @Test
    public void defaultThatFailsToSaveIsNotLeftChecked() {
        // The checked names are recorded so the end can prove they are unchanged.
        List<String> defaults = checkedNames();
        String name = null;
        // The loop ends holding the name of the last unchecked row.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (!((CheckBox) row(rows, i).findViewById(R.id.check)).isChecked()) {
                name = ((TextView) row(rows, i).findViewById(R.id.tv_name)).getText().toString();
            }
        }
        // Copied into a final local because the lambda below cannot capture the reassigned
        // variable.
        String other = name;
        setNetworkDown(true);
        // With the network down, saving the new default fails, so the screen must clear the box
        // again.
        click(findRow(rows, R.id.tv_name, other).findViewById(R.id.check));
        waitUntil("box unchecked again", () -> !((CheckBox) findRow(rows, R.id.tv_name, other).findViewById(R.id.check)).isChecked());
        assertEquals(defaults, checkedNames());
    }

    /** 新增地址 from the address list: name, phone, 广东省深圳市南山区 from the picker, the street; the list shows it. */
    static void addAddress(ReceivingAddressActivity list, String name, String phone, String street) {
        click(list.findViewById(R.id.bt_add_address));
        NewAddressActivity form = startedForResult(list, NewAddressActivity.class);
        type(form, R.id.et_username, name);
        type(form, R.id.ed_phone, phone);
        click(form.findViewById(R.id.iv_choose_address));
        ChooseAddressAactivity picker = startedForResult(form, ChooseAddressAactivity.class);
        for (String region : new String[]{"广东省", "深圳市", "南山区"}) {
            click(waitForRow(picker.findViewById(R.id.recycler), R.id.tv_address_name, region));
        }
        click(picker.findViewById(R.id.tv_sure));
        returnResult(form, picker);
        type(form, R.id.et_detail_address, street);
        click(form.findViewById(R.id.bt_add_address));
        waitUntil("saved", () -> form.isFinishing());
        returnResult(list, form);
        waitForRow(list.findViewById(R.id.my_address_list), R.id.tv_name, name);
    }

    /**
     * Takes the next activity that `from` started for a result and asserts its class and request
     * code 100. It then builds that activity from the same intent, so the extras reach it.
     */
    private static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /**
     * Clicks save and expects the given refusal as the latest toast.
     */
    private static void save(NewAddressActivity form, String refusal) {
        click(form.findViewById(R.id.bt_add_address));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses the latest dialog shown and checks that it is the delete prompt; tv_right confirms it.
     */
    private static void confirmDelete() {
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除？", dialog.tv_title.getText().toString());
        click(dialog.tv_right);
    }

    /**
     * Collects names in adapter order, skipping positions whose row view is not bound yet.
     */
    private List<String> checkedNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = row(rows, i);
            if (r != null && ((CheckBox) r.findViewById(R.id.check)).isChecked()) {
                names.add(((TextView) r.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }
}
