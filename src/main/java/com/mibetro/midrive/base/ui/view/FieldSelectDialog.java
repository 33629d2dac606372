/*
 * Shows a dialog that lists string options for one pick or for several picks, and reports a single
 * pick by index to an OnItemSelectListener. Callers set items, title and listener before the
 * window is set up, because initWindow reads the title and selection state once; rows read items
 * again on each bind. initWindow binds the header views, builds the RecyclerView with MyAdapter,
 * and shows either one dismiss button or a two-button row, depending on singleChoice. MyHolder
 * handles row clicks: in single-choice mode it stores selectedPosition and, after a short delay,
 * calls the listener and dismisses; otherwise it toggles the item in selectedItems and refreshes
 * the list.
 */
package com.mibetro.midrive.base.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;

import com.mibetro.midrive.base.R;

import java.util.ArrayList;
import java.util.List;

import ui.dialog.BaseDialog;

public class FieldSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Context given at construction, used for resource colors in tick rows alongside getContext().
     */
    private Context ownerContext;
    /**
     * Raw list whose elements must be Strings: rows cast them to CharSequence for display, and
     * clicks cast them to String.
     */
    private List items;
    /**
     * Optional second-line texts matched to items by index; if this list is shorter, the later
     * rows show no detail.
     */
    private List subItems;
    private OnItemSelectListener selectListener;

    private String title;
    private String subTitle;
    private String description;
    /**
     * Used as a color resource id; zero or below keeps the layout's subtitle color.
     */
    private int subTitleColor;

    private TextView titleView;
    private TextView subTitleView;
    private ImageView closeButton;

    private RecyclerView recyclerView;
    private View titleContainer;
    private View titleTopPad;
    private View titleBottomPad;
    private Button rightButton;
    private MyAdapter listAdapter;

    /**
     * Labels checked in multi-choice mode, matched by equals, so two rows with the same label are
     * checked and unchecked together.
     */
    private List selectedItems = new ArrayList();
    /**
     * Index of the single-choice pick; -1 means nothing is picked yet, so no row shows the tick.
     */
    private int selectedPosition = -1;
    /**
     * True while a single choice pick waits for its delayed report.
     */
    private boolean pickPending = false;
    private boolean singleChoice = true;
    /**
     * With singleChoice, shows a tick on the picked row and raises the report delay from 150 to
     * 300 ms.
     */
    private boolean showTick = false;

    public FieldSelectDialog(Context context) {
        super(context);
        this.ownerContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_field_select;
    }

    @Override
    public void initWindow(Window window) {
        bindTitleViews(window);

        // The description line stays hidden unless it is non-empty; TextUtils.isEmpty treats a
        // null description as empty.
        if (!TextUtils.isEmpty(description)) {
            TextView descView = (TextView) window.findViewById(R.id.desc);
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        } else {
            window.findViewById(R.id.desc).setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) window.findViewById(R.id.list);
        setupRecyclerView();

        Button singleButton = (Button) window.findViewById(R.id.btn_single);
        Button leftButton = (Button) window.findViewById(R.id.btn_left);
        rightButton = (Button) window.findViewById(R.id.btn_right);
        View btnContainer = window.findViewById(R.id.btn_container);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Single-choice mode has no confirm step, so one button that only dismisses replaces the
        // two-button row.
        if (singleChoice) {
            singleButton.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
            singleButton.setOnClickListener(dismissListener);
        } else {
            singleButton.setVisibility(View.GONE);
            btnContainer.setVisibility(View.VISIBLE);
        }
        // Sets the confirm button from the current selection; after that, MyHolder.onClick keeps
        // it in step, enabling it only while at least one item is checked.
        rightButton.setEnabled(selectedItems.size() > 0);
    }

    /**
     * Looks up the header views and shows each text only when it is non-empty. The pad under the
     * title appears only with a title and no subtitle: a title with no subtitle shows the pad,
     * adding a subtitle hides it, and no title hides both.
     */
    private void bindTitleViews(Window window) {
        titleContainer = window.findViewById(R.id.title_container);
        titleTopPad = window.findViewById(R.id.title_top_pad);
        titleView = (TextView) window.findViewById(R.id.title);
        titleBottomPad = window.findViewById(R.id.title_bottom_pad);
        subTitleView = (TextView) window.findViewById(R.id.sub_title);
        closeButton = (ImageView) window.findViewById(R.id.close);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
            titleBottomPad.setVisibility(View.GONE);
            if (subTitleColor > 0) {
                subTitleView.setTextColor(getContext().getResources().getColor(subTitleColor));
            }
        } else {
            subTitleView.setText("");
            subTitleView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                titleBottomPad.setVisibility(View.VISIBLE);
            } else {
                titleBottomPad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after recyclerView is bound, as initWindow does; it creates the listAdapter that
     * MyHolder uses for refreshes.
     */
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {

            // The incoming height spec is replaced with an AT_MOST limit, so a short list wraps
            // its rows while a long one stops at the cap and scrolls.
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                // Cap the list height at 400dp
                int height = (int) DisplayUtils.dipToPx(FieldSelectDialog.this.getContext().getResources(), 400.0F);
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        listAdapter = new MyAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Listener for the single-choice button; it only dismisses, because picks are reported from
     * row clicks.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Both buttons of the two-button row land here and dismiss the dialog whatever their id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        dismiss();
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Inner row holder, so it reads the dialog's lists, mode flags and listener directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView nameView;
        TextView detailView;

        public MyHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_select);
            nameView = (TextView) itemView.findViewById(R.id.name);
            detailView = (TextView) itemView.findViewById(R.id.detail);
            itemView.setOnClickListener(this);
            // Only plain single-choice rows get the white selectable background; tick rows and
            // multi-choice rows keep the layout's background.
            if (singleChoice && !showTick) {
                itemView.setBackgroundResource(R.drawable.item_select_white);
            }
        }

        public void bindData(int index) {
            nameView.setText((CharSequence) items.get(index));
            if (detailView != null) {
                // The detail text shows only when subItems has an entry at this index: with 3
                // items and 2 subItems, the third row hides it and clears stale text from a
                // recycled view.
                if (subItems != null && index < subItems.size()) {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText((CharSequence) subItems.get(index));
                } else {
                    detailView.setVisibility(View.GONE);
                    detailView.setText("");
                }
            }
            if (singleChoice) {
                if (showTick) {
                    icon.setVisibility(View.VISIBLE);
                    if (selectedPosition == index) {
                        nameView.setTextColor(ownerContext.getResources().getColor(R.color.colorAccent));
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.base_ic_select_tick);
                        // Without subItems the name color is set a second time, so unpicked rows
                        // end as textColorPrimary instead of textColorSecondary; the picked row
                        // stays colorAccent either way.
                        if (subItems == null) {
                            nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        }
                    } else {
                        nameView.setTextColor(ownerContext.getResources().getColor(R.color.textColorSecondary));
                        icon.setVisibility(View.GONE);
                        if (subItems == null) {
                            nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
                        }
                    }
                } else {
                    if (icon !=null) {
                        icon.setVisibility(View.GONE);
                    }
                }
            } else {
                // Multi-choice rows always show a circle icon, checked when the row's label is in
                // selectedItems.
                icon.setVisibility(View.VISIBLE);
                if (selectedItems.contains(items.get(index))) {
                    icon.setImageResource(R.drawable.base_ic_circle_select_checked);
                } else {
                    icon.setImageResource(R.drawable.base_ic_circle_select_uncheck);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so a row moved by the adapter still maps to the
            // right item.
            final int pos = getBindingAdapterPosition();
            String item = (String) items.get(pos);
            if (singleChoice) {
                // Only the first click inside the delay is taken. Later clicks are ignored until
                // the delayed task has run.
                if (pickPending) {
                    return;
                }
                pickPending = true;
                selectedPosition = pos;
                // Tick mode redraws the list first, so the tick can be seen during the 300 ms
                // wait. Both branches then report selectedPosition, clear pickPending and dismiss.
                // The report reads the field rather than pos, but pickPending stops it from
                // changing before the task runs.
                if (showTick) {
                    listAdapter.notifyDataSetChanged();
                    v.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (selectListener != null) {
                                selectListener.onItemSelected(selectedPosition);
                            }
                            pickPending = false;
                            dismiss();
                        }
                    }, 300l);
                } else {
                    v.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (selectListener != null) {
                                selectListener.onItemSelected(selectedPosition);
                            }
                            pickPending = false;
                            dismiss();
                        }
                    }, 150l);
                }
            } else {
                // Toggle: a second click on a checked label removes it. The rows are then rebound
                // to redraw their icons, and the confirm button follows the count.
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }
                listAdapter.notifyDataSetChanged();
                rightButton.setEnabled(selectedItems.size() > 0);
            }
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // && binds tighter than ||, so the layout with a detail line is used when subItems is
            // non-empty or when showTick is on, even with no subItems. The choice is made per view
            // holder, so lists and flags should be set before rows are created.
            if (subItems != null && subItems.size() > 0 || showTick) {
                return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field_select_sub, parent, false));
            } else {
                return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field_select, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.bindData(position);
        }

        @Override
        public int getItemCount() {
            // A null items list shows an empty list instead of failing.
            return items == null ? 0 : items.size();
        }
    }
}
