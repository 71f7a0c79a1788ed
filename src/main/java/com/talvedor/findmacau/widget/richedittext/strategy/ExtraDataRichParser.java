/*
 * Turns a server marker of the form #text[data]# into a coloured, clickable span whose leading '#'
 * carries an icon. The bracket contents are read as the body of a JSON object. parseExtraData
 * keeps a numeric source_type, a numeric source_id and a string content_url in a Bundle.
 * parseStr2Spannable uses source_type to pick the icon and a Chinese type label, then hands the
 * same Bundle to the icon span and to the click listener inherited from AbstractRichParser.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.widget.richedittext.VerticalImageSpan;
import com.talvedor.findmacau.widget.richedittext.base.AbstractRichParser;
import com.talvedor.findmacau.widget.richedittext.base.OnSpannableClickListener;
import com.talvedor.findmacau.widget.richedittext.base.RichItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 卡片解析器：用来解析后台分享过来的数据
 */
public class ExtraDataRichParser extends AbstractRichParser {
    /**
     * Returned by getType4Server, and used as the type when source_type is absent or outside 1 to
     * 5.
     */
    public final static String TYPE = "ExtraDataRichParser";

    private Context mContext;

    /**
     * Leaves the listener null, so clicks produce no callback.
     */
    public ExtraDataRichParser(Context context) {
        this(context,null);
    }

    public ExtraDataRichParser(Context context, OnSpannableClickListener l) {
        super(l);
        this.mContext = context;
    }

    /**
     * Group 1 is the bracketed part, e.g. ["source_type":2] in #Grand Hotel["source_type":2]#;
     * neither part may contain '#', '[' or ']', so the data cannot hold a JSON array.
     */
    @Override
    public String getPattern4Server() {
        // #内容[数据]#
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
        // Default icon, kept when source_type is missing or not 1 to 5; fixed 40x40 bounds give
        // the span a size to draw at.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quote_ticket);
        drawable.setBounds(0, 0, 40, 40);
        return drawable;
    }

    /**
     * 卡片类型提取的逻辑
     *
     * @param  str     后台返回的完整内容或者marckdown编辑器的内容
     */
    @Override
    public SpannableStringBuilder parseStr2Spannable(Context context, String str) {
        // Replaced by a Chinese label when source_type is 1 to 5; this value goes into the span's
        // JSON and the click callback.
        String type = getType4Server();
        final String content = getContent4Server(str);

        // Visible text is '#' plus the content; the icon span later covers only the '#' at index
        // 0.
        String canshow = String.format("#%s", content);
        SpannableStringBuilder htmlSpannable = new SpannableStringBuilder(canshow);

        //添加图标（可能没有）
        Drawable d = getDrawable();
        // Parsed once and shared by the icon choice, the span fields and the callback; e.g. data
        // "source_type":2,"source_id":7 selects the hotel icon and label 酒店.
        final Bundle finalExtraData = parseExtraData(str);
        if (finalExtraData.containsKey("source_type")) {
            switch (finalExtraData.getInt("source_type")) {
                case 1:
                    // 票务
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_ticket);
                    d.setBounds(0, 0, 40, 40);
                    type = "票务";
                    break;
                case 2:
                    // 酒店
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_hotel);
                    d.setBounds(0, 0, 40, 40);
                    type = "酒店";
                    break;
                case 3:
                    // 攻略
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_strategy);
                    d.setBounds(0, 0, 40, 40);
                    type = "攻略";
                    break;
                case 4:
                    // 商家
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_merchant);
                    d.setBounds(0, 0, 40, 40);
                    type = "商家";
                    break;
                case 5:
                    // 标签
                    d = ContextCompat.getDrawable(mContext, R.drawable.quote_label);
                    d.setBounds(0, 0, 40, 40);
                    type = "标签";
                    break;
            }
        }

        // Each optional Bundle key is copied onto the span only if present.
        if (d != null) {
            String json = RichItemBean.createRichItem(type, getContent4Server(str)).toString();
            VerticalImageSpan span = new VerticalImageSpan(d, json, DynamicDrawableSpan.ALIGN_BOTTOM);
            if (finalExtraData.containsKey("source_type")) {
                span.setSource_type(finalExtraData.getInt("source_type"));
            }
            if (finalExtraData.containsKey("source_id")) {
                span.setSource_id(finalExtraData.getInt("source_id"));
            }

            if (finalExtraData.containsKey("content_url")) {
                span.setContent_url(finalExtraData.getString("content_url"));
            }

            htmlSpannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //设置文本的内容
        htmlSpannable.setSpan(new ForegroundColorSpan(getColor()), 0,
                canshow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Separate copy for the anonymous class, because type is reassigned in the switch and
        // cannot be captured.
        final String finalType = type;
        htmlSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //回调
                if(mOnClickListener!=null){
                    // Gives the listener the raw marker and parsed extras, so it can act on
                    // source_id or content_url.
                    mOnClickListener.onClick(ExtraDataRichParser.this, finalType, content, str, finalExtraData);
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
        // Added after all spans are set; the exclusive spans shift with the text, leaving two
        // unstyled, unclickable spaces on each side.
        htmlSpannable.insert(0,"  ");
        htmlSpannable.append("  ");
        return htmlSpannable;
    }


    @Override
    protected Bundle parseExtraData(String sourceData) {
        // Always returned, possibly empty; a failure below keeps whatever keys were put before it.
        Bundle extra = new Bundle();

        try {
            // The lookarounds keep the brackets out of each match; contents of every pair are
            // concatenated, so [a][b] yields ab.
            String regex = "(?<=\\[)(.*?)(?=\\])"; // 提取"[]"中的内容
            Pattern patternData = Pattern.compile(regex);
            Matcher matcherData = patternData.matcher(sourceData);
            StringBuffer sbData = new StringBuffer("");
            while (matcherData.find()) {
                sbData.append(matcherData.group(1));
            }
            String dataContent = sbData.toString();
            if (TextUtils.isEmpty(dataContent)) {
                return extra;
            }

            // Braces are added because the data is an object body; anything that is not a JSON
            // object gives an empty Bundle.
            if(!isJson("{" + dataContent + "}")){
                return extra;
            }

            JsonObject jsonObject = new JsonParser().parse("{" + dataContent + "}").getAsJsonObject();

            boolean sourceType = jsonObject.has("source_type");
            boolean sourceId = jsonObject.has("source_id");
            boolean content_url = jsonObject.has("content_url");

            // Non-numeric values such as "2" are skipped; a nested object makes getAsJsonPrimitive
            // throw, which the catch absorbs.
            if (sourceType && jsonObject.get("source_type").getAsJsonPrimitive().isNumber()) {
                extra.putInt("source_type", jsonObject.get("source_type").getAsInt());
            }

            if (sourceId && jsonObject.get("source_id").getAsJsonPrimitive().isNumber()) {
                extra.putInt("source_id", jsonObject.get("source_id").getAsInt());
            }

            if (content_url && jsonObject.get("content_url").getAsJsonPrimitive().isString()) {
                extra.putString("content_url", jsonObject.get("content_url").getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * True only when source is non-empty, parses without exception and yields a JSON object.
     */
    private boolean isJson(String source){
        if(TextUtils.isEmpty(source)){
            return false;
        }
        JsonElement jsonElement = null;
        try {
            jsonElement =  new JsonParser().parse(source);
        }catch (Exception e){
            return false;
        }
        if(jsonElement == null){
            return false;
        }
        return jsonElement.isJsonObject();
    }

}
