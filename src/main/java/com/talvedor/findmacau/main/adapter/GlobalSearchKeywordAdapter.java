/*
 * Lists keyword search results, showing each result's icon, tag and title with the typed keyword
 * highlighted, and opens the matching detail screen when a row is tapped. convert reads keyWords
 * on every bind, so setKeyWords should be called before the list is bound or refreshed. A tap
 * routes on the result's source type; adverts are first fetched through AdvertService, and a
 * non-null result is handed to the activity's startForBanner.
 */
package com.talvedor.findmacau.main.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.active.ActiveDetailActivity;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.BannerDto;
import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;
import com.talvedor.findmacau.data.remote.dto.StrategyDto;
import com.talvedor.findmacau.data.remote.service.AdvertService;
import com.talvedor.findmacau.h5.activity.X5WebViewActivity;
import com.talvedor.findmacau.novelty.activity.NoveltyDetailActivity;
import com.talvedor.findmacau.shortvideo.ShortVideoActivity;
import com.talvedor.findmacau.store.activity.CommodityDetailActivity;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.store.activity.LocalDetailActivity;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.fmcore.helper.RxManager;

import java.util.List;

public class GlobalSearchKeywordAdapter extends BaseQuickAdapter<KeywordsSearchDto, BaseViewHolder> {

  private BaseActivity activity;
  private AdvertService advertService = new AdvertService();
  private RxManager mRxManager = new RxManager();
  /**
   * Null or blank means titles are shown without highlighting.
   */
  private String keyWords;

  public void setKeyWords(String keyWords) {
    this.keyWords = keyWords;
  }


  public GlobalSearchKeywordAdapter(BaseActivity activity , List<KeywordsSearchDto> list) {
    super(R.layout.adapter_item_search_one, list);
    this.activity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, KeywordsSearchDto item) {

    ImageView iconIv = helper.getView(R.id.icon_iv);
    TextView titleTv = helper.getView(R.id.title_tv);
    TextView contentTv = helper.getView(R.id.content_tv);

    contentTv.setText(item.getTag());
    GlideUtil.loadDefault(mContext, item.getIcon_url(), iconIv);
    String title = item.getTitle();

    // isTrimEmpty treats null and whitespace-only text as empty, so a keyword made only of spaces
    // does not trigger highlighting.
    if (!StringUtils.isTrimEmpty(keyWords)) {
      titleTv.setText(FMStringUtls.keyWordsHighLight(mContext, title, keyWords,
          ContextCompat.getColor(mContext, R.color.find_details_orange)));
    } else {
      titleTv.setText(title);
    }

    // A new listener is set on every bind so that a recycled row always opens the item it
    // currently shows.
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 1-购物 2-酒店 3-攻略 4-地方 5-活动 6-广告 7-心得

        int sourceId = item.getSource_id();

        // Source types follow the mapping in the comment above; any other value, including 0, is
        // ignored.
        switch (item.getSource_type()) {
          case 1:
            CommodityDetailActivity.launchActivity(mContext, sourceId);
            break;
          case 2:
            HotelDetailActivity.launchActivity(mContext, sourceId, null, null);
            break;
          // Guides open in the web view through a StrategyDto carrying source type 9, the guide id
          // and the content URL.
          case 3:
            StrategyDto dto = new StrategyDto();
            dto.setSource_type(9);
            dto.setTravel_guide_id(sourceId);
            dto.setContent_url(item.getContent_url());
            X5WebViewActivity.launchActivity(mContext, dto);
            break;
          case 4:
            LocalDetailActivity.launchActivity(mContext, sourceId);
            break;
          case 5:
            // Activity and advert ids are passed as strings, e.g. sourceId 42 becomes "42".
            ActiveDetailActivity.launchActivity(mContext, sourceId + "");
            break;
          case 6:
            getAdvDetail(sourceId + "");
            break;
          case 7:
            // Sub type 1 opens the short-video screen with 99 as its second argument and needs
            // mContext to be an Activity for the cast; other sub types open the text detail.
            if (item.getSub_type() == 1) {
              ShortVideoActivity.newInstance((Activity) mContext, 99, sourceId, null);
            } else {
              NoveltyDetailActivity.launchActivity(mContext, sourceId);
            }
            break;
        }

      }
    });
  }

  /**
   * The subscription is tracked by mRxManager; a null body or any error leaves the screen as it
   * is.
   */
  private void getAdvDetail(String id) {
    mRxManager.add(advertService.adv_detail(id)
        .subscribe(new ResponseSubscriber<BannerDto>() {
          @Override
          protected void resonpseOnNext(BannerDto object) {
            if (object != null) {
              activity.startForBanner(object);
            }
          }

          @Override
          protected void resonpseOnError(int errorCode, String msg) {

          }
        })
    );
  }

}
