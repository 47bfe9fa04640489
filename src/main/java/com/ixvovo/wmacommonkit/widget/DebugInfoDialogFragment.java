/*
 * Shows a bottom sheet of debug lines: the OS release, codename and SDK level, the manufacturer
 * and model, the app's version name and build type, then any lines the caller passes in.
 * newInstance packs the inputs into the fragment arguments and onCreate reads them back.
 * setupDialog inflates the layout and adds one bold TextView per line to its container. Taps on
 * the action and close views go to an optional DebugInfoCallback. A shown flag is set in show and
 * cleared in onDismiss, so repeated show calls are ignored while the sheet is up.
 */
package com.ixvovo.wmacommonkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.common.res.Colors;
import app.common.res.Dimens;
import app.common.res.Ids;
import app.common.res.Layouts;
import app.strings.StringRes;
import app.common.res.Styles;
import app.webview.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DebugInfoDialogFragment extends BottomSheetDialogFragment {
    public static final String VERSION_NAME = "version_name";
    public static final String BUILD_TYPE = "build_type";
    public static final String CONTENT = "content";

    private String versionName;
    private String buildType;
    private List<String> contentLines;
    /**
     * True from a show call until onDismiss runs; while it is set, show returns at once, so this
     * instance never starts a second show transaction.
     */
    private boolean shown;
    /**
     * Set in onAttach; createInfoView and buildInfoList read it, so they can only be called once
     * the fragment is attached.
     */
    protected Context context;
    /**
     * Optional; when it is null, taps on action and close do nothing.
     */
    private DebugInfoCallback listener;


    public static DebugInfoDialogFragment newInstance(String versionName, String buildType, List<String> content) {
        DebugInfoDialogFragment fragment = new DebugInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VERSION_NAME, versionName);
        bundle.putString(BUILD_TYPE, buildType);
        // The list is stored as a JSON string and parsed back with AppUtils.parseJsonList in
        // onCreate, so both sides must treat it as a list of strings.
        bundle.putString(CONTENT, new Gson().toJson(content));
        fragment.setArguments(bundle);
        return fragment;
    }
    public DebugInfoDialogFragment() {

    }

    private void onActionClick(View view) {
        if (listener != null) {
            listener.onAction();
        }
    }
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setListener(DebugInfoCallback listener) {
        this.listener = listener;
    }

    protected TextView createInfoView(String text) {
        int padding = getResources().getDimensionPixelSize(Dimens.common_padding_1);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView infoView = new TextView(context);
        infoView.setText(text);
        infoView.setTypeface(null, Typeface.BOLD);
        infoView.setGravity(Gravity.CENTER_VERTICAL);
        infoView.setPadding(padding, padding, padding, padding);
        // The dimension is already converted to pixels, so the size is set in COMPLEX_UNIT_PX; a
        // dimension of 24px gives 24px text, with no second density scaling.
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimens.common_extralsmall_text));
        infoView.setTextColor(ContextCompat.getColor(context, Colors.common_white));
        infoView.setLayoutParams(layoutParams);
        return infoView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null; newInstance always sets them.
        if (getArguments() != null) {
            versionName = getArguments().getString(VERSION_NAME);
            buildType = getArguments().getString(BUILD_TYPE);
            contentLines = AppUtils.parseJsonList(getArguments().getString(CONTENT), String.class);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses a custom window animation style and no dimming, so the content behind the sheet
        // stays fully visible.
        dialog.getWindow().getAttributes().windowAnimations = Styles.common_DialogAnimation;
        dialog.getWindow().setDimAmount(0.00f);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View view = View.inflate(getContext(), Layouts.dialog_debuginfo, null);
        dialog.setContentView(view);
        // The inflated view's parent is the bottom sheet container the dialog creates, so the
        // behavior and the transparent background are applied to that container.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // With this and setCanceledOnTouchOutside(false), swiping down does not hide the sheet and
        // tapping outside does not cancel it.
        behavior.setHideable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((View)view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        LinearLayout contentContainer = view.findViewById(Ids.content_container);
        TextView action = view.findViewById(Ids.action);
        TextView close = view.findViewById(Ids.close);

        action.setOnClickListener(this::onActionClick);
        close.setOnClickListener(this::onCloseClick);

        // Device and build lines are added first, followed by the caller's lines in list order.
        List<String> buildInfoList = buildInfoList();

        for(int i = 0; i < buildInfoList.size(); i++){
            contentContainer.addView(createInfoView(buildInfoList.get(i)));
        }

        for(int i = 0; i < contentLines.size(); i++){
            contentContainer.addView(createInfoView(contentLines.get(i)));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The sheet is already showing, so this call is dropped.
        if(shown){
            return;
        }
        super.show(manager, tag);
        shown = true;
    }

    public interface DebugInfoCallback {
        void onAction();
        void onClose();
    }

    private static String sdkCodeName() {
        // Checks the public constants of Build.VERSION_CODES and returns the name of the first one
        // whose int value equals the running SDK level. Returns an empty string when none matches,
        // for example on a level newer than the constants known here. If several constants share
        // the value, the result is whichever one getFields lists first.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // skip fields that cannot be read as int
            }
        }
        return "";
    }

    public List<String> buildInfoList() {
        List<String> infoList = new ArrayList<>();
        // Each entry fills the formatinfo template with a label and a value; the OS value reads as
        // "release codename ( level )".
        infoList.add(context.getString(StringRes.common_debug_bottom_formatinfo, getString(StringRes.common_debug_bottom_os_version), String.format("%s %s ( %d )", Build.VERSION.RELEASE, sdkCodeName(), Build.VERSION.SDK_INT)));
        infoList.add(context.getString(StringRes.common_debug_bottom_formatinfo, getString(StringRes.common_debug_bottom_os_version), String.format("%s %s", Build.MANUFACTURER, Build.MODEL)));
        infoList.add(getString(StringRes.common_debug_bottom_formatinfo, getString(StringRes.common_debug_bottom_version_name), versionName));
        infoList.add(getString(StringRes.common_debug_bottom_formatinfo, getString(StringRes.common_debug_bottom_build_type), buildType));
        return infoList;
    }
}
