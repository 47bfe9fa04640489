/*
 * Lists the prizes of one game in a paged RecyclerView and shows a prize's details in a dialog
 * when it is tapped. launch passes the game id, and onCreate stores it, hands the list and adapter
 * to PagedListActivity's setupPagedList, and calls loadData. requestPage asks for one page using
 * the game id and the inherited nextCursor. listCallback then appends the gifts, records the next
 * cursor and toggles the empty view. A tap runs showGiftDetail, which opens a progress dialog and
 * requests the detail; detailCallback shows the title and plain-text content and closes the
 * progress dialog.
 */
package com.ixvovo.app.game.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.member.PagedListActivity;
import com.ixvovo.app.model.backend.game.GameGiftDetailBody;
import com.ixvovo.app.model.backend.game.GameGiftDetailResponse;
import com.ixvovo.app.model.backend.game.GameGiftInfo;
import com.ixvovo.app.model.backend.game.GameGiftListBody;
import com.ixvovo.app.model.backend.game.GameGiftListResponse;
import com.ixvovo.app.ui.ImageLoader;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 遊戲獎品清單: 列出遊戲的獎品, 點選顯示獎品詳情
 */
public class GameGiftListActivity extends PagedListActivity {

    /**
     * Intent extra key written by launch and read in onCreate.
     */
    private static final String GAME_ID = "game_id";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private String gameId;
    /**
     * Created when the field is initialised, so it already exists when onCreate passes it to
     * setupPagedList.
     */
    private GiftAdapter adapter = new GiftAdapter();

    public static void launch(Activity activity, String gameId) {
        Intent intent = new Intent(activity, GameGiftListActivity.class);
        intent.putExtra(GAME_ID, gameId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game_gift_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.gamegiftlist_title);
        gameId = getIntent().getStringExtra(GAME_ID);
        setupPagedList(recyclerView, adapter);
        loadData();
    }

    @Override
    protected void requestPage() {
        // Sends the cursor taken from the last response, so each call asks for the page after the
        // gifts already added.
        ApiClient.getInstance().requestGameGiftList(new GameGiftListBody(gameId, nextCursor),
                new CallbackSubscriber<>(mContext, listCallback));
    }

    private void showGiftDetail(GameGiftInfo gift) {
        // The progress dialog stays up until detailCallback's onRequestDone dismisses it.
        showProgressDialog();
        ApiClient.getInstance().requestGameGiftDetail(new GameGiftDetailBody(gift.getId()),
                new CallbackSubscriber<>(mContext, detailCallback));
    }

    private ResultCallback<GameGiftListResponse> listCallback = new PageCallback<GameGiftListResponse>() {
        @Override
        public void onRequestSuccess(GameGiftListResponse response) {
            // A non-empty response advances the cursor and appends its gifts. An empty one sets
            // nextCursor to null, recording that there is no further page to request.
            if (!response.isEmpty()) {
                nextCursor = response.getNext();
                adapter.addAll(response.getData().getGame_gift_list());
            } else {
                nextCursor = null;
            }
            // This is checked after every page against the total item count. An empty first page
            // shows the message, while an empty later page after 10 gifts leaves it hidden.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    private ResultCallback<GameGiftDetailResponse> detailCallback = new ResultCallback<GameGiftDetailResponse>() {
        @Override
        public void onRequestSuccess(GameGiftDetailResponse response) {
            // A success response can still lack the detail object, so both conditions are checked
            // before it is used.
            if (!response.isEmpty() && response.getData().getGame_gift_detail() != null) {
                GameGiftInfo detail = response.getData().getGame_gift_detail();
                // Html.fromHtml followed by toString drops the markup, so the dialog shows the
                // content as plain text.
                Utility2.showDialog(mContext, detail.getTitle(), Html.fromHtml(detail.getContent()).toString());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean showMsg, String status, String msg) {
            // The showMsg flag and the message are passed on together, and Utility2 decides
            // whether to show the message.
            Utility2.showDialogIf(mContext, showMsg, msg);
        }
    };

    /**
     * Holds gifts in the order the pages arrive; items are only ever appended, never removed.
     */
    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
        private final List<GameGiftInfo> gifts = new ArrayList<>();

        void addAll(List<GameGiftInfo> list) {
            gifts.addAll(list);
            // notifyDataSetChanged rebinds every visible row rather than only the new range.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GameGiftInfo gift = gifts.get(position);
            holder.txvTitle.setText(gift.getTitle());
            holder.txvSubtitle.setText(gift.getSubtitle());
            // getFeature_image must be non-null for every gift; only the URL inside it is checked.
            String url = gift.getFeature_image().getUrl();
            // A null or empty URL skips the image load for that row.
            if (url != null && !url.isEmpty()) {
                ImageLoader.loadImageNoPlaceholder(mContext, holder.imgGift, url);
            }
            // The listener is set again on every bind, so a recycled row always opens the gift now
            // at its position.
            holder.itemView.setOnClickListener(v -> showGiftDetail(gift));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgGift;
            final TextView txvTitle;
            final TextView txvSubtitle;

            /**
             * The child views are found once per holder and reused on every later bind.
             */
            ViewHolder(View view) {
                super(view);
                imgGift = view.findViewById(R.id.img_gift);
                txvTitle = view.findViewById(R.id.txv_title);
                txvSubtitle = view.findViewById(R.id.txv_subtitle);
            }
        }
    }
}
