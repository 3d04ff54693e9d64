/*
 * Feedback screen: getContentViewId supplies the layout, init sets the top bar title and adds a
 * back button, and the bound submit click shows a thank-you toast and closes the screen.
 */
package com.lorvoto.xiangces.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Called by the generated binding's debouncing listener on the submit view.
     */
    @OnClick(R.id.submit)
    public void onClick(View view) {
        Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");

        // The back button sits on the left of the top bar and only closes the screen.
        QMUIAlphaImageButton backButton = topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn);

        backButton.setOnClickListener(v -> {
            FeedbackActivity.this.finish();
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }


}
