/*
 * Turns a marker of the form #text[label]# into a coloured, clickable span with an icon on its
 * leading '#'. parseExtraData maps the bracket label, one of five Chinese category words, to a
 * source_type from 1 to 5. parseStr2Spannable uses that number only to choose the icon, while the
 * type it passes on stays TYPE. The resulting Bundle goes to the icon span and to the inherited
 * click listener.
 */
package com.talvedor.findmacau.widget.richedittext.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.richedittext.VerticalImageSpan;
import com.talvedor.findmacau.widget.richedittext.base.AbstractRichParser;
import com.talvedor.findmacau.widget.richedittext.base.OnSpannableClickListener;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义格式的卡片解析器：[]
 */
public class NormalRichParser extends AbstractRichParser {
    /**
     * Type reported for every span this parser builds, whatever the label.
     */
    public final static String TYPE = "NormalRichParser";

    private Context mContext;

    public NormalRichParser(Context context) {
        // Leaves the listener null, so clicks produce no callback.
        this(context,null);
    }

    public NormalRichParser(Context context, OnSpannableClickListener l) {
        super(l);
        this.mContext = context;
    }

    /**
     * Group 1 is the bracket with its label, e.g. [酒店] in #Grand Hotel[酒店]#; text and label may
     * not contain '#', '[' or ']'.
     */
    @Override
    public String getPattern4Server() {
        // #内容[类型]#
        return "#[^#\\[\\]]{1,}(\\[[^#\\[\\]]{1,}\\])#";
    }

    @Override
    public String getType4Server() {
        return TYPE;
    }

    @Override
    protected int getColor() {
        return ContextCompat.getColor(mContext,R.color.find_details_orange);
    }

    @Override
    protected Drawable getDrawable() {
        // Default icon, kept when the label matches none of the five words; 40x40 bounds give the
        // span a drawing size.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quote_ticket);
        drawable.setBounds(0, 0, 40, 40);
        return drawable;
    }

    /**
     * 卡片类型提取的逻辑
     * @param  str     后台返回的完整内容  “#内容[标签]#”
     */
    @Override
    public SpannableStringBuilder parseStr2Spannable(Context context,String str) {
        // Not reassigned here, so the span JSON and the click callback always receive TYPE rather
        // than the label.
        String type = getType4Server();
        final  String content = getContent4Server(str);

        // The '#' at index 0 is the character the icon span covers.
        String canshow = String.format("#%s", content);
        SpannableStringBuilder htmlSpannable = new SpannableStringBuilder(canshow);

        //添加图标（可能没有）
        Drawable d = getDrawable();
        // Example: #Grand Hotel[攻略]# gives source_type 3, so the strategy icon replaces the
        // default.
        final Bundle finalExtraData = parseExtraData(str);
        if(finalExtraData.containsKey("source_type")){
            switch (finalExtraData.getInt("source_type")){
                case 1:
                    // 票务
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_ticket);
                    d.setBounds(0, 0, 40, 40);
                    break;
                case 2:
                    // 酒店
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_hotel);
                    d.setBounds(0, 0, 40, 40);
                    break;
                case 3:
                    // 攻略
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_strategy);
                    d.setBounds(0, 0, 40, 40);
                    break;
                case 4:
                    // 商家
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_merchant);
                    d.setBounds(0, 0, 40, 40);
                    break;
                case 5:
                    // 标签
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_label);
                    d.setBounds(0, 0, 40, 40);
                    break;
            }
        }

        if(d != null){
            String json = RichItemBean.createRichItem(type, getContent4Server(str)).toString();
            VerticalImageSpan span = new VerticalImageSpan(d, json,DynamicDrawableSpan.ALIGN_BOTTOM);
            // Copies the number derived from the label onto the span when one of the five words
            // matched.
            if(finalExtraData.containsKey("source_type")) {
                span.setSource_type(finalExtraData.getInt("source_type"));
            }
            if(finalExtraData.containsKey("source_id")) {
                span.setSource_id(finalExtraData.getInt("source_id"));
            }

            htmlSpannable.setSpan(span,0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //设置文本的内容
        htmlSpannable.setSpan(new ForegroundColorSpan(getColor()), 0,
                canshow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        htmlSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //回调
                if(mOnClickListener!=null){
                    // Capturing type directly works because it is never reassigned, which makes it
                    // effectively final.
                    mOnClickListener.onClick(NormalRichParser.this, type, content, str, finalExtraData);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色并去掉下划线
                ds.setColor(getColor());
                ds.setUnderlineText(false);
            }
        },0,htmlSpannable.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Added after the spans are set; the exclusive spans shift with the text, leaving two
        // unstyled, unclickable spaces on each side.
        htmlSpannable.insert(0,"  ");
        htmlSpannable.append("  ");
        return htmlSpannable;
    }

    @Override
    protected Bundle parseExtraData(String sourceData) {
        // Always returned; it is empty when the label is not one of the five words.
        Bundle extra = new Bundle();

        try{
            // The lookarounds exclude the brackets, and contents of all pairs are joined, so two
            // bracketed labels match none of the words.
            String regex = "(?<=\\[)(.*?)(?=\\])"; // 提取"[]"中的内容
            Pattern patternData = Pattern.compile(regex);
            Matcher matcherData = patternData.matcher(sourceData);
            StringBuffer sbData = new StringBuffer("");
            while (matcherData.find()) {
                sbData.append(matcherData.group(1));
            }
            String dataContent = sbData.toString();
            // Exact comparison only: any other text, including added spaces, leaves source_type
            // unset.
            if(TextUtils.equals("票务",dataContent)){
                extra.putInt("source_type", 1);
            }else if(TextUtils.equals("酒店",dataContent)){
                extra.putInt("source_type", 2);
            }else if(TextUtils.equals("攻略",dataContent)){
                extra.putInt("source_type", 3);
            }else if(TextUtils.equals("商家",dataContent)){
                extra.putInt("source_type", 4);
            }else if(TextUtils.equals("标签",dataContent)){
                extra.putInt("source_type", 5);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return extra;
    }
}
