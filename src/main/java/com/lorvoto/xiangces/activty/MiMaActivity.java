/*
 * Four-digit PIN pad with three modes: create (no PIN stored), unlock (a PIN is stored) and change
 * (intent extra type is "up"). Digit taps go through setSelect into list, which holds at most four
 * digit strings, and the four indicator images mirror its size. The confirm button joins the list
 * and compares it with, or stores it as, key "mima" in the private preferences file "xcmm". In
 * change mode, modifyStep moves from checking the old PIN (0) to saving a new one (1).
 */
package com.lorvoto.xiangces.activty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvoto.xiangces.MainActivity;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MiMaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mima_title)
    TextView mima_title;
    @BindView(R.id.mima_tiaoguo)
    TextView mima_tiaoguo;
    @BindView(R.id.mima1)
    ImageView mima1;
    @BindView(R.id.mima2)
    ImageView mima2;
    @BindView(R.id.mima3)
    ImageView mima3;
    @BindView(R.id.mima4)
    ImageView mima4;
    @BindView(R.id.mima5)
    ImageView mima5;
    @BindView(R.id.mima6)
    ImageView mima6;
    @BindView(R.id.mima7)
    ImageView mima7;
    @BindView(R.id.mima8)
    ImageView mima8;
    @BindView(R.id.mima9)
    ImageView mima9;
    @BindView(R.id.mima0)
    ImageView mima0;
    @BindView(R.id.mima_shanchu)
    ImageView mima_shanchu;
    @BindView(R.id.mima_fanhui)
    ImageView mima_fanhui;
    @BindView(R.id.mimawc)
    ImageView mimawc;

    @BindView(R.id.mima_in_one)
    ImageView mima_in_one;
    @BindView(R.id.mima_in_two)
    ImageView mima_in_two;
    @BindView(R.id.mima_in_three)
    ImageView mima_in_three;
    @BindView(R.id.mima_in_four)
    ImageView mima_in_four;
    SharedPreferences sharedPreferences;
    /**
     * Entered digits in tap order, one string each; setSelect caps it at four and delete removes
     * from the end.
     */
    List<String> list;
    /**
     * The "type" extra; only "up" changes behaviour, while null or any other value means unlock or
     * create.
     */
    String intentType;
    /**
     * Set in init when a PIN is stored; it picks between the create and verify branches of the
     * confirm button.
     */
    boolean hasPin = false;
    // 标记是否处于修改密码模式
    boolean isModify = false; 
    // 记录修改密码的步骤
    private int modifyStep = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.mima_activity;
    }
    protected void init(){
        sharedPreferences = getSharedPreferences("xcmm", Context.MODE_PRIVATE);

        mima_tiaoguo.setOnClickListener(this);
        mima1.setOnClickListener(this);
        mima2.setOnClickListener(this);
        mima3.setOnClickListener(this);
        mima4.setOnClickListener(this);
        mima5.setOnClickListener(this);
        mima6.setOnClickListener(this);
        mima7.setOnClickListener(this);
        mima8.setOnClickListener(this);
        mima9.setOnClickListener(this);
        mima0.setOnClickListener(this);
        mima_shanchu.setOnClickListener(this);
        mimawc.setOnClickListener(this);
        mima_fanhui.setOnClickListener(this);

        list =new ArrayList<>();

        // getString defaults to an empty string, so a missing key and a stored empty value both
        // count as no PIN; the skip button then stays and the layout's title is kept.
        String mima = sharedPreferences.getString("mima", "");
        if (!mima.equals("")){
            mima_tiaoguo.setVisibility(View.INVISIBLE);
            mima_title.setText("请输入密码");
            hasPin=true;
        }

        // 获取传入的类型
        intentType = getIntent().getStringExtra("type");
        // This runs after the PIN check, so in change mode its title replaces the unlock title,
        // and the skip button is removed from layout rather than just hidden.
        if ("up".equals(intentType)){
            isModify = true;
            mima_title.setText("请输入旧密码");
            mima_fanhui.setVisibility(View.VISIBLE);
            mima_tiaoguo.setVisibility(View.GONE);
        }
    }

    // While it unlocks, Back leaves the app instead of passing the lock; in change mode it closes.
    @Override
    public void onBackPressed() {
        if ("up".equals(intentType)) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mima_fanhui:
                finish();
                break;
            // Skip opens the main page with no PIN set; it is not shown when a PIN exists or in
            // change mode.
            case R.id.mima_tiaoguo:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case R.id.mimawc:
                // Create path, also taken in change mode when no PIN is stored. Exactly four
                // digits are required; taps 1, 2, 3, 4 give "1234", which commit writes
                // synchronously before the page closes. In change mode the page just finishes back
                // to its caller instead of opening the main page.
                if (!hasPin){
                    if (list.size()!=4){
                        Toast.makeText(this, "请设置4位密码", Toast.LENGTH_SHORT).show();
                    }else {
                        String cunmima="";
                        for (int i = 0; i <list.size() ; i++) {
                            cunmima+=list.get(i);
                        }
                        sharedPreferences.edit().putString("mima",cunmima).commit();
                        Toast.makeText(this, "创建密码成功", Toast.LENGTH_SHORT).show();
                        if (!"up".equals(intentType)){
                            startActivity(new Intent(MiMaActivity.this,MainActivity.class));
                        }
                        finish();
                    }
                }else {
                    // Verify path: the digits are joined the same way and compared with the stored
                    // string. On a mismatch the list is kept, and since setSelect ignores a fifth
                    // digit, the user must delete digits before trying again.
                    if (list.size()!=4){
                        Toast.makeText(this, "密码长度不对", Toast.LENGTH_SHORT).show();
                    }else {
                        String gouchen = "";
                        for (int i = 0; i <list.size() ; i++) {
                            gouchen +=list.get(i);
                        }
                        String mima = sharedPreferences.getString("mima", "");
                        if (!"up".equals(intentType)){
                            if (gouchen.equals(mima)) {
                                startActivity(new Intent(MiMaActivity.this, MainActivity.class));
                                finish();
                            } else {
                                Toast.makeText(this, "您输入的密码不正确", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            // Step 0 checks the old PIN; on success it empties the list and the
                            // indicators so the new PIN is typed from scratch. Step 1 stores
                            // whatever four digits come next, with no second entry to confirm
                            // them.
                            if (modifyStep == 0) {
                                // 验证旧密码
                                if (gouchen.equals(mima)) {
                                    modifyStep = 1;
                                    mima_title.setText("请输入新密码");
                                    list.clear();
                                    // 重置输入指示
                                    mima_in_one.setImageResource(R.mipmap.mima_noshu);
                                    mima_in_two.setImageResource(R.mipmap.mima_noshu);
                                    mima_in_three.setImageResource(R.mipmap.mima_noshu);
                                    mima_in_four.setImageResource(R.mipmap.mima_noshu);
                                } else {
                                    Toast.makeText(this, "您输入的密码不正确", Toast.LENGTH_SHORT).show();
                                }
                            } else if (modifyStep == 1) {
                                // 保存新密码
                                sharedPreferences.edit().putString("mima", gouchen).commit();
                                Toast.makeText(this, "修改密码成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }
                break;
            case R.id.mima1:
                setSelect("1");
                break;
            case R.id.mima2:
                setSelect("2");
                break;
            case R.id.mima3:
                setSelect("3");
                break;
            case R.id.mima4:
                setSelect("4");
                break;
            case R.id.mima5:
                setSelect("5");
                break;
            case R.id.mima6:
                setSelect("6");
                break;
            case R.id.mima7:
                setSelect("7");
                break;
            case R.id.mima8:
                setSelect("8");
                break;
            case R.id.mima9:
                setSelect("9");
                break;
            case R.id.mima0:
                setSelect("0");
                break;
            case R.id.mima_shanchu:
                // Delete blanks all four indicators, then removes the last digit and refills one
                // indicator per remaining digit; with 3 digits, one is removed and the first two
                // show filled. On an empty list nothing is removed and all stay blank.
                mima_in_one.setImageResource(R.mipmap.mima_noshu);
                mima_in_two.setImageResource(R.mipmap.mima_noshu);
                mima_in_three.setImageResource(R.mipmap.mima_noshu);
                mima_in_four.setImageResource(R.mipmap.mima_noshu);
                if (list.size()!=0){
                    list.remove(list.size()-1);
                    if (list.size()>=1){
                        mima_in_one.setImageResource(R.mipmap.mima_yesshu);
                    }
                    if (list.size()>=2){
                        mima_in_two.setImageResource(R.mipmap.mima_yesshu);
                    }
                    if (list.size()>=3){
                        mima_in_three.setImageResource(R.mipmap.mima_yesshu);
                    }
                    if (list.size()>=4){
                        mima_in_four.setImageResource(R.mipmap.mima_yesshu);
                    }
                }
                break;
        }
    }

    /**
     * Adds a digit only while fewer than four are held, so a fifth tap is ignored, then fills one
     * indicator per held digit. It only turns indicators on; blanking them is left to delete and
     * to the step change in change mode.
     */
    public void setSelect(String select){
        if (list.size()<4){
            list.add(select);
        }
        if (list.size()>=1){
            mima_in_one.setImageResource(R.mipmap.mima_yesshu);
        }
        if (list.size()>=2){
            mima_in_two.setImageResource(R.mipmap.mima_yesshu);
        }
        if (list.size()>=3){
            mima_in_three.setImageResource(R.mipmap.mima_yesshu);
        }
        if (list.size()>=4){
            mima_in_four.setImageResource(R.mipmap.mima_yesshu);
        }
    }
}
