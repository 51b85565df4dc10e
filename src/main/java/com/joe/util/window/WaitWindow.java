/*
 * Shows a full-screen wait popup with a spinner, a message and a progress text, all inflated once
 * in the constructor and reused. Each show raises a counter and each hide lowers it, so nested
 * waits keep the popup open until the outermost hide.
 */
package com.joe.util.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joe.util.R;
import com.joe.util.custom.ShadeTextView;

public class WaitWindow {
    private final View contentView;
    private final ProgressBar progress;
    private final ShadeTextView stvWait;
    private final TextView tvProgress;
    private final PopupWindow popupWindow;

    /**
     * Number of show calls not yet matched by a hide.
     */
    private int showCounts = 0;

    @SuppressLint("InflateParams")
    public WaitWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.window_wait, null);
        progress = contentView.findViewById(R.id.progress);
        stvWait = contentView.findViewById(R.id.stv_wait);
        tvProgress = contentView.findViewById(R.id.tv_progress);
        // MATCH_PARENT both ways makes the popup cover the whole screen, and outside touches do
        // not dismiss it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(contentView);
    }
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 设置进度的提示信息
     */
    public void setProgressInfo(String info) {
        // Hides the wait message so only the progress text shows; the next show makes it visible
        // again and clears this text.
        stvWait.setVisibility(View.GONE);
        tvProgress.setText(info);
    }

    /**
     * 显示窗口
     */
    public void show() {
        showCounts++;
        stvWait.setVisibility(View.VISIBLE);
        progress.setEnabled(true);
        tvProgress.setText("");
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    public void show(String info) {
        stvWait.setText(info);
        show();
    }

    /**
     * 隐藏窗口
     */
    public void hide() {
        // 每次 show 都需对应一次 hide，计数归零后才真正关闭
        showCounts--;
        if (showCounts <= 0) {
            // Restores the default message so custom text from show(String) does not carry over to
            // the next wait.
            stvWait.setText(R.string.wait_wait);
            popupWindow.dismiss();
        }
        progress.setEnabled(false);
    }
}
