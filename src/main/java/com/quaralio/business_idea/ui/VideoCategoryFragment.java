/*
 * Shows video categories as a list, with titles from a string-array resource and icons from a
 * constant array, and draws one row in a highlight color. A HomeFragment and the highlighted index
 * come in through setPara. onCreateView finds the ListView and onActivityCreated then fills it, so
 * the list exists only after both have run. A tap is passed back to the HomeFragment, with the
 * row's index and title unless the tapped row is the highlighted one. The inner adapter keeps its
 * own references to the arrays and the index, refreshed through setParam.
 */
package com.quaralio.business_idea.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralio.business_idea.BaseFragment;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.constants.APIConstant;

public class VideoCategoryFragment extends BaseFragment {
    private CategoryAdapter adapter;
    private int[] icons;
    ListView lvVideoCate;
    private HomeFragment parentFragment;
    /**
     * Starts at 0, so the first row is highlighted until setPara gives another index.
     */
    private int selectedPosition = 0;
    private String[] titles;

    /**
     * Must be called before a row is tapped: the click handler dereferences parentFragment,
     * and selectedPosition decides which row is highlighted.
     */
    public void setPara(HomeFragment fragment, int selectedPosition) {
        this.parentFragment = fragment;
        this.selectedPosition = selectedPosition;
        // A page restored after the activity is recreated already shows its list; mark the row again.
        if (this.adapter != null) {
            this.adapter.setParam(this.icons, null, this.titles, selectedPosition);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_category, container, false);
        this.lvVideoCate = rootView.findViewById(R.id.lvVideoCate);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs lvVideoCate, which onCreateView has already assigned by the time this callback
        // runs.
        setContentView();
    }

    private void setContentView() {
        this.titles = getContext().getResources().getStringArray(R.array.categories);
        // getView indexes icons by the same position as titles, so this array needs at least as
        // many entries as the categories resource.
        this.icons = APIConstant.VIDEO_PLAYLISTS_ICONS;
        this.lvVideoCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the highlighted row calls the no-argument selectCategory; any other row
                // sends its index and title, e.g. position 2 sends titles[2].
                if (position == VideoCategoryFragment.this.selectedPosition) {
                    VideoCategoryFragment.this.parentFragment.selectCategory();
                } else {
                    VideoCategoryFragment.this.parentFragment.selectCategory(position, VideoCategoryFragment.this.titles[position]);
                }
            }
        });
        this.adapter = new CategoryAdapter(getActivity());
        // Data goes in before setAdapter so the first layout already has every row.
        this.adapter.setParam(this.icons, null, this.titles, this.selectedPosition);
        this.lvVideoCate.setAdapter(this.adapter);
    }

    class CategoryAdapter extends BaseAdapter {
        private int[] icons;
        private Context mContext;
        private LayoutInflater mInflater;
        private String[] mTitles;
        private int selectedPosition = 0;

        public CategoryAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        /**
         * Only stores the array references and the index; the list redraws only after
         * notifyDataSetChanged, as setPara does. The score argument is not kept.
         */
        public void setParam(int[] icons, int[] score, String[] mTitles, int selectedPosition) {
            this.mTitles = mTitles;
            this.icons = icons;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getCount() {
            // With no titles the list has zero rows, so getView is never reached with a null
            // array.
            if (this.mTitles != null) {
                return this.mTitles.length;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (this.mTitles != null) {
                return this.mTitles[position];
            }
            return "";
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // saved in the view's tag is reused and the findViewById lookups are skipped.
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.layout_category_item, parent, false);
                holder = new ViewHolder(convertView);
                holder.tvTitle = convertView.findViewById(R.id.tvTitle);
                holder.imgThumbnail = convertView.findViewById(R.id.imgThumbnail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The color is set on every bind because a recycled row keeps its last color: a view
            // that showed highlighted row 0 and is reused for row 5 must be turned back to
            // black_25.
            if (this.selectedPosition == position) {
                holder.tvTitle.setTextColor(VideoCategoryFragment.this.getResources().getColor(R.color.bg_actionbar));
            } else {
                holder.tvTitle.setTextColor(VideoCategoryFragment.this.getResources().getColor(R.color.black_25));
            }
            holder.tvTitle.setText(this.mTitles[position]);
            holder.imgThumbnail.setImageResource(this.icons[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView imgThumbnail;
            TextView tvTitle;

            public ViewHolder(View convertView) {
            }
        }
    }
}
