/*
 * Shows one game's detail page and lets a logged-in member start it. The game id comes from the
 * launch intent, and fetchDetail loads the game info, which detailCallback stores before initView
 * fills the views. pendingRequests and updateWorkStatus keep the progress dialog up until every
 * request is done. Tapping play shows a login prompt or a redeem confirmation. Confirming calls
 * checkGame, and checkCallback then opens the game web page or explains why the game cannot start.
 * The playPending flag carries a play request across the login screen so onResume can show the
 * redeem dialog on return.
 */
package com.ixvovo.app.game.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amo.app.R;
import com.linkwish.util.AndroidUtils;
import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.game.gift.GameGiftListActivity;
import com.ixvovo.app.game.list.GameListActivity;
import com.ixvovo.app.game.play.GamePlayWebActivity;
import com.ixvovo.app.member.LoginActivity;
import com.ixvovo.app.member.MemberCardActivity;
import com.ixvovo.app.member.MemberLoginActivity;
import com.ixvovo.app.member.bonus.BonusActivity;
import com.ixvovo.app.model.backend.brand.BrandInfo;
import com.ixvovo.app.model.backend.game.GameCheckBody;
import com.ixvovo.app.model.backend.game.GameCheckResponse;
import com.ixvovo.app.model.backend.game.GameDetailBody;
import com.ixvovo.app.model.backend.game.GameDetailResponse;
import com.ixvovo.app.model.backend.game.GameInfo;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.util.MemberPrefs;
import com.ixvovo.app.util.Utility2;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends MemberCardActivity {

    private final static String TAG = "GameDetailActivity";

    @BindView(R.id.featureImage)
    ImageView featureImage;
    @BindView(R.id.accessaryImage)
    CircleImageView accessaryImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txvSubTitle1)
    TextView subTitle;
    @BindView(R.id.progressLayout)
    ProgressBar progressLayout;
    @BindView(R.id.b_back)
    TextView b_back;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnBottomStyle2)
    LinearLayout btnBottomStyle2;

    /**
     * Identifies the game for the detail request, the gift list and the play URL. It stays null if
     * the intent supplies no id.
     */
    private String gameId;
    /**
     * Null until the detail request succeeds with a non-empty response. Until then, the redeem
     * dialog in onResume is held back.
     */
    private GameInfo gameInfo;
    private BrandInfo brandInfo;

    private static final String GAME_ID = "game_id";

    /**
     * Compared to the game's redeem type string in showRedeemDialog to choose the dialog text.
     */
    private static final String DAILY = "1";
    private static final String POINT = "2";

    /**
     * Set when the member leaves for the login screen from the login prompt. It is cleared in
     * onResume, which then shows the redeem dialog once, if the game info has loaded.
     */
    private boolean playPending = false;

    /**
     * Holds one tag per request in flight, the callback's class name. Because a list allows
     * duplicates, two overlapping checks add two entries, and the progress dialog stays until both
     * are removed.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility2.setupStatusBarText(mContext, b_back);
        isStatusBarTranslucent = true;
        // The id must be read before fetchDetail, which sends it in the request body.
        getData();
        fetchDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAScreenName(R.string.ga_game_detail);

        // onResume also runs right after onCreate, but the flag is false then, so the dialog only
        // appears after a return from login.
        if (playPending && gameInfo != null) {
            playPending = false;
            showRedeemDialog(gameInfo);
        }
    }

    // The game id comes either from a deep link or from the launching intent's extras.
    private void getData() {
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                // A deep link sets the id only when its host matches the game-detail host
                // resource. For other hosts, gameId stays null.
                if (data.getHost().equals(getString(R.string.host_game_detail))) {
                    gameId = data.getQueryParameter(GAME_ID);
                }
            } else {
                gameId = getIntent().getStringExtra(GAME_ID);
                String message = "gameId:" + gameId;
            }
        }
    }

    /**
     * Needs both gameInfo and brandInfo to be set. detailCallback calls it only after assigning
     * them from a non-empty response.
     */
    private void initView() {
        btnBottomStyle2.setVisibility(View.VISIBLE);

        Utility2.loadImageCropped(mContext, gameInfo.getFeature_detail_image().getUrl(), featureImage, progressLayout);

        title.setText(gameInfo.getTitle());
        subTitle.setText(brandInfo.getName());
        subTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_common_detail_store_n), null, null, null);

        // The brand avatar is drawn only when more than one brand is stored. With a single brand,
        // the accessary image is left as the layout defines it.
        if (BrandStorage.getBrandList(mContext).size() > 1)
            Utility2.setupAvatar(mContext, accessaryImage, brandInfo.getIcons().getAccessary_image().getUrl());

        Utility2.loadHtmlContent(mContext, webView, gameInfo.getContent());
    }

    public static void launch(Activity activity, String gameID) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra(GAME_ID, gameID);
        activity.startActivity(intent);
    }

    private void updateWorkStatus() {
        // Dismisses only when no request remains, so a finished detail request does not hide the
        // progress of a check that is still running.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.b_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btnBottomLeft)
    void gift() {
        GameGiftListActivity.launch(mContext, gameId);
    }

    @OnClick(R.id.btnBottomRight)
    void playGame() {
        // Logged-in members go straight to the redeem confirmation. Others get a prompt whose only
        // button leads to login.
        if (MemberPrefs.isLoggedIn(mContext)) {
            showRedeemDialog(gameInfo);
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View dialogView = View.inflate(mContext, R.layout.view_dialog, null);

        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);
        TextView dialogSubMessage = (TextView) dialogView.findViewById(R.id.dialogSubMessage);

        CardView btnOk = (CardView) dialogView.findViewById(R.id.btnOk);
        CardView btnCancel = (CardView) dialogView.findViewById(R.id.btnCancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberLoginActivity.mClass = GameListActivity.class;
                // Must be set before leaving, so that onResume, on the way back, shows the redeem
                // dialog without a second tap.
                playPending = true;
                LoginActivity.start(mContext);
                dialog.dismiss();
            }
        });

        dialogTitle.setText(mContext.getString(R.string.g_hint));
        dialogMessage.setText(mContext.getString(R.string.gamedetail_a_login));

        dialogSubMessage.setVisibility(View.GONE);
        // The cancel button is hidden and the dialog is not cancelable, so the single OK button is
        // the only way out.
        btnCancel.setVisibility(View.GONE);

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 90 percent of the screen width, for example 972 pixels on a 1080-pixel
        // screen.
        params.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
        window.setAttributes(params);

        dialog.show();
    }

    private void showRedeemDialog(final GameInfo gameInfo) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View dialogView = View.inflate(mContext, R.layout.view_dialog, null);

        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);
        TextView dialogSubMessage = (TextView) dialogView.findViewById(R.id.dialogSubMessage);

        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.dialogCancel);
        TextView dialogOk = (TextView) dialogView.findViewById(R.id.dialogOk);

        CardView btnOk = (CardView) dialogView.findViewById(R.id.btnOk);
        CardView btnCancel = (CardView) dialogView.findViewById(R.id.btnCancel);

        dialogTitle.setText(getString(R.string.g_hint));
        dialogSubMessage.setVisibility(View.GONE);

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
        window.setAttributes(params);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks by the id inside the loaded game info rather than by the gameId field.
                checkGame(gameInfo.getId());
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The redeem type "1" keeps the default buttons and shows the once-only message. Type "2"
        // relabels both buttons and formats the point cost and the game title into the message.
        // Any other value leaves the message text as inflated.
        switch (gameInfo.getRedeem_type()) {
            case DAILY:
                dialogMessage.setText(getString(R.string.gamedetail_a_once));
                break;
            case POINT:
                dialogOk.setText(getString(R.string.gamedetail_a_sure));
                dialogCancel.setText(getString(R.string.gamedetail_a_think));
                // If formatting fails, the exception is only printed and the dialog still shows,
                // with its message unchanged.
                try {
                    dialogMessage.setText(getString(R.string.gamedetail_a_suretoplay, String.valueOf(gameInfo.getRedeem_points()), gameInfo.getTitle()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        dialog.show();
    }

    private ResultCallback detailCallback = new ResultCallback<GameDetailResponse>() {
        @Override
        public void onRequestSuccess(GameDetailResponse response) {
            // An empty response leaves gameInfo null and the views unfilled, but onRequestDone
            // still clears the pending tag.
            if (!response.isEmpty()) {
                gameInfo = response.getData().getGame_detail();
                brandInfo = BrandStorage.findBrandById(mContext, gameInfo.getBrand_id());
                initView();
            }
        }

        @Override
        public void onRequestDone(String apiTag) {
            // The tag is removed by the name the subscriber reports, which has to equal the name
            // fetchDetail added, or the progress dialog stays up.
            pendingRequests.remove(apiTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean bIfShowDialog, String apiName, String message) {
            Utility2.showDialogIf(mContext, bIfShowDialog, message);
        }
    };

    private void fetchDetail() {
        showProgressDialog();
        // The tag is added before the request is sent, so it is already listed when onRequestDone
        // removes it.
        pendingRequests.add(detailCallback.getClass().getName());
        ApiClient.getInstance().requestGameDetail(new GameDetailBody(gameId), new CallbackSubscriber<>(mContext, detailCallback));
    }

    private ResultCallback checkCallback = new ResultCallback<GameCheckResponse>() {
        @Override
        public void onRequestSuccess(GameCheckResponse response) {
            // Result code 1 opens the game. Code 110501 shows a message with one acknowledge
            // button. Code 110502 offers a way to earn points. Any other code shows nothing from
            // this method.
            switch (response.getRc()) {
                case 1:
                    String gameUrl = ConfigPrefs.getGameUrl(mContext);
                    // The query parameters are appended straight onto the configured game URL with
                    // no separator of their own, so that URL must already end where parameters can
                    // follow. The game id comes from the activity's gameId field.
                    gameUrl += "user_access_token=" + MemberPrefs.getToken(mContext) +
                            "&device_uuid=" + AndroidUtils.getAndroidId(mContext) +
                            "&channel=" + 1 +
                            "&game_id=" + gameId;
                    GamePlayWebActivity.launchGameWithUrl(mContext, gameUrl, "");
                    break;
                case 110501:
                    Utility2.showDialogWithOkTextOnly(mContext, getString(R.string.g_hint), response.getRm(), getString(R.string.gamedetail_a_iknow));
                    break;
                case 110502:
                    showCheckFailDialog(response.getRm());
            }

        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests.remove(apiTag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean bIfShowDialog, String apiName, String message) {
            Utility2.showDialogIf(mContext, bIfShowDialog, message);
        }
    };

    /**
     * Shown for result code 110502 with the server's message. OK opens the bonus screen, and
     * cancel only closes the dialog.
     */
    private void showCheckFailDialog(String message) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View dialogView = View.inflate(mContext, R.layout.view_dialog, null);

        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);
        TextView dialogSubMessage = (TextView) dialogView.findViewById(R.id.dialogSubMessage);

        TextView dialogCancel = (TextView) dialogView.findViewById(R.id.dialogCancel);
        TextView dialogOk = (TextView) dialogView.findViewById(R.id.dialogOk);

        CardView btnOk = (CardView) dialogView.findViewById(R.id.btnOk);
        CardView btnCancel = (CardView) dialogView.findViewById(R.id.btnCancel);

        dialogTitle.setText(getString(R.string.g_hint));
        dialogMessage.setText(message);

        dialogOk.setText(getString(R.string.gamedetail_a_howgetpoint));
        dialogCancel.setText(getString(R.string.gamedetail_a_alright));

        dialogSubMessage.setVisibility(View.GONE);

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (AndroidUtils.getScreenWidth(mContext) * 0.9);
        window.setAttributes(params);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BonusActivity.start(mContext);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void checkGame(String gameId) {
        showProgressDialog();
        // Same tagging scheme as fetchDetail, keyed by checkCallback's class name.
        pendingRequests.add(checkCallback.getClass().getName());
        ApiClient.getInstance().requestGameCheck(new GameCheckBody(gameId), new CallbackSubscriber<>(mContext, checkCallback));
    }
}
