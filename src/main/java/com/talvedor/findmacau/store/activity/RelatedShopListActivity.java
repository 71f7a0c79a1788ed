/*
 * Shows the shops related to one commodity as a vertical list. Callers start it with
 * launchActivity, which stores the commodity id in the intent extras. init reads that id back,
 * requests the related shops from StoreService, and on success attaches a RelatedShopListAdapter
 * to the bound RecyclerView. The subscription is handed to mRxManager from BaseActivity, a server
 * error shows its message in a toast, and the back view finishes the activity.
 */
package com.talvedor.findmacau.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.RelatedShopListDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.store.adapter.RelatedShopListAdapter;

/**
 * 相关商品店铺列表
 *
 */
public class RelatedShopListActivity extends BaseActivity {

    private StoreService mStoreService;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The "commodity_id" key must match the key init reads, or init falls back to -1.
     */
    public static void launchActivity(Context context, int commodityId){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("commodity_id", commodityId);
        intent.putExtras(bundle);
        intent.setClass(context, RelatedShopListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Back is the only view bound to this method, so the check only filters calls made from
        // elsewhere.
        if(view.getId() == R.id.back){
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mStoreService = new StoreService();

        // getExtras needs a bundle, which launchActivity always puts in. A missing id gives -1,
        // and -1 is still sent to the service.
        final int commodityId = getIntent().getExtras().getInt("commodity_id", -1);

        mRxManager.add(mStoreService.getRelateShop(commodityId)
                .subscribe(new ResponseSubscriber<RelatedShopListDto>(this){

                    @Override
                    protected void resonpseOnNext(RelatedShopListDto relatedShopListDto) {
                        // A null or empty list leaves the RecyclerView with no layout manager and
                        // no adapter, so the screen stays blank.
                        if(relatedShopListDto.getList() != null &&
                                relatedShopListDto.getList().size() > 0){
                            // A new layout manager and adapter are set on every successful
                            // response, replacing any earlier ones.
                            recyclerView.setLayoutManager(new LinearLayoutManager(RelatedShopListActivity.this));
                            new RelatedShopListAdapter(relatedShopListDto.getList())
                                    .bindToRecyclerView(recyclerView);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String msg) {
                        // The message text is shown as the server sent it, with no fallback when
                        // it is empty.
                        Toast.makeText(RelatedShopListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_shop_list;
    }
}
