/*
 * Shows a two-column category picker. The left list holds top-level items, and the right list
 * holds the children of the chosen parent, taken from categoriesMap by the parent's index. Tapping
 * a parent re-renders both columns. Tapping a child marks it as the single selected item across
 * every parent and reports it with both positions. The parent selection is a static field, so it
 * persists across instances and between screens.
 */
package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.model.CityAreasModel.ResponseEntity.ItemsEntity;
import com.android.xm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 两级分类选择：左边一级分类，右边为所选一级分类下的二级分类，点二级分类即选中
 */
public class CategoryList extends LinearLayout {

	/**
	 * onScroll reports a parent tap. onSelected reports the chosen child, its parent, and the
	 * child and parent positions.
	 */
	public interface Listener {
		void onScroll(ItemsEntity c);

		void onSelected(ItemsEntity c, ItemsEntity parentCategory, int cityPosition, int provincePosition);
	}

	/**
	 * 左边选中的一级分类，-1 为未选
	 */
	public static int mCurSelectPosition = -1;
	/**
	 * Both columns get weight 1 and width 0 in the horizontal layout, so each takes half the
	 * width.
	 */
	private final ListView parentList;
	private final ListView childList;
	/**
	 * This single list is refilled in place by notifyData and backs the right-hand adapter.
	 */
	private final List<ItemsEntity> children = new ArrayList<>();
	private List<ItemsEntity> parents = new ArrayList<>();
	/**
	 * The map is keyed by the parent's position in parents, not by any id.
	 */
	private Map<Integer, List<ItemsEntity>> categoriesMap;
	private Listener listener;

	public CategoryList(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		parentList = new ListView(context);
		childList = new ListView(context);
		addView(parentList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(childList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The static position is updated before notifyData so the right column loads this
				// parent's children.
				mCurSelectPosition = position;
				if (listener != null) {
					listener.onScroll(parents.get(position));
				}
				notifyData();
			}
		});
		childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every child in every parent first ensures that only one item is
				// selected across the whole tree.
				for (List<ItemsEntity> items : categoriesMap.values()) {
					for (ItemsEntity item : items) {
						item.setSelected(false);
					}
				}
				children.get(position).setSelected(true);
				notifyData();
				if (listener != null) {
					// The second and fourth arguments rely on mCurSelectPosition still pointing at
					// the parent whose children are showing.
					listener.onSelected(children.get(position), parents.get(mCurSelectPosition), position,
							mCurSelectPosition);
				}
			}
		});
	}

	/**
	 * Must be called before any tap. The child click handler iterates categoriesMap and reads
	 * parents.
	 */
	public void init(Listener listener, List<ItemsEntity> parents, Map<Integer, List<ItemsEntity>> categoriesMap) {
		this.listener = listener;
		this.parents = parents;
		this.categoriesMap = categoriesMap;
		// A saved position that does not fit the new parents list is reset to 0. For example, a
		// stale 5 with three parents becomes 0.
		if (mCurSelectPosition < 0 || mCurSelectPosition >= parents.size()) {
			mCurSelectPosition = 0;
		}
		notifyData();
	}

	/**
	 * 按当前选中状态重新显示两边的列表
	 */
	public void notifyData() {
		children.clear();
		// A missing map, no selection, or a parent with no entry leaves the right column empty.
		if (categoriesMap != null && mCurSelectPosition >= 0 && categoriesMap.get(mCurSelectPosition) != null) {
			children.addAll(categoriesMap.get(mCurSelectPosition));
		}
		// New adapters are created on every call, so the rows re-read the selection state and
		// colours are repainted.
		parentList.setAdapter(new ItemAdapter(parents, true));
		childList.setAdapter(new ItemAdapter(children, false));
	}

	private class ItemAdapter extends ArrayAdapter<ItemsEntity> {
		/**
		 * Parent rows are highlighted by position, and child rows by each item's own selected
		 * flag.
		 */
		private final boolean parentLevel;

		ItemAdapter(List<ItemsEntity> items, boolean parentLevel) {
			// The layout and text view id are passed so the base adapter can inflate and recycle
			// rows. The text is then replaced with getP_name below.
			super(CategoryList.this.getContext(), R.layout.findwork_sort_list_item, R.id.title, items);
			this.parentLevel = parentLevel;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(getItem(position).getP_name());
			boolean selected = parentLevel ? position == mCurSelectPosition : getItem(position).isSelected();
			title.setTextColor(getResources().getColor(selected ? R.color.text_theme : R.color.text_333333));
			title.setBackgroundColor(getResources().getColor(selected ? R.color.categorylist_e6 : R.color.categorylist_ff));
			return view;
		}
	}
}
