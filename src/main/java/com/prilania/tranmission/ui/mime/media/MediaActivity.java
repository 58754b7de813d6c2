/*
 * Lists the files of one media category (video, photo, audio or zip) found by a background scan,
 * opens a file on tap, and offers an edit mode that deletes selected files from storage. The
 * category comes from the "type" intent extra read in initView. Photo and video get a three-column
 * grid backed by ImageAdapter, and audio and zip get a single-column list backed by MediaAdapter,
 * so at most one adapter field is ever set. initView then calls initData, whose scan callback
 * fills that adapter. bindEvent attaches item handlers only to an adapter that already exists when
 * it runs.
 */
package com.prilania.tranmission.ui.mime.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.FileUtils;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.util.ZFileUtil;
import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.prilania.tranmission.databinding.ActivityMediaBinding;
import com.prilania.tranmission.ui.adapter.ImageAdapter;
import com.prilania.tranmission.ui.adapter.MediaAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends WrapperBaseActivity<ActivityMediaBinding, BaseViewModel> {
    /**
     * List adapter for the audio and zip categories; it stays null for the others, and every use
     * checks that.
     */
    private MediaAdapter adapter_media;
    /**
     * Category key from the intent extra, compared against "video", "photo", "audio" and "zip"
     * throughout.
     */
    private String types;
    private List<Uri> list_path = new ArrayList<>();
    private ImageAdapter adapter_image;

    private ImageWatcherHelper iwHelper;

    /**
     * Maps the category to a set of file extensions and a toolbar title, then starts an
     * asynchronous scan with those extensions. For an unrecognised category mimeType stays null
     * and no title is set, but the scan still starts.
     */
    private void initData() {
        String[] mimeType = null;
        if (types.equals("video")) {
            mimeType = new String[]{"mp4", "3gp"};
            getTopicTitle().setText("视频");
        } else if (types.equals("photo")) {
            mimeType = new String[]{"png", "jpeg", "jpg", "gif"};
            getTopicTitle().setText("图片");
        } else if (types.equals("audio")) {
            mimeType = new String[]{"mp3", "aac", "wav"};
            getTopicTitle().setText("音频");
        } else if (types.equals("zip")) {
            mimeType = new String[]{"zip"};
            getTopicTitle().setText("压缩包");
        }
        // The spinner stays visible until the scan callback turns it off.
        binding.swipeFresh.setRefreshing(true);
        //调用扫描工具-获取共享目录下文件
        new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(List<ZFileBean> list) {
                binding.swipeFresh.setRefreshing(false);
                // A null or empty result shows the error text. The result is still handed to the
                // adapter either way, so earlier items are replaced.
                if (list != null && list.size() > 0) {
                    binding.tvError.setVisibility(View.GONE);
                } else {
                    binding.tvError.setVisibility(View.VISIBLE);
                }
                // The target adapter is chosen with the same category test initView used to create
                // it.
                if (types.equals("photo") || types.equals("video"))
                    adapter_image.addAllAndClear(list);
                else
                    adapter_media.addAllAndClear(list);
            }
        }).start(mimeType);
    }

    /**
     * The type string should be one of the four category keys, because initView and initData
     * branch only on those.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.swipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh rescans the same category, and the adapter contents are replaced
                // when the scan returns.
                initData();
                binding.swipeFresh.setRefreshing(false);
            }
        });
        if (adapter_media != null) {
            adapter_media.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
                @Override
                public void onItemClick(View view, int position, ZFileBean item) {
                    // In select mode a tap passes the item to addSelected and shows the selection
                    // size in the delete label, so three selected items read 删除（3）. Outside select
                    // mode the tap opens the file.
                    if (adapter_media.isSelectMode()) {
                        adapter_media.addSelected(item);
                        binding.tvDelete.setText("删除（" + adapter_media.getSelected().size() + "）");
                    } else
                        ZFileUtil.openFile(item.getFilePath(), view);
                }
            });
        }

        if (adapter_image != null) {
            adapter_image.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<ZFileBean>() {
                @Override
                public void onItemClick(View view, int position, ZFileBean item) {
                    // Same select-or-open behaviour as the list adapter, applied to the photo and
                    // video grid.
                    if (adapter_image.isSelectMode()) {
                        adapter_image.addSelected(item);
                        binding.tvDelete.setText("删除（" + adapter_image.getSelected().size() + "）");
                    } else
                        ZFileUtil.openFile(item.getFilePath(), view);
                }
            });
        }
    }

    @Override
    public void initView() {
        // The extra is dereferenced right away and reused by initData and the scan callback, so it
        // must be present.
        types = getIntent().getStringExtra("type");
        initToolBar("");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);
        if (types.equals("photo") || types.equals("video")) {
            adapter_image = new ImageAdapter(mContext, null, R.layout.item_image);
            binding.ryMedia.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            binding.ryMedia.setAdapter(adapter_image);
        } else if (types.equals("audio") || types.equals("zip")) {
            adapter_media = new MediaAdapter(mContext, null, R.layout.item_media);
            binding.ryMedia.setLayoutManager(new LinearLayoutManager(mContext));
            binding.ryMedia.setAdapter(adapter_media);
        }
        // The spacing decoration is added whichever layout manager was chosen.
        binding.ryMedia.addItemDecoration(new ItemDecorationPading(16));
        initData();
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // The button label doubles as the mode flag. 编辑 enters edit mode, shows the delete
                // bar and relabels the button 取消; any other label leaves edit mode. openSelect
                // runs on the existing adapter in both directions.
                if (binding.edit.getText().toString().equals("编辑")) {
                    binding.edit.setText("取消");
                    binding.clDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.edit.setText("编辑");
                    binding.clDelete.setVisibility(View.GONE);
                }
                if (adapter_image != null)
                    adapter_image.openSelect();
                if (adapter_media != null)
                    adapter_media.openSelect();
                break;

            case R.id.select_all:
                // After addAll, isAll decides the icon and label. With every item selected the
                // label shows the count; otherwise it falls back to plain 删除.
                if (adapter_image != null) {
                    adapter_image.addAll();
                    if (adapter_image.isAll()) {
                        binding.selectAll.setImageResource(R.drawable.icon_selected);
                        binding.tvDelete.setText("删除（" + adapter_image.getSelected().size() + "）");
                    } else {
                        binding.selectAll.setImageResource(R.drawable.icon_select);
                        binding.tvDelete.setText("删除");
                    }
                }

                if (adapter_media != null) {
                    adapter_media.addAll();
                    if (adapter_media.isAll()) {
                        binding.selectAll.setImageResource(R.drawable.icon_selected);
                        binding.tvDelete.setText("删除（" + adapter_media.getSelected().size() + "）");
                    } else {
                        binding.selectAll.setImageResource(R.drawable.icon_select);
                        binding.tvDelete.setText("删除");
                    }
                }
                break;

            case R.id.tv_delete:
                if (adapter_image != null) {
                    // Each selected file is deleted from storage and its row removed, then
                    // openSelect is called on the adapter.
                    for (ZFileBean item : adapter_image.getSelected()) {
                        FileUtils.delete(item.getFilePath());
                        adapter_image.remove(item);
                    }
                    adapter_image.openSelect();
                }
                if (adapter_media != null) {
                    for (ZFileBean item : adapter_media.getSelected()) {
                        FileUtils.delete(item.getFilePath());
                        adapter_media.remove(item);
                    }
                    adapter_media.openSelect();
                }
                // Afterwards the delete bar is hidden and the edit label is reset, so the next tap
                // on edit starts from 编辑 again.
                binding.clDelete.setVisibility(View.INVISIBLE);
                binding.edit.setText("编辑");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_media);
    }
}
