/*
 * Lets the user pick a region by drilling down three levels of a server-fetched list, then hands
 * the picks back to the calling screen. The list starts with the regions returned for id 100.
 * Tapping a level 1 or level 2 entry fetches the entries for that region's id into the same list,
 * and tapping a level 3 entry ends the drill-down. The picks are kept in resultBeanprovince,
 * resultBeancity and resultBeancounty between taps, and the title shows their names joined
 * together. The confirm button stays disabled until a level 3 entry is tapped, then returns all
 * three picks as extras with RESULT_OK.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.RegionBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ChooseAdressAdapter;
import com.welleren.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressAactivity extends BaseActivity {
    RecyclerView recycler;
    TextView tv_sure;
    TextView tv_title;
    private ChooseAdressAdapter adapter;
    private int lev=0;
    /**
     * The adapter is built on this same list instance, so getData must refill it in place rather
     * than assign a new list, or the adapter would keep showing the old entries.
     */
    private List<RegionBean.ResultBean> regionBeans = new ArrayList<>();
    private RegionBean.ResultBean resultBeancounty;
    private RegionBean.ResultBean resultBeancity;
    private RegionBean.ResultBean resultBeanprovince;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycleriew();
        // Only a level 3 tap enables this again, so confirm cannot return before a final pick
        // exists.
        tv_sure.setEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        getData(100);


    }

    /**
     * Runs asynchronously. On success it replaces the whole list with the result and refreshes the
     * adapter; on error it only logs and leaves the current list on screen.
     */
    public void getData(int id){
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getRegion(id), new Callback<RegionBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(RegionBean data) {
                LogUtils.e(new Gson().toJson(data));
                regionBeans.clear();
                regionBeans.addAll(data.getResult());
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void setRecycleriew(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new ChooseAdressAdapter(R.layout.item_choose_address, regionBeans);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData only starts the request, so regionBeans.get(position) on the following
                // lines still reads the tapped entry; the list is replaced later, in the callback.
                if (regionBeans.get(position).getRegionLevel()==1){
                    getData(regionBeans.get(position).getRegionId());
                    resultBeanprovince=regionBeans.get(position);
                    tv_title.setText(resultBeanprovince.getRegionName());

                }
                if (regionBeans.get(position).getRegionLevel()==2){
                    getData(regionBeans.get(position).getRegionId());
                    resultBeancity=regionBeans.get(position);
                    // Uses resultBeanprovince stored by an earlier level 1 tap; the names are
                    // joined with no separator.
                    tv_title.setText(resultBeanprovince.getRegionName()+resultBeancity.getRegionName());
                }
                if (regionBeans.get(position).getRegionLevel()==3){
                    resultBeancounty=regionBeans.get(position);
                    tv_sure.setEnabled(true);
                    tv_sure.setTextColor(getResources().getColor(R.color.color_F73040));
                    tv_title.setText(resultBeanprovince.getRegionName()+resultBeancity.getRegionName()+resultBeancounty.getRegionName());
                }
            }
        });

    }


    public void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_back) {
            finish();

        } else if (i == R.id.tv_sure) {
            Intent intent = getIntent();
            // The three beans go back in the intent that started this screen; putExtra with these
            // objects compiles only if RegionBean.ResultBean is Serializable or Parcelable.
            intent.putExtra("province",resultBeanprovince);
            intent.putExtra("city",resultBeancity);
            intent.putExtra("county",resultBeancounty);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

}
