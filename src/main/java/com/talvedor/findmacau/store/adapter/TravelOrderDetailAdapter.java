/*
 * Shows the travellers stored on an order as read-only rows. Each row is a fixed set of labelled
 * lines: name, romanised name, sex, country, ID card, card validity, birthday and phone. Each line
 * is hidden when its source value is empty. Each line gets both its text and its visibility on
 * every bind, so a reused row never keeps a previous traveller's values.
 */
package com.talvedor.findmacau.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.TravcePeopleDto;

import java.util.List;

public class TravelOrderDetailAdapter extends BaseQuickAdapter<TravcePeopleDto, BaseViewHolder> {

    public TravelOrderDetailAdapter(List<TravcePeopleDto> list) {
        super(R.layout.adapter_item_travel_order_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravcePeopleDto item) {

        TextView name = helper.getView(R.id.name);
        TextView name_en = helper.getView(R.id.name_en);
        TextView sex = helper.getView(R.id.sex);
        TextView count = helper.getView(R.id.count);
        TextView card = helper.getView(R.id.card);
        TextView card_validity = helper.getView(R.id.card_validity);
        TextView birthday = helper.getView(R.id.birthday);
        TextView phone = helper.getView(R.id.phone);

        name.setText(item.getReserve_people_name());
        // Visibility depends only on the first name, so the first and last names are joined with a
        // space whenever a first name exists.
        name_en.setText(item.getReserve_people_firstname() + " " + item.getReserve_people_lastname());
        name_en.setVisibility(TextUtils.isEmpty(item.getReserve_people_firstname()) ? View.GONE : View.VISIBLE);
        // Only the exact value "M" selects the sir string; any other non-empty value shows the
        // lady string, and an empty value hides the line.
        sex.setText("M".equals(item.getReserve_people_sex()) ? mContext.getResources().getString(R.string.sir) : mContext.getResources().getString(R.string.lady));
        sex.setVisibility(TextUtils.isEmpty(item.getReserve_people_sex()) ? View.GONE : View.VISIBLE);
        count.setText(mContext.getString(R.string.country) + "  " + item.getReserve_people_country_or_district());
        count.setVisibility(TextUtils.isEmpty(item.getReserve_people_country_or_district()) ? View.GONE : View.VISIBLE);
        // The card type name is put before the card number, and the line is hidden when the type
        // name is empty, whatever the number holds.
        card.setText(item.getReserve_people_travel_name() + "  " + item.getReserve_people_travel());
        card.setVisibility(TextUtils.isEmpty(item.getReserve_people_travel_name()) ? View.GONE : View.VISIBLE);
        card_validity.setText(mContext.getString(R.string.validity_certificate_tip2) + "  " + item.getReserve_people_travel_period_of_validity());
        card_validity.setVisibility(TextUtils.isEmpty(item.getReserve_people_travel_period_of_validity()) ? View.GONE : View.VISIBLE);
        // This label is a literal in the code rather than a string resource, so it does not follow
        // the app's language setting.
        birthday.setText("出生日期" + "  " + item.getReserve_people_birthday());
        birthday.setVisibility(TextUtils.isEmpty(item.getReserve_people_birthday()) ? View.GONE : View.VISIBLE);
        phone.setText(mContext.getString(R.string.phone) + "  " + item.getReserve_people_phone());
        phone.setVisibility(TextUtils.isEmpty(item.getReserve_people_phone()) ? View.GONE : View.VISIBLE);
    }
}
