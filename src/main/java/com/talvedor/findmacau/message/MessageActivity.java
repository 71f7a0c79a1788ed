/*
 * Shows a message list that can be dragged to reorder and swiped sideways, and talks to two remote
 * services. init injects the services, builds the list from three placeholder strings, then
 * requests message list type 1 and reads message 1, logging the replies. Tapping a row sends a
 * start request for advertisement 2 and adds a MessageFragment to the frame if none is there.
 * Leaving by the title bar's back button or the back key sends an end request for advertisement 2;
 * when the title bar path is used, that request's reply, success or error, closes the activity.
 * Every request is added to mRxManager and shows a toast with its message on error.
 */
package com.talvedor.findmacau.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseTitleActivity;
import com.talvedor.findmacau.base.recyclerviewadapterhelper.ItemDragAdapter;
import com.talvedor.findmacau.data.remote.dto.CardDto;
import com.talvedor.findmacau.data.remote.dto.MessageDto;
import com.talvedor.findmacau.data.remote.service.MessageService;
import com.talvedor.findmacau.data.remote.service.PhoneCardService;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.fmcore.net.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import skin.support.content.res.SkinCompatResources;

public class MessageActivity extends BaseTitleActivity {

    private static final String TAG = "MessageActivity";

    @BindView(R.id.message_rlv)
    RecyclerView message_rlv;

    private ItemDragAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    private List<String> mData;

    /**
     * Set by dependency injection in init; null until then.
     */
    @Inject
    MessageService messageService;

    @Inject
    PhoneCardService phoneCardService;

    public static void launchActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,MessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection must come first, because the network calls below use the injected services.
        getActivityComponent().inject(this);
        init_recyclerview();
        get_message_list_netresponse(1);
        read_message(1);

    }

    @Override
    protected void initTitleBar() {
        mTitleBar.setTitle("讯息");
        mTitleBar.setTitleColor(getResources().getColor(R.color.text_white_color));
        mTitleBar.setLeftImageResource(R.mipmap.tab_btn_back_nor);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is not finished here; end_advert finishes it once the request
                // returns.
                end_advert(2);
            }
        });
    }

    private void get_message_list_netresponse(int message_type) {
        mRxManager.add(messageService.get_message_list(message_type)
                .subscribe(new ResponseSubscriber<List<MessageDto>>() {
                    @Override
                    protected void resonpseOnNext(List<MessageDto> messageDtos) {
                        // An empty or missing list is ignored; otherwise only the first message's
                        // fields are logged.
                        if (messageDtos == null || messageDtos.isEmpty()) {
                            return;
                        }
                        Log.i(TAG, "get_message_list\ttitle: " + messageDtos.get(0).getTitle());
                        Log.i(TAG, "get_message_list\tpushtime: " + messageDtos.get(0).getPublish_time());
                        Log.i(TAG, "get_message_list\tauthor: " + messageDtos.get(0).getAuthor());
                        Log.i(TAG, "get_message_list\tmessageid: " + messageDtos.get(0).getMessage_id());

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void read_message(int message_id) {
        mRxManager.add(messageService.read_message(message_id)
                .subscribe(new ResponseSubscriber<MessageDto>() {
                    @Override
                    protected void resonpseOnNext(MessageDto messageDto) {
                        // The reply's fields are only logged; nothing on screen changes.
                        Log.i(TAG, "read_message\tauthor: " + messageDto.getAuthor());
                        Log.i(TAG, "read_message\tcontentUrl: " + messageDto.getContent_url());
                        Log.i(TAG, "read_message\tphotoUrl: " + messageDto.getPhoto_url());

                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void init_recyclerview() {
        message_rlv.setLayoutManager(new LinearLayoutManager(this));
        // Three placeholder rows: "item 0", "item 1" and "item 2".
        mData = generateData(3);

        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // The row's content text is set to "内容" plus the drag start position, and again to
                // the end position when the drag ends.
                holder.setText(R.id.content, "内容" + pos);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                holder.setText(R.id.content, "内容" + pos);
            }
        };

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(20);
        mPaint.setColor(Color.BLACK);

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // On swipe start and on reset, the content text is set to "内容" plus the row
                // position.
                holder.setText(R.id.content, "内容" + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                holder.setText(R.id.content, "内容" + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // The whole canvas behind the swiping row is filled with the current skin's
                // primary color.
                canvas.drawColor(SkinCompatResources.getInstance().getColor(R.color.colorPrimary));
            }
        };

        mAdapter = new ItemDragAdapter(mData);

        // The callback wraps the adapter so the touch helper's drag and swipe events reach the
        // adapter's data and listeners.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The helper must be attached before drag is enabled below, because enableDragItem takes
        // this same helper.
        mItemTouchHelper.attachToRecyclerView(message_rlv);

        // Items are swiped horizontally
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);

        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(listener);

        message_rlv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap sends another start request, even when the fragment is already shown.
                start_adver(2);
                MessageFragment messageFragment =
                        (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.message_frame);
                // The fragment is added only when the frame is empty, so repeated taps do not
                // stack copies.
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance(true);
                    FMUiUtils.addFragmentToActivity(getSupportFragmentManager(), messageFragment, R.id.message_frame);
                }
            }
        });
    }

    private void start_adver(int advertisement_id) {
        // The id is sent as text, for example 2 becomes "2".
        mRxManager.add(phoneCardService.start_advertisement(advertisement_id + "")
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        Log.i(TAG, "start_adver: " + cardDto.toString());
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void end_advert(int advertisement_id) {
        mRxManager.add(phoneCardService.end_advertisement(advertisement_id + "")
                .subscribe(new ResponseSubscriber<CardDto>() {
                    @Override
                    protected void resonpseOnNext(CardDto cardDto) {
                        Log.i(TAG, "end_advert: " + cardDto.toString());
                        // The activity closes only after the end request returns; the error branch
                        // closes it as well.
                        MessageActivity.this.finish();
                    }

                    @Override
                    protected void resonpseOnError(int code, String message) {
                        Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
                        MessageActivity.this.finish();
                    }
                }));
    }

    /**
     * Builds size strings "item 0" to "item size-1"; size 0 gives an empty list.
     */
    private List<String> generateData(int size) {
        List<String> data = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            data.add("item " + i);
        }
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires for the back key only, and each press sends another end request; the
        // super call still runs its default handling right away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            end_advert(2);
        }
        return super.onKeyDown(keyCode, event);
    }

}
