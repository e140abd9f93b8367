/*
 * Search screen for job or company keywords. It starts from the last keywords in FindWorkFragment,
 * accepts the keyboard's search action or the search button, and writes a non-empty trimmed query
 * back to static state before closing. The results are passed through static fields rather than an
 * Activity result.
 */
package com.android.xm;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.fragment.FindWorkFragment;

/**
 * 搜索岗位或企业名称：输入关键字后回到职位列表，列表按关键字重新搜索
 */
public class WorkSearch extends BaseActivity {
	private EditText searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_work_search);
		titleTextView.setText("搜索");
		doImageViewRight.setVisibility(View.GONE);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setText(FindWorkFragment.keywords);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the search action. Other editor actions fall through to
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	private void search() {
		String keywords = searchEdit.getText().toString().trim();
		// Trimming first means input made only of spaces is rejected with a toast and the screen
		// stays open.
		if (isEmpty(keywords)) {
			toast("请输入岗位或企业名称");
			return;
		}
		FindWorkFragment.keywords = keywords;
		// The flag is set together with the keywords so the job list can tell that a new search
		// was requested.
		MyApp.workSearchFlag = true;
		finish();
	}

	@Override
	public void getJsonData(String result, int okOrFail) {
	}

	@Override
	public void popClick(int position) {
	}
}
