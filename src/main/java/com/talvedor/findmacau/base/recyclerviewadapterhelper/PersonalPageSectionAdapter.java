/*
 * Binds the personal-page list: the constructor passes the header layout to the section adapter
 * and registers one layout for each of the five row types. For each non-header row, convert reads
 * the row's PersonalPageDto, stops if it is absent, and fills the icon, text and badge views
 * according to the row type. setOnclickFeedBack gives each bound row a pressed-state background,
 * using a ripple only where the caller asks for one and the platform supports it. convertHead
 * binds nothing, so header rows show their layout as inflated.
 */
package com.talvedor.findmacau.base.recyclerviewadapterhelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.PersonalPageDto;

import java.util.List;

public class PersonalPageSectionAdapter extends BaseSectionMultiItemQuickAdapter<PersonalPageSectionMultiItem, BaseViewHolder> {
    /**
     * In BaseSectionMultiItemQuickAdapter this first argument is the layout for section header
     * rows. The addItemType calls then map each content row type to its own layout.
     */
    public PersonalPageSectionAdapter(int layoutResId, List<PersonalPageSectionMultiItem> data) {
        super(layoutResId, data);

        addItemType(PersonalPageSectionMultiItem.ORDER_TYPE,R.layout.adapter_item_personal_page_order);
        addItemType(PersonalPageSectionMultiItem.CARD_VOUCHER_TYPE,R.layout.adapter_item_personal_page_card_voucher);
        addItemType(PersonalPageSectionMultiItem.INVITE_TYPE,R.layout.adapter_item_personal_page_invite);
        addItemType(PersonalPageSectionMultiItem.MY_MENU_TYPE,R.layout.adapter_item_personal_page_menu);
        addItemType(PersonalPageSectionMultiItem.SET_TYPE,R.layout.adapter_item_personal_page_setting);
    }

    /**
     * Left empty, so the header string given to the header constructor is never written into any
     * view.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, PersonalPageSectionMultiItem item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalPageSectionMultiItem item) {
        // The holder's view type equals the item's getItemType value for content rows, so it can
        // be switched against the constants directly.
        int itemType = helper.getItemViewType();

        PersonalPageDto mPersonalPageDto = item.getPersonalPageDto();
        // Header items and any row built without a DTO return here, so their views keep whatever
        // the inflated layout shows.
        if(mPersonalPageDto==null){
            return;
        }
        switch (itemType){
            case PersonalPageSectionMultiItem.ORDER_TYPE:
                // Passing false always selects the StateListDrawable branch, whatever the API
                // level.
                setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView,false);
                int icon_res_order = mPersonalPageDto.getIcon_res();
                String item_content_order = mPersonalPageDto.getItem_content();
                helper.setImageResource(R.id.order_iv, icon_res_order);
                helper.setText(R.id.order_tv, item_content_order);

                int item_type = mPersonalPageDto.getItem_type();
                // The "more" view appears only on the ORDER_ALL (101) entry. For example,
                // item_type 102 gives INVISIBLE, which still reserves the view's space, so all
                // order cells keep the same layout.
                helper.getView(R.id.more_order_tv).setVisibility(item_type==PersonalPageSectionMultiItem.ORDER_ALL? View.VISIBLE : View.INVISIBLE);
                break;
            case PersonalPageSectionMultiItem.CARD_VOUCHER_TYPE:
                setOnclickFeedBack(mContext,R.color.background, R.color.gray, helper.itemView,false);
                int icon_res = mPersonalPageDto.getIcon_res();
                String item_content = mPersonalPageDto.getItem_content();
                helper.setImageResource(R.id.card_voucher_iv,icon_res);
                helper.setText(R.id.card_voucher_tv,item_content);
                int unread = mPersonalPageDto.getUn_read();
                // The unread badge shows only for a positive count. Zero or a negative count
                // removes it with GONE, so it takes no space.
                helper.getView(R.id.un_read_tv).setVisibility(unread>0?View.VISIBLE:View.GONE);
                break;
            case PersonalPageSectionMultiItem.INVITE_TYPE:
                // Invite rows ignore their DTO contents entirely and only hide this image.
                helper.getView(R.id.invitation_iv).setVisibility(View.GONE);
                break;
            case PersonalPageSectionMultiItem.MY_MENU_TYPE:
                setOnclickFeedBack(mContext, R.color.background, R.color.gray, helper.itemView,false);
                int icon_res_menu = mPersonalPageDto.getIcon_res();
                String item_content_menu = mPersonalPageDto.getItem_content();
                helper.setImageResource(R.id.menu_iv, icon_res_menu);
                helper.setText(R.id.menu_tv, item_content_menu);

                int unread_ = mPersonalPageDto.getUn_read();
                helper.getView(R.id.un_read_tv).setVisibility(unread_>0?View.VISIBLE:View.GONE);
                break;
            case PersonalPageSectionMultiItem.SET_TYPE:
                // Setting rows are the only ones that request a ripple, which they get on Lollipop
                // and later.
                setOnclickFeedBack(mContext,R.color.background, R.color.gray, helper.itemView,true);
                String item_content_set = mPersonalPageDto.getItem_content();
                helper.setText(R.id.setting_tv,item_content_set);
                break;
            default:
                break;
        }
    }

    /**
     * Builds fresh drawables on every call, so each bind replaces the row's background.
     * defaultColor and pressColor are color resource ids resolved through the context. sdk chooses
     * between a ripple and a plain pressed/unpressed swap.
     */
    private void setOnclickFeedBack(Context context, @ColorRes int defaultColor,@ColorRes int pressColor,  View v, boolean sdk) {
        ColorDrawable defaultColorDrawable = new ColorDrawable(ContextCompat.getColor(context,defaultColor));
        ColorDrawable pressColorDrawable = new ColorDrawable(ContextCompat.getColor(context, pressColor));
        Drawable backgroundDrawable;
        // A ripple is used only when both the API level is at least 21 and the caller passed true.
        // Otherwise the StateListDrawable branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sdk) {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, pressColor));
            // The arguments are the ripple color, the resting content and a mask. Because the mask
            // is an opaque color drawable, the ripple covers the whole view.
            backgroundDrawable = new RippleDrawable(colorStateList, defaultColorDrawable, pressColorDrawable);
        } else {
            StateListDrawable listDrawable = new StateListDrawable();
            // A StateListDrawable uses the first state set that matches. The pressed entry comes
            // first so it wins while touched, and the negated state on the next line covers every
            // unpressed case.
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressColorDrawable);
            listDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultColorDrawable);
            backgroundDrawable = listDrawable;
        }
        v.setBackground(backgroundDrawable);
    }
}
