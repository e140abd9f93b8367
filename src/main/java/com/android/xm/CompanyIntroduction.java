/*
 * Shows a company's profile and up to five of its other job openings. onCreate takes the job id
 * and company id from the launching intent, or from saved state when the intent values are empty.
 * It then starts two requests: 1 for company details and 3 for other jobs. Replies reach the
 * handler through getJsonData, keyed by request number. The handler fills the text fields and logo
 * and builds rows that open WorkDetail for the chosen job, and keeps the address in workAddress so
 * tapping it opens WorkAddress.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.util.CommonTools;
import com.android.util.UrlUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司介绍
 */
public class CompanyIntroduction extends BaseActivity {

    private TextView ci;
    private ImageView ci_image;
    private TextView ci_name;
    private TextView company_info;
    private TextView ci_welfare;
    private TextView ci_address;
    private LinearLayout wd_other_work;
    private String h_id;
    private String h_comid;
    /**
     * Stays empty until the company details load, so tapping the address does nothing before then.
     */
    private String workAddress = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both ids are saved so a recreated screen can still issue its requests if the intent no
        // longer carries them.
        outState.putString("h_id", h_id);
        outState.putString("h_comid", h_comid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.company_introduction);
        titleTextView.setText("公司介绍");
        doImageViewRight.setVisibility(View.GONE);

        ci_image = (ImageView) findViewById(R.id.ci_image);
        ViewGroup.LayoutParams ps = ci_image.getLayoutParams();
        // The logo fills the screen width at half that height; a screen width of 1080 gives 1080
        // by 540.
        ps.height = myApp.screenWidth / 2;
        ps.width = myApp.screenWidth;
        ci_image.setLayoutParams(ps);

        Intent getIntent = getIntent();
        if (getIntent != null) {
            h_id = getIntent.getExtras().getString("h_id", "");
            h_comid = getIntent.getExtras().getString("h_comid", "");
        }

        // Saved values are used only when the intent value is empty, so a non-empty intent value
        // always wins.
        if (isEmpty(h_id) && savedInstanceState != null)
            h_id = savedInstanceState.getString("h_id", "");

        if (isEmpty(h_comid) && savedInstanceState != null)
            h_comid = savedInstanceState.getString("h_comid", "");

        ci_name = (TextView) findViewById(R.id.ci_name);
        company_info = (TextView) findViewById(R.id.company_info);
        ci_address = (TextView) findViewById(R.id.ci_address);
        ci = (TextView) findViewById(R.id.ci);
        ci_welfare = (TextView) findViewById(R.id.ci_welfare);
        wd_other_work = (LinearLayout) findViewById(R.id.wd_other_work);

        ci_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmpty(workAddress)) {
                    bundle.putString("address", workAddress);
                    jumpIntoOtherUI(WorkAddress.class);
                }
            }
        });


        // One cancelable dialog covers both requests, and whichever reply arrives first dismisses
        // it.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);

        String[] strings = {"h_id", h_id};
        // Both requests pass the same 60*60*6 value, which is 21600, plus a single name and value
        // pair.
        downData(1, UrlUtils.getCompanyInfo(), 60 * 60 * 6, 1, strings);

        String[] string = {"h_comid", h_comid};
        downData(3, UrlUtils.getOtherWork(), 60 * 60 * 6, 1, string);
    }

    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Request 1 returns a JSON array whose first element holds the company record.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        // getString throws JSONException when a key is absent, and the catch then
                        // leaves every later field in this block unset.
                        JSONObject company = jsonArray.getJSONObject(0);

                        //网页显示

                        if (!isEmpty(company.getString("m_introduce"))) {
                            // The introduction and the welfare text are rendered as HTML.
                            ci.setText(Html.fromHtml(company.getString("m_introduce")));
                        } else {
                            ci.setText("暂无公司简介！");
                        }
                        ci_name.setText(company.getString("m_name"));
                        // A separator precedes trade and class but not workers. Workers 50 and
                        // trade IT give "规模:50 | 行业：IT", while empty workers make the text start
                        // with the separator.
                        String companyInfo = "";
                        if (!isEmpty(company.getString("m_workers"))) {
                            companyInfo += "规模:" + company.getString("m_workers");
                        }
                        if (!isEmpty(company.getString("m_trade"))) {
                            companyInfo += " | 行业：" + company.getString("m_trade");
                        }
                        if (!isEmpty(company.getString("m_ecoclass"))) {
                            companyInfo += " | 性质：" + company.getString("m_ecoclass");
                        }
                        company_info.setText(companyInfo);
                        ci_address.setText("公司地址： " + company.getString("m_address"));
                        // The address is underlined, and its raw value is stored in workAddress
                        // for the click listener.
                        CommonTools.setTextUnderline(ci_address);
                        workAddress = company.getString("m_address");
                        if (!isEmpty(company.getString("fuli"))) {
                            ci_welfare.setText(Html.fromHtml(company.getString("fuli")));
                        }
                        //m_logo
                        if (!isEmpty(company.getString("m_logo"))) {
                            Picasso.with(baseContext).load("http://api.jobapp.example/" + company.getString("m_logo")).
                                    error(R.mipmap.def).into(ci_image);
                        } else {
                            // With no logo the image view is hidden, so its half-screen-height
                            // space is freed.
                            ci_image.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        // Clearing first keeps a repeated reply from stacking duplicate rows.
                        wd_other_work.removeAllViews();
                        if (jsonArray.length() > 0) {
                            // At most five jobs are shown; a reply with eight entries produces
                            // five rows.
                            for (int i = 0; i < Math.min(jsonArray.length(), 5); i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                String string = temp.getString("h_place");
                                // The job's h_id becomes the row tag, which jobsListener reads
                                // back.
                                TextView textView = getTextView(temp.getString("h_place"), temp.getInt("h_id"));
                                textView.setOnClickListener(jobsListener);
                                wd_other_work.addView(textView);
                            }
                        } else {
                            // The placeholder row gets tag -1 and no click listener, so tapping it
                            // does nothing.
                            TextView textView = getTextView("暂无其他职位", -1);
                            wd_other_work.addView(textView);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private View.OnClickListener jobsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CompanyIntroduction.this, WorkDetail.class);
            // The integer tag is converted to text, so tag 42 is sent as the string extra "42".
            intent.putExtra("h_id", "" + v.getTag());
            startActivity(intent);
        }
    };

    @Override
    public void getJsonData(String jsonString, int number) {
        // Posting to the handler keeps all view updates inside handleMessage.
        Message message = new Message();
        message.obj = jsonString;
        message.what = number;
        handler.sendMessage(message);
    }

    /**
     * Builds one row with the theme text color, 16dip text, and left and vertical padding taken
     * from dimension resources.
     */
    private TextView getTextView(String string, int tag) {
        int paddingLeft = (int) getResources().getDimension(R.dimen.space_25);
        int paddingTopOrBottom = (int) getResources().getDimension(R.dimen.space_10);
        TextView textView = new TextView(this);
        textView.setText(string);
        textView.setTextColor(getResources().getColor(R.color.text_theme));
        // Underlining is decided by comparing the text with the placeholder text, so the
        // placeholder row stays plain.
        if (!"暂无其他职位".equals(string)) {

            CommonTools.setTextUnderline(textView);

        }
        textView.setTag(tag);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setPadding(paddingLeft, paddingTopOrBottom, 0, paddingTopOrBottom);
        return textView;
    }

    @Override
    public void popClick(int i) {

    }
}
