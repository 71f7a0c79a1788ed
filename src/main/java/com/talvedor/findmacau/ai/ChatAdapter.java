/*
 * Renders a chat as a RecyclerView list in which messages flagged as sent and received use
 * separate row layouts and view holders. Messages are appended through addMessage and read back by
 * position while binding. Received rows convert the reply into HTML, split an optional thinking
 * section from the answer, and offer collapse, copy, customer-service, regenerate and
 * recommendation actions. Payload-based partial updates rebind only received rows, then scroll the
 * list so the bottom of the growing reply stays visible. The adapter's own message list is shared
 * with received holders, which read the preceding message from it to regenerate a reply.
 */
package com.talvedor.findmacau.ai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedor.findmacau.R;
import com.talvedor.findmacau.utils.QYUtils;
import com.talvedor.findmacau.widget.DotLoadingView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SENT = 1;
    private static final int VIEW_TYPE_RECEIVED = 2;
    /**
     * Backing list in display order, so an index equals the adapter position; received holders
     * also read it directly when regenerating.
     */
    private List<ChatMessage> messages;
    /**
     * Passed to each received holder for clipboard access, string resources, the customer-service
     * helper and resending.
     */
    private AiChatActivity activity;

    public ChatAdapter(AiChatActivity activity) {
        this.activity = activity;
        messages = new ArrayList<>();
    }

    /**
     * Only appends; the RecyclerView is not notified here, so a notifyItemInserted or similar call
     * must follow for the row to appear.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
    }

    @Override
    public int getItemViewType(int position) {
        // The sent flag alone chooses the layout, so a message whose flag changes needs a change
        // notification to get the other holder type.
        ChatMessage message = messages.get(position);
        if (message.isSent()) {
            return VIEW_TYPE_SENT;
        } else {
            return VIEW_TYPE_RECEIVED;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_SENT) {
            View view = inflater.inflate(R.layout.item_message_sent, parent, false);
            return new SentMessageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_message_received, parent, false);
            // Received holders get the activity and this adapter so their buttons can copy, open
            // customer service and resend the preceding message.
            return new ReceivedMessageViewHolder(view, activity, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payload contents are never inspected: any non-empty payload list triggers the streaming
        // refresh below.
        if (payloads.isEmpty()) {
            // 没有部分更新，执行完整绑定
            onBindViewHolder(holder, position);
        } else {
            // 处理部分更新逻辑，只刷新接收的消息
            ChatMessage message = messages.get(position);
            // Sent rows ignore payload updates, so a payload notify on a sent position leaves that
            // row unchanged.
            if (holder.getItemViewType() == VIEW_TYPE_RECEIVED) {
                ((ReceivedMessageViewHolder) holder).bind(message, position);
                // Posted so the measurement runs after the new text has been laid out and the item
                // height reflects it.
                holder.itemView.post(() -> {
                    // The item may already be detached or recycled when the runnable runs, in
                    // which case nothing scrolls.
                    if (holder.itemView.getParent() instanceof RecyclerView) {
                        // 获取 RecyclerView 的高度（可见区域高度）
                        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                        int parentViewHeight = recyclerView.getHeight();

                        // 获取当前 itemView 的底部坐标 (y + height)
                        int[] location = new int[2];
                        holder.itemView.getLocationOnScreen(location);
                        int itemViewBottom = location[1] + holder.itemView.getHeight();

                        // 获取 RecyclerView 的底部坐标
                        int[] recyclerViewLocation = new int[2];
                        recyclerView.getLocationOnScreen(recyclerViewLocation);
                        int recyclerViewBottom = recyclerViewLocation[1] + parentViewHeight;

                        // 如果 itemView 的底部坐标大于 RecyclerView 的底部，则需要滚动
                        if (itemViewBottom > recyclerViewBottom) {
                            // Example: an item bottom at screen y 1900 and a list bottom at 1800
                            // give a 100 px scroll, which lines the item's bottom up with the
                            // list's bottom.
                            int scrollY = itemViewBottom - recyclerViewBottom;
                            // 使用 smoothScrollBy 平滑地滚动到底部
                            recyclerView.smoothScrollBy(0, scrollY);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        if (holder.getItemViewType() == VIEW_TYPE_SENT) {
            ((SentMessageViewHolder) holder).bind(message);
        } else {
            ((ReceivedMessageViewHolder) holder).bind(message, position);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // ViewHolder for sent messages
    static class SentMessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageSent;

        public SentMessageViewHolder(View itemView) {
            super(itemView);
            messageSent = itemView.findViewById(R.id.message_sent);
        }

        void bind(ChatMessage message) {
            // Makes links clickable; the sent text is shown as plain content without HTML parsing.
            messageSent.setMovementMethod(LinkMovementMethod.getInstance());
            String str = message.getContent();
            messageSent.setText(str);
        }
    }

    // ViewHolder for received messages
    static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageReceived;
        TextView thinking;
        DotLoadingView dotView;
        ImageView arrow;
        RecyclerView recyclerView;
        RelativeLayout copyLayout;
        ImageView copy;
        ImageView service;
        ImageView refresh;
        AiChatActivity activity;
        ChatAdapter chatAdapter;

        public ReceivedMessageViewHolder(View itemView, AiChatActivity activity, ChatAdapter chatAdapter) {
            super(itemView);
            this.activity = activity;
            this.chatAdapter = chatAdapter;
            messageReceived = itemView.findViewById(R.id.message_received);
            thinking = itemView.findViewById(R.id.thinking);
            dotView = itemView.findViewById(R.id.dot_view);
            arrow = itemView.findViewById(R.id.arrow);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            copyLayout = itemView.findViewById(R.id.copy_layout);
            copy = itemView.findViewById(R.id.copy);
            service = itemView.findViewById(R.id.service);
            refresh = itemView.findViewById(R.id.refresh);
            // Each holder creates its own horizontal recommendation adapter once; bind later
            // fetches it back through getAdapter and only swaps its data.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            new AiRecommendAdapter(activity, new ArrayList<>()).bindToRecyclerView(recyclerView);
        }

        void bind(ChatMessage message, int position) {
            messageReceived.setMovementMethod(LinkMovementMethod.getInstance());

            String str = message.getContent();
            // Only the first opening and first closing think tags are used; if either is missing,
            // the content skips the split and goes straight to the conversion below.
            int thinkStart = str.indexOf("<think>");
            int thinkEnd = str.indexOf("</think>");
            StringBuilder result = new StringBuilder();
            // Example: "<think>abc</think>\nHi" becomes one font span holding "abc " and a second
            // holding a newline plus "Hi". The space after the thinking text is what the later
            // split searches for.
            if (thinkStart != -1 && thinkEnd != -1) {
                int thinkInnerStart = str.indexOf(">", thinkStart);
                if (thinkInnerStart != -1) {
                    String insideThink = str.substring(thinkInnerStart + 1, thinkEnd);
                    result.append("<font color='#b2b2b2'>");
                    result.append(insideThink + " ");
                    result.append("</font>");
                }
                int afterThinkStart = thinkEnd + "</think>".length();
                // If nothing follows the closing tag, only the thinking span is produced.
                if (afterThinkStart < str.length()) {
                    result.append("<font color='#272525'>");
                    result.append("\n");
                    result.append(str.substring(afterThinkStart).trim());
                    result.append("</font>");
                }
                str = result.toString();
            }
            // Newlines become <br> first because the heading and bullet patterns below end at
            // <br>. Then "---" rule lines are dropped, level-four headings become level three, a
            // "###" line turns into bold text, **text** turns bold, and "- label：" with a
            // full-width colon becomes a bold bullet such as <b>•label：</b>.
            str = str
                    .replace("\n", "<br>")
                    .replace("---<br>", "")
                    .replace("####", "###")
                    .replaceAll("###\\s*(.*?)<br>", "<b>$1</b><br>")
                    .replaceAll("\\*\\*(.*?)\\*\\*", "<b>$1</b>")
                    .replaceAll("(-\\s)((?:(?!<br>)[^：])+)(：)", "<b>•$2$3</b>")
            ;
            // Legacy mode renders the font color spans and bold tags; this full text is what a row
            // that is still loading keeps showing.
            messageReceived.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY));

            //loading
            if (message.isLoading()) {
                // While loading, the copy row holding the copy, service and refresh buttons is
                // hidden, so the listeners below are only set on finished replies.
                dotView.setVisibility(View.VISIBLE);
                thinking.setText("思考中");
                copyLayout.setVisibility(View.GONE);
            } else {
                dotView.setVisibility(View.GONE);
                thinking.setText("思考完成");
                copyLayout.setVisibility(View.VISIBLE);

                // 思考部分与回答部分的分界；没有思考部分时整段都是回答
                int thinkMarkerIndex = str.indexOf(" </font>");
                // Continuing the example, endIndex falls just after "abc </font>", so data holds
                // the thinking span and newData the answer span; without a thinking section data
                // is empty and newData is the whole text.
                int endIndex = thinkMarkerIndex == -1 ? 0 : thinkMarkerIndex + " </font>".length();
                String data = str.substring(0, endIndex);
                String newData = str.substring(endIndex);
                // result1 reassembles the complete text from both parts and is what the expanded
                // state shows.
                StringBuilder result1 = new StringBuilder();
                result1.append(data);
                result1.append(newData);
                // The arrow's tag holds the expanded state; each click fades the text out over 300
                // ms, switches between answer-only and full text, then fades it back in.
                arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f); // 从完全不透明到完全透明
                        fadeOut.setDuration(300); // 淡出的时长

                        // 设置动画监听器，淡出结束后再切换文字
                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                String content;
                                // The tag is cast to boolean, so it must be set before any click.
                                // True means the text is currently expanded, and this click
                                // collapses it to the answer.
                                if ((boolean) arrow.getTag()) {
                                    arrow.setTag(false);
                                    arrow.setImageResource(R.drawable.ic_ai_down);
                                    content = newData;
                                } else {
                                    arrow.setTag(true);
                                    arrow.setImageResource(R.drawable.ic_ai_up);
                                    content = result1.toString();
                                }

                                messageReceived.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)); // 切换文本

                                // 创建淡入动画
                                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f); // 从完全透明到完全不透明
                                fadeIn.setDuration(300); // 淡入的时长
                                messageReceived.startAnimation(fadeIn); // 开始淡入动画
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                // 动画开始时不需要操作
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                // 动画重复时不需要操作
                            }
                        });
                        messageReceived.startAnimation(fadeOut); // 开始淡出动画
                    }
                });
                // Setting the tag to true and clicking once collapses every finished reply on
                // bind: the full text set above stays visible during the fade-out, and then only
                // the answer remains, shown with the down arrow.
                arrow.setTag(true);
                arrow.performClick();

                //复制
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only newData is copied, so the thinking section never reaches the
                        // clipboard; fromHtml followed by toString strips the tags and colors.
                        Spanned spanned = HtmlCompat.fromHtml(newData, HtmlCompat.FROM_HTML_MODE_LEGACY);
                        String text = spanned.toString();
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Copied Text", text);
                        clipboard.setPrimaryClip(clipData);
                        RxToast.showToast(activity.getString(R.string.replicated));
                    }
                });

                //客服
                service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the customer-service entry through QYUtils for this activity.
                        new QYUtils().openQiyu(activity, null, false);

                    }
                });

                //重新生成
                refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Regenerate resends the content of the message one position above this
                        // reply as the question. The position is captured at bind time, so it
                        // refers to where the row sat when it was last bound.
                        ChatMessage chatMessage = chatAdapter.messages.get(position - 1);
                        activity.sentMessage(chatMessage.getContent(), false);
                    }
                });
            }

            AiRecommendAdapter recommendAdapter = (AiRecommendAdapter) recyclerView.getAdapter();
            // Recommendations are cleared with null while loading and filled from the message once
            // the reply is complete.
            recommendAdapter.setNewData(!message.isLoading() ? message.getRecommendDto() : null);
        }
    }
}
