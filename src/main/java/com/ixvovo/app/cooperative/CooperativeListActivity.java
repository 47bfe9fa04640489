/*
 * Lists the cooperatives returned by the search API and shows each one's bound state, reloading
 * the list on every resume. Tapping a row asks for that cooperative's detail, and a successful
 * reply opens a dialog whose main button unbinds a bound cooperative or opens the scan page for an
 * unbound one. A successful unbind shows the server's message and reloads the list. Each request
 * opens the progress dialog, and the matching callback closes it in onRequestDone and shows
 * failure messages only when the show flag allows.
 */
package com.ixvovo.app.cooperative;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.formItem.TextItem;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.model.backend.EmptyResultResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeDetailBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeDetailResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeInfo;
import com.ixvovo.app.model.backend.cooperative.CooperativeSearchBody;
import com.ixvovo.app.model.backend.cooperative.CooperativeSearchResponse;
import com.ixvovo.app.model.backend.cooperative.CooperativeUnbindBody;
import com.ixvovo.app.util.Utility2;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.List;

/**
 * 合作單位列表: 顯示各合作單位與綁定狀態, 點選後看說明並可解除綁定, 或掃描綁定新的合作單位
 */
public class CooperativeListActivity extends MemberCardActivity {

    @BindView(R.id.form_view)
    FormView formView;
    @BindView(R.id.txvEmpty)
    TextView txvEmpty;

    /**
     * Kept in a field so the dialog's own button listener can dismiss it; each showDetail call
     * replaces it.
     */
    private Utility2.MessageDialog dialog;

    public static void launch(Activity callerActivity) {
        Intent intent = new Intent(callerActivity, CooperativeListActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
        // the activities above it are closed, instead of a second list being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        callerActivity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cooperative_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.cooperativelist_title);
        setTitleBarRightBtnText(R.string.cooperativelist_b_scan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means a return from the scan page or from another
        // screen shows the current bind states.
        requestCooperatives();
    }

    @OnClick(R.id.txvRight)
    void btnScan() {
        CooperativeScanActivity.launch(mContext);
    }

    private void requestCooperatives() {
        showProgressDialog();
        ApiClient.getInstance().requestCooperativeSearch(new CooperativeSearchBody(), new CallbackSubscriber(mContext, searchCallback));
    }

    private void showCooperatives(List<CooperativeInfo> cooperatives) {
        FormAdapter formAdapter = new FormAdapter();
        for (final CooperativeInfo info : cooperatives) {
            TextItem item = new TextItem(mContext, info.getTitle(), info.getStatus_name());
            // Each row captures its own info and fetches the detail by id, so the dialog shows the
            // detail reply, not the list data.
            item.getWholeLayout().setOnClickListener(view -> requestDetail(info.getId()));
            formAdapter.addItem(item);
        }
        // A new adapter replaces the old one on each load, so rows from the previous load never
        // remain.
        formView.setAdapter(formAdapter);
        // The empty message shows only when the list has no items; otherwise it is hidden again.
        txvEmpty.setVisibility(cooperatives.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void requestDetail(String cooperativeId) {
        showProgressDialog();
        ApiClient.getInstance().requestCooperativeDetail(new CooperativeDetailBody(cooperativeId), new CallbackSubscriber(mContext, detailCallback));
    }

    /**
     * 合作單位說明: 已綁定者可解除綁定, 未綁定者前往掃描綁定
     */
    private void showDetail(final CooperativeInfo info) {
        // Status 0 is treated as not bound; any other value counts as bound.
        boolean bound = info.getStatus() != 0;
        // The dialog body falls back to the subtitle when the content is empty.
        dialog = Utility2.showDialogWithCancelTextAndListener(mContext, info.getTitle(),
                info.getContent().isEmpty() ? info.getSub_title() : info.getContent(),
                getString(bound ? R.string.cooperativelist_b_unbind : R.string.cooperativelist_b_bind),
                getString(R.string.g_cancel), view -> {
                    // The dialog is dismissed before the unbind request or the scan page starts.
                    dialog.dismiss();
                    if (bound) {
                        unbind(info.getId());
                    } else {
                        CooperativeScanActivity.launch(mContext);
                    }
                });
    }

    private void unbind(String cooperativeId) {
        showProgressDialog();
        ApiClient.getInstance().requestCooperativeUnbind(new CooperativeUnbindBody(cooperativeId), new CallbackSubscriber(mContext, unbindCallback));
    }

    private ResultCallback<CooperativeSearchResponse> searchCallback = new ResultCallback<CooperativeSearchResponse>() {
        @Override
        public void onRequestSuccess(CooperativeSearchResponse response) {
            showCooperatives(response.getData());
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };

    private ResultCallback<CooperativeDetailResponse> detailCallback = new ResultCallback<CooperativeDetailResponse>() {
        @Override
        public void onRequestSuccess(CooperativeDetailResponse response) {
            // The dialog opens only for a non-empty reply carrying cooperative info; otherwise the
            // tap ends with just the progress dialog closing.
            if (!response.isEmpty() && response.getData().getCooperative_info() != null) {
                showDetail(response.getData().getCooperative_info());
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };

    private ResultCallback<EmptyResultResponse> unbindCallback = new ResultCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The server's message is shown, then the list is requested again so the unbound
            // cooperative's new state appears.
            Utility2.showDialog(mContext, getString(R.string.g_hint), response.getRm());
            requestCooperatives();
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean show, String requestTag, String message) {
            Utility2.showDialogIf(mContext, show, message);
        }
    };
}
