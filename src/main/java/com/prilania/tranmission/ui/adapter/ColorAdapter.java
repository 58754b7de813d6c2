/*
 * Shows a list of color ints as CicleView swatches and outlines at most one chosen position.
 * select_position starts at -1, which matches no row, so nothing is outlined until
 * setSelect_position is called.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;

import com.lhzxyd.sjhczs.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.tranmission.widget.view.CicleView;

import java.util.List;

public class ColorAdapter extends BaseRecylerAdapter<Integer> {
    private int select_position = -1;

    public ColorAdapter(Context mContext, List<Integer> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CicleView cicleView = holder.getView(R.id.cicleView);
        cicleView.setColor(mDatas.get(position));
        // The background is cleared in the else branch as well, so a reused row does not keep an
        // outline from an earlier position.
        if (select_position == position){
            cicleView.setBackgroundResource(R.drawable.shape_over_select);
        }else{
            cicleView.setBackground(null);
        }
    }

    public void setSelect_position(int select_position) {
        this.select_position = select_position;
        // Redraws every row, because the previously outlined row and the new one both need
        // updating.
        notifyDataSetChanged();
    }
}
