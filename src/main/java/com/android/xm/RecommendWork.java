/*
 * Shows a shareable invitation text in one of two modes, chosen by the "type" extra: 1 invites
 * someone to register, and any other value recommends a job. onCreate reads the mode and its
 * fields from the intent and falls back to the values saved by onSaveInstanceState when they are
 * empty. It then fills the title, invitation text and hint, and calls configPlatforms. The copy
 * button puts the shown text on the clipboard and sets share content built from the same mode and
 * the current user's id.
 */
package com.android.xm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**************************推荐岗位(邀请注册页面)**********************************/
@SuppressLint("NewApi")
public class RecommendWork extends BaseActivity {
    /**
     * Starts at 1, but onCreate overwrites it from the extra, which reads 0 when the extra is
     * absent.
     */
    private int type=1;//页面类型：1邀请注册，其他推荐岗位
    private String recommended;//推荐人
    private String h_reward;//h_reward:推荐奖金数
    private String h_id;//h_id:招聘岗位ID
    private String work_name;//work_name:岗位名称
    private String company_name;//company_name:公司名称
    private String salary;//salary:薪资
    private TextView content;//邀请内容
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        outState.putString("recommended", recommended);
        outState.putString("h_reward", h_reward);
        outState.putString("h_id", h_id);
        outState.putString("work_name", work_name);
        outState.putString("company_name", company_name);
        outState.putString("salary", salary);
        super.onSaveInstanceState(outState);
    }

    /**
     * The job text is built in onCreate and reused as the share description in job mode.
     */
    private String contentString="";//邀请内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_recommend_work);
        doImageViewRight.setVisibility(View.GONE);
        Intent intent=getIntent();
        if(intent!=null){
            // With the default of 0, a missing "type" falls into the job branch unless it is
            // restored below.
            type=intent.getExtras().getInt("type",0);
            if(type==1){
                recommended=intent.getExtras().getString("recommended","test");
            }else{
                h_reward=intent.getExtras().getString("h_reward","0");
                h_id=intent.getExtras().getString("h_id","0");
                work_name=intent.getExtras().getString("work_name");
                company_name=intent.getExtras().getString("company_name");
                salary=intent.getExtras().getString("salary");
            }
        }
        // Only a type of 0, which is also what a missing extra yields, is replaced from the saved
        // state; any other value from the intent is kept.
        if(type==0){
            if(savedInstanceState!=null){
                type=savedInstanceState.getInt("type");
            }
        }
        if(type==1){
            // Each field is taken from the saved state only when isEmpty holds, so values from the
            // intent take priority.
            if(isEmpty(recommended)){
                if(savedInstanceState!=null){
                    recommended=savedInstanceState.getString("recommended");
                }
            }
        }else{
            if(isEmpty(h_reward)){
                if(savedInstanceState!=null){
                    h_reward=savedInstanceState.getString("h_reward");
                }
            }
            if(isEmpty(h_id)){
                if(savedInstanceState!=null){
                    h_id=savedInstanceState.getString("h_id");
                }
            }
            if(isEmpty(work_name)){
                if(savedInstanceState!=null){
                    work_name=savedInstanceState.getString("work_name");
                }
            }
            if(isEmpty(company_name)){
                if(savedInstanceState!=null){
                    company_name=savedInstanceState.getString("company_name");
                }
            }
            if(isEmpty(salary)){
                if(savedInstanceState!=null){
                    salary=savedInstanceState.getString("salary");
                }
            }
        }
        content=(TextView) findViewById(R.id.content);
        TextView copy=(TextView) findViewById(R.id.copy);
        TextView prompt=(TextView) findViewById(R.id.prompt);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) baseContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the content view shows at the time of the click.
                cm.setText(content.getText());
                toast("复制成功");
                // The share title and target depend on the mode; both targets carry the current
                // user's id, and job mode also uses h_id and the job and company names.
                if(type==1){
                    setShareContent("优才求职网注册", "欢迎注册优才求职网账号", "http://www.jobsite.example/register.php?recommendId=" + MyApp.userInfoModel.getUserId(), R.mipmap.ic_launcher,"");
                }else{
                    setShareContent("招聘"+work_name+"-"+company_name+"-优才求职网", contentString, "http://www.jobsite.example/co/hire_"+h_id+".html?commend=" + MyApp.userInfoModel.getUserId(), R.mipmap.ic_launcher,"");
                }
            }
        });
        if(type==1){//邀请注册
            titleTextView.setText("邀请注册");
            content.setText("Hi，向你推荐蓝领求职生活一站式服务平台——优才网，赶紧来注册吧，推荐人填写"+recommended+"。注册优才网http://www.jobsite.example/register.php?recommendId=" + MyApp.userInfoModel.getUserId());
            prompt.setText("提示语：点击复制以上信息可通过QQ、微信、空间等方式邀请好友注册赚推荐注册奖金哦~请您告知被荐人注册时务必在推荐人帐号一栏中填写您的账号.");
        }else{//推荐岗位
            titleTextView.setText("推荐岗位");
            // The job text names the company and salary, with the bonus clause in the middle and
            // the closing phrase always added last.
            contentString="Hi，给你推荐了"+company_name+"的工作，"+salary;
            // The bonus clause is added only when h_reward is non-empty and parses to more than
            // zero; "0", the default when the extra is missing, leaves it out, and "200" adds it.
            if(!TextUtils.isEmpty(h_reward) && Integer.parseInt(h_reward) > 0){
                contentString+="，入职工作就有"+h_reward+"元奖金可以拿";
            }
            contentString+=",快来看看吧。";
            content.setText(contentString);
            prompt.setText("提示语：点击复制网址，通过QQ、微信、空间等方式邀请好友找工作赚推荐工作奖金.");
        }
        configPlatforms();
    }

    /**
     * The handler only calls super, so replies forwarded by getJsonData have no effect here.
     */
    @SuppressWarnings("deprecation")
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void getJsonData(String str, int type) {
        Message msg = new Message();
        msg.obj = str;
        msg.what = type;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int index) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
