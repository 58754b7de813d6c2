/*
 * Image grid adapter that loads each bean's file path into iv_img and overlays a check mark when
 * select mode is on. Selection lives in the selected list, and selectMode decides whether the
 * check icons show. Every mutator changes that state and then redraws the whole list. openSelect
 * clears the selection whenever the mode flips, so entering or leaving select mode always starts
 * empty.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kathline.library.content.ZFileBean;
import com.lhzxyd.sjhczs.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * selected holds the checked beans. contains and remove match items by equals, not by position.
 */
public class ImageAdapter extends BaseRecylerAdapter<ZFileBean> {

    private Context context;
    /**
     * Callers get this live list from getSelected, so changes they make show on the next redraw.
     */
    private List<ZFileBean> selected = new ArrayList<>();
    private Boolean selectMode = false;


    public ImageAdapter(Context context, List<ZFileBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        // Highlight and check icon are set on both branches so a reused holder drops a previous
        // row's state.
        if (selected.contains(mDatas.get(position))) {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.ic_selected);
            holder.getView(R.id.cl_img).setBackgroundResource(R.drawable.shape_selected);
        } else {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.ic_select);
            holder.getView(R.id.cl_img).setBackground(null);
        }
        if (selectMode) {
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        // Disk caching is switched off, so each bind reads the image from its file path again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getFilePath(), options);
    }


    public Boolean isSelectMode() {
        return selectMode;
    }

    public List<ZFileBean> getSelected() {
        return selected;
    }

    public boolean isAll() {
        // Compares counts only: with no data and nothing selected this returns true.
        return selected.size() == mDatas.size();
    }

    public void openSelect() {
        selected.clear();
        // Toggles the mode, for example off to on, and the selection is emptied on every toggle.
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    public void addSelected(ZFileBean item) {
        // Works as a toggle: a second call with an equal bean deselects it.
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    public void addAll() {
        // Acts as select-all or deselect-all. When every item is already selected, the call clears
        // the selection instead.
        if (selected.size() == mDatas.size()) {
            removeAll();
        } else {
            selected.clear();
            // Clears first so the list holds each data item once rather than adding to an earlier
            // partial selection.
            selected.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        selected.clear();
        notifyDataSetChanged();
    }


    /**
     * Removes the first equal item from the data list only; selected is not touched here.
     */
    public void remove(ZFileBean item) {
        mDatas.remove(item);
        notifyDataSetChanged();
    }


}
