/*
 * Shows the signed-in user's profile page: a header with nickname, grade, avatar, id and partner,
 * order shortcuts, and a four-column grid of menu entries. onResume() rebuilds the login state
 * cached in shared preferences. Two network calls then refresh it: getData() reloads the user and
 * saves the result back, and getData2() looks up the parent user to fill the partner row and the
 * phone number that the copy action reads. onViewClicked() receives every bound tap and opens a
 * login dialog instead when no login is cached.
 */
package com.welleren.shopping.ui.home.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.home.adapter.MineAdapter;
import com.welleren.shopping.ui.home.activity.mine.PersionSeetingActivity;
import com.welleren.shopping.ui.home.activity.message.MessageListActivity;
import com.welleren.shopping.ui.me.SettingActivity;
import com.welleren.shopping.ui.order.MyOrderActivity;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

public class MineFragment extends BaseFragment  {


@Override
protected void initView() {
    super.initView();
    // names and imgs are parallel arrays of 12 entries each, so with 4 columns the grid has 3
    // rows; a new label needs a matching icon at the same index.
    MineAdapter mineAdapter = new MineAdapter(getActivity(), names, imgs);
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
    list_setting.setLayoutManager(manager);
    list_setting.setAdapter(mineAdapter);

}

@Override
public void onResume() {
    super.onResume();
    String userInfo = SPUtils.getData(getActivity(), "userInfo");
    // When no user JSON is stored nothing is refreshed and loginBean stays null, so
    // onViewClicked() shows the login dialog for every tap.
    if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
        loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        // The header is filled from the cached copy at once while the server calls run; getData()
        // calls getData2() again after a successful reload, so the partner lookup can run twice
        // per resume.
        getData2();
        nickname.setText(loginBean.getResult().getUser().getNickName());
        tv_user_lev.setText(loginBean.getResult().getUser().getGradeName());
        GlideUtils.loadRound(mActivity, loginBean.getResult().getUser().getHeadUrl(), user_icon);
        getData();
    }
}

/**
 * These view fields are set when onCreateView() binds and nulled in onDestroyView(), so they are
 * usable only between those two calls.
 */
ImageView ivMessage;

TextView tvClip;
LinearLayout allOrders;
LinearLayout allOrders1;
LinearLayout llPendingPayment;
LinearLayout llBeSend;
LinearLayout llBeHarvested;
LinearLayout llMineFinish;
RecyclerView list_setting;
ImageView iv_mine_setting;
ImageView user_icon;
TextView nickname;
TextView tv_phone;
TextView tv_user_lev;
TextView tv_id;
LinearLayout linear_phone;



public void onViewClicked(View view) {
    // Every bound tap first needs a cached login; without one a login dialog with a transparent
    // window background opens and the tap is dropped.
    if (loginBean==null){
        dialog = new LoginDialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

        return;
    }
    //点击事件
    Intent intent;
    switch (view.getId()) {


        //消息
        case R.id.iv_message:
            intent = new Intent(getActivity(), MessageListActivity.class);
            startActivity(intent);
            break;

        case R.id.tv_clip:
            // num stays empty until getData2() gets a partner back, so copying does nothing before
            // then.
            if (TextUtils.isEmpty(num)){
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the partner's phone on the clipboard as plain text.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", num));
            ToastUtil.show(getActivity(),"复制成功");
            break;

            //查看全部订单
        case R.id.all_orders:
        // The type extra picks the order tab: 0 for all orders from either entry, and 1 to 4 for
        // the states in the cases below; for example, a tap on ll_be_send opens MyOrderActivity
        // with type 2.
        case R.id.all_orders1:
            intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
            break;
            //我的订单  待付款
        case R.id.ll_pending_payment:
            intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            break;
            //待发货
        case R.id.ll_be_send:
            intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            break;
            //待收货
        case R.id.ll_be_harvested:
            intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
            break;
            //我的订单已完成
        case R.id.ll_mine_finish:
            intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("type", 4);
            startActivity(intent);
            break;
            //设置
        case R.id.iv_mine_setting:
            intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
            break;
            //个人头像
        case R.id.user_icon:
            intent = new Intent(getActivity(), PersionSeetingActivity.class);
            startActivity(intent);
            break;
    }
}
String[] names = {"会员管理", "收益管理", "我的钱包", "代理审核", "授权证书", "推广图文", "我的仓库", "公司信息", "经营证明", "发现", "图片收藏", "常见问题"};
int[] imgs = {R.mipmap.vip_manage, R.mipmap.profit_manage, R.mipmap.my_money, R.mipmap.agent_audit, R.mipmap.authorization_certificate, R.mipmap.image_text
        , R.mipmap.my_warehouse, R.mipmap.company_info, R.mipmap.operation_certificate, R.mipmap.find, R.mipmap.pic_collection, R.mipmap.problem};

Unbinder unbinder;
LoginDialog dialog;
private LoginBean loginBean;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater,container,savedInstanceState);
    // Binds the view that the base class returned; the Unbinder is released in onDestroyView().
    unbinder = ButterKnife.bind(this,view);
    return view;
}

@Override
public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound view field, and the network callbacks check for that before touching
    // views.
    unbinder.unbind();
}

@Override
protected int setLayoutId() {
    return R.layout.fragment_mine;
}

public void showData() {

}

/**
 * The partner's phone, written by getData2() and read by the tv_clip case; an empty value means
 * there is nothing to copy.
 */
String num="";



private void getData(){
    // Looks up the current user by the numeric id from the login result, turned into a string for
    // the request.
    RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").findByUser(loginBean.getResult().getUserId() + ""), new Callback<GetUserBean>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onSuccess(GetUserBean data) {
            // The response can arrive after onDestroyView() has nulled the views, and in that case
            // it is dropped.
            if (nickname == null) {
                return;
            }
            LogUtils.e(new Gson().toJson(data));
            if (data.getCode()==200&&data.getResult()!=null){
                // Only a code of 200 with a result replaces the cached user; any other response
                // leaves the header as it was loaded from preferences.
                loginBean.getResult().setUser(data.getResult());

                nickname.setText(loginBean.getResult().getUser().getNickName());
                tv_user_lev.setText(loginBean.getResult().getUser().getGradeName());
                tv_id.setVisibility(View.VISIBLE);
                tv_id.setText("ID: "+loginBean.getResult().getUserId());
                GlideUtils.loadRound(mActivity, loginBean.getResult().getUser().getHeadUrl(), user_icon);
                // Writes the merged login back under the same key that onResume() reads, so the
                // next resume starts from the refreshed user.
                SPUtils.setData(getActivity(),"userInfo",new Gson().toJson(loginBean));

                // Runs after the merge so that the partner lookup uses the parentId just reloaded.
                getData2();

            }
        }
    });

}


private void getData2(){
    // Queries the parent of the current user, who is shown as the partner.
    RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").findByUser(loginBean.getResult().getUser().getParentId() + ""), new Callback<GetUserBean>() {
        @Override
        public void onError(Throwable e) {
            LogUtils.e(e.getMessage());
        }

        @Override
        public void onSuccess(GetUserBean data) {
            // linear_phone is null once the view has been unbound, so a late response is ignored.
            if (linear_phone == null) {
                return;
            }
            if (data.getCode()==200&&data.getResult()!=null){
                // Stores the partner's phone for the copy action before the row is shown.
                num = data.getResult().getIphone();
                linear_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("我的合伙人："+data.getResult().getNickName()+"(ID: "+loginBean.getResult().getUser().getParentId()+")");

            }else  if (data.getDescription().equals("账号不存在")){
                // Reached only when a failed lookup carries the exact description compared above;
                // the partner row and copy button are then hidden, while any other failure changes
                // nothing.
                tv_phone.setText("我的合伙人：示例公司");
                linear_phone.setVisibility(View.GONE);
                tvClip.setVisibility(View.GONE);
            }
        }
    });

}

}
