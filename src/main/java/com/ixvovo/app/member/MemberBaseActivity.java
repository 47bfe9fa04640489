/*
 * Gives member form screens a touch rule: a press outside the focused text field clears its focus
 * and hides the keyboard, and the press still reaches the screen.
 */
package com.ixvovo.app.member;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvovo.app.util.Utility2;

/**
 * 會員相關頁面的 Base Class (註冊、登入、驗證、會員資料、品牌等表單頁)
 * 繼承會員卡功能,並在點擊輸入框以外的區域時收起鍵盤
 */
public abstract class MemberBaseActivity extends MemberCardActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            // Only presses made while an EditText has focus count; a press inside that field
            // leaves the keyboard open.
            if (focused instanceof EditText && !isTouchInside(focused, event)) {
                focused.clearFocus();
                Utility2.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchInside(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
