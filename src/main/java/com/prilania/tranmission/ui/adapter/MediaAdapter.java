/*
 * Adapter for a file list whose rows show name, size, a type icon chosen from the file extension,
 * and a check icon in select mode. It follows the same flow as ImageAdapter: selectMode decides
 * whether the check icons show, the selected list holds the chosen beans, and each mutator redraws
 * the whole list. The extension helper feeds only the type-icon choice in convert. Rows are bound
 * through the view ids that ItemMediaBinding also resolves.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kathline.library.content.ZFileBean;
import com.lhzxyd.sjhczs.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with the same select-mode and selection rules as ImageAdapter. selected matches
 * items by equals.
 */
public class MediaAdapter extends BaseRecylerAdapter<ZFileBean> {


    private List<ZFileBean> selected = new ArrayList<>();
    private Context context;
    private Boolean selectMode = false;

    public MediaAdapter(Context context, List<ZFileBean> list, int layoutId) {
        super(context, list, layoutId);

        this.context = context;
    }

    // Lower-cased file extension including the dot, or "" when there is none
    private String extension(ZFileBean file) {
        if (file == null) {
            // Null in, null out. Callers that chain equals on the result depend on a non-null
            // bean.
            return null;
        }
        String fileName = file.getFileName();
        if (fileName.lastIndexOf(".") == -1) {
            return "";
        }
        // Uses the last dot, so "Track.MP3" gives ".mp3" and "a.tar.zip" gives ".zip". A name with
        // no dot, such as "README", gives "".
        return fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.media_name, mDatas.get(position).getFileName());
        holder.setText(R.id.media_size, mDatas.get(position).getSize());
        // Check icon is set on both branches so a reused row never keeps another item's state.
        if (selected.contains(mDatas.get(position))) {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_selected);
        } else {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select);
        }
        if (selectMode) {
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }

        // Audio files (.mp3, .aac, .wav) get the music icon and .zip gets the archive icon. Any
        // other extension sets no type icon here.
        if (extension(mDatas.get(position)).equals(".mp3") || extension(mDatas.get(position)).equals(".aac") || extension(mDatas.get(position)).equals(".wav")) {
            holder.setImageResource(R.id.media_type_iv, R.mipmap.ic_music);
        } else if (extension(mDatas.get(position)).equals(".zip")) {
            holder.setImageResource(R.id.media_type_iv, R.mipmap.ic_zip_img);
        }
    }

    public Boolean isSelectMode() {
        return selectMode;
    }

    public List<ZFileBean> getSelected() {
        return selected;
    }

    public boolean isAll() {
        // True when the counts match. An empty list with nothing selected also counts as all
        // selected.
        return selected.size() == mDatas.size();
    }

    public void openSelect() {
        selected.clear();
        // Flips the mode after emptying the selection, so switching in either direction starts
        // with nothing checked.
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    public void addSelected(ZFileBean item) {
        // Toggle behavior: tapping an already selected bean, matched by equals, removes it.
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    public void addAll() {
        // When everything is already selected this clears instead, so repeated calls alternate
        // between all and none.
        if (selected.size() == mDatas.size()) {
            removeAll();
        } else {
            selected.clear();
            // Clearing first avoids holding duplicate beans after an earlier partial selection.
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
        // Redraws every row because positions after the removed item shift by one.
        notifyDataSetChanged();
    }


}
