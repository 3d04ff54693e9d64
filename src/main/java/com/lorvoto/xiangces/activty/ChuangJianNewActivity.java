/*
 * Screen with a name field and two image buttons, cancel and save. onCreate inflates the layout,
 * then initView looks up the views and sends both buttons' clicks to the shared onClick switch.
 */
package com.lorvoto.xiangces.activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvoto.xiangces.R;

public class ChuangJianNewActivity extends Activity implements View.OnClickListener {
	private EditText chuangjian_new_editt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chuangjian_new_activity);
		// initView must run after setContentView, since findViewById only searches the layout that
		// was already inflated.
		initView();
	}

	private void initView() {
		chuangjian_new_editt=findViewById(R.id.chuangjian_new_editt);
		ImageView chuangjian_quxiao=findViewById(R.id.chuangjian_quxiao);
		chuangjian_quxiao.setOnClickListener(this);
		ImageView chuangjian_baocun=findViewById(R.id.chuangjian_baocun);
		chuangjian_baocun.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chuangjian_quxiao:
			finish();
			break;
		case R.id.chuangjian_baocun:
			// Trimming makes a name made only of spaces count as empty: "   " becomes "", so the
			// warning toast is shown.
			if (chuangjian_new_editt.getText().toString().trim().equals("")) {
				Toast.makeText(ChuangJianNewActivity.this, "相册名称不能为空", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
