/*
 * Shows a list of AiQuestionDto items, one adapter_item_question row each, with the question name
 * put into the row's text view; the initial data list may be null.
 */
package com.talvedor.findmacau.ai;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.data.remote.dto.AiQuestionDto;

import java.util.List;

public class ChatQuestionAdapter extends BaseQuickAdapter<AiQuestionDto, BaseViewHolder> {

    public ChatQuestionAdapter(@Nullable List<AiQuestionDto> data) {
        super(R.layout.adapter_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiQuestionDto item) {
        helper.setText(R.id.text, item.getQuestion_name());
    }
}
