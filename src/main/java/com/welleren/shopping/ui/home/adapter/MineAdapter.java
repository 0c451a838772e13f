/*
 * Builds the settings grid of the personal page from two parallel arrays, one label and one image
 * resource per entry, and turns each tap into a screen change. Each click first reads the stored
 * userInfo string through SPUtils. Without it a login dialog is shown; with it, the row position
 * picks one of twelve activities, and positions above 11 do nothing. Position 3 also parses
 * userInfo as LoginBean and refuses the review screen to grade ids 1 to 3, so the order of the
 * arrays must match the switch cases.
 */
package com.welleren.shopping.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.activity.mine.CompanyInformationActivity;
import com.welleren.shopping.ui.home.activity.mine.ExamineActivity;
import com.welleren.shopping.ui.home.activity.mine.GetManagerActivity;
import com.welleren.shopping.ui.home.activity.mine.ManagementProveActivity;
import com.welleren.shopping.ui.home.activity.mine.TeachVedioActivity;
import com.welleren.shopping.ui.home.activity.mine.UsualQuestionActivity;
import com.welleren.shopping.ui.home.activity.mine.VipManagerActivity;
import com.welleren.shopping.ui.home.activity.product.PictureActivity;
import com.welleren.shopping.ui.me.AuthorizationcertificateActivity;
import com.welleren.shopping.ui.me.ExtensionActivity;
import com.welleren.shopping.ui.me.MyWarehouseActivity;
import com.welleren.shopping.ui.me.wallet.MyWalletActivity;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {
    /**
     * Created anew on each tap while logged out; the field only holds the most recent dialog.
     */
    LoginDialog dialog;
    /**
     * Filled only by the position-3 branch, when userInfo is parsed.
     */
    private LoginBean loginBean;
    /**
     * One label per row; its length sets the item count, so imgs must be at least as long.
     */
    private String[] names;// 存放文字
    private int[] imgs;// 存放图片
    /**
     * Used both for Glide loading and for every startActivity call in the click handler.
     */
    Context context;

    public MineAdapter(Context context,String[] names,int[] imgs) {
        this.names=names;
        this.imgs=imgs;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_mine_setting, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // imgs[i] is a drawable resource id loaded through Glide; an imgs array shorter than names
        // throws here for the extra rows.
        Glide.with(context).load(imgs[i]).into(viewHolder.item_iv_img);
        viewHolder.item_tv_name.setText(names[i]);
        // A new listener is set on each bind and replaces the one left from the row's previous
        // position.
        viewHolder.rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userInfo is read at click time, not at bind time, so logging in or out takes
                // effect without rebinding the list.
                String userInfo = SPUtils.getData(context, "userInfo");
                // A missing or empty stored string counts as logged out and leads to the dialog
                // branch.
                if(userInfo!=null && !TextUtils.isEmpty(userInfo)){
                    // i is the position given when this row was bound; for example, tapping the
                    // third row (i = 2) opens the wallet.
                    switch (i){
                        case 0:
                            Intent intent=new Intent(context, VipManagerActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            Intent intent2=new Intent(context, GetManagerActivity.class);
                            context.startActivity(intent2);
                            break;
                        case 2:
                            Intent intent6=new Intent(context, MyWalletActivity.class);
                            context.startActivity(intent6);
                            break;
                        case 3:
                            if(userInfo!=null && !TextUtils.isEmpty(userInfo)){
                                Gson gson=new Gson();
                                // Parsing happens only here; a userInfo string that is not valid
                                // LoginBean JSON makes Gson throw.
                                loginBean = gson.fromJson(userInfo, LoginBean.class);
                                // Grade ids 1, 2 and 3 get a no-permission toast; any other grade,
                                // such as 4, opens ExamineActivity.
                                if(loginBean.getResult().getUser().getGradeId()==1||loginBean.getResult().getUser().getGradeId()==2||loginBean.getResult().getUser().getGradeId()==3){
                                    ToastUtil.show(context,"您还没有权限");
                                }else {
                                    Intent intent3=new Intent(context,ExamineActivity.class);
                                    context.startActivity(intent3);
                                }
                            }
                            break;
                        case 4:
                            Intent intent5=new Intent(context, AuthorizationcertificateActivity.class);
                            context.startActivity(intent5);
                            break;
                        case 5:
                            Intent intent1=new Intent(context, ExtensionActivity.class);
                            context.startActivity(intent1);
                            break;
                        case 6:
                            Intent intent4=new Intent(context, MyWarehouseActivity.class);
                            context.startActivity(intent4);
                            break;
                        case 7:
                            Intent intent7=new Intent(context, CompanyInformationActivity.class);
                            context.startActivity(intent7);
                            break;
                        case 8:
                            Intent intent8=new Intent(context, ManagementProveActivity.class);
                            context.startActivity(intent8);
                            break;
                        case 9:
                            Intent intent9=new Intent(context, TeachVedioActivity.class);
                            context.startActivity(intent9);
                            break;
                        case 10:
                            Intent intent10=new Intent(context, PictureActivity.class);
                            context.startActivity(intent10);
                            break;
                        case 11:
                            Intent intent11=new Intent(context, UsualQuestionActivity.class);
                            context.startActivity(intent11);
                            break;
                    }
                }else{
                    dialog = new LoginDialog(context);
                    // The transparent drawable replaces the window's default background, so only
                    // the dialog's own layout is visible.
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows names only.
        return names.length;
    }

    /**
     * Caches the three child views once per inflated row, so binding does not repeat the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView item_iv_img;
        TextView item_tv_name;
        RelativeLayout rl_setting;
        public ViewHolder(View itemView) {
            super(itemView);
            item_iv_img=itemView.findViewById(R.id.item_iv_img);
            item_tv_name=itemView.findViewById(R.id.item_tv_name);
            rl_setting=itemView.findViewById(R.id.rl_setting);
        }
    }
}
