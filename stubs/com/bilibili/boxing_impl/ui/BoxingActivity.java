// Stand-in for Boxing's picker screen (boxing_impl, not served here): a plain Activity that lists the
// device's images (MediaStore) and returns the chosen files as BaseMedia in the result Intent
// (Boxing.getResult reads them). With a crop option and a BoxingCrop implementation, the single
// chosen image is cropped first and the cropped file is returned. finishWith hands it files directly.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends Activity {
    private static final int REQUEST_CROP = 0xB0C;

    private BoxingConfig mConfig;
    private final List<String> mPaths = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = getIntent().getParcelableExtra(Boxing.EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        }
        // Only the mode, the count limit and the crop option of the config are used here. The
        // camera and placeholder resources are ignored and paths show as plain text rows, whereas
        // Boxing's picker shows a thumbnail grid and adds a camera tile after needCamera.
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        boolean multi = mConfig.getMode() == BoxingConfig.Mode.MULTI_IMG;
        mListView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(this,
                multi ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, mPaths));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mConfig.getMode() == BoxingConfig.Mode.SINGLE_IMG) {
                    List<BaseMedia> chosen = new ArrayList<>();
                    chosen.add(new BaseMedia(mPaths.get(position)));
                    finishWith(chosen);
                } else if (mListView.getCheckedItemCount() > mConfig.getMaxCount()) {
                    mListView.setItemChecked(position, false);
                }
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (multi) {
            Button ok = new Button(this);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BaseMedia> chosen = new ArrayList<>();
                    for (int i = 0; i < mPaths.size(); i++) {
                        if (mListView.isItemChecked(i)) {
                            chosen.add(new BaseMedia(mPaths.get(i)));
                        }
                    }
                    finishWith(chosen);
                }
            });
            root.addView(ok);
        }
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no readable media store: the list stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Returns the given files to the caller (cropping a single image first when so configured). */
    public void finishWith(List<BaseMedia> medias) {
        if (mConfig.getCropOption() != null && BoxingCrop.getInstance().isReady() && medias.size() == 1) {
            BoxingCrop.getInstance().onStartCrop(this, mConfig.getCropOption(), medias.get(0).getPath(), REQUEST_CROP);
            return;
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(medias));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CROP) {
            return;
        }
        Uri cropped = BoxingCrop.getInstance().onCropFinish(resultCode, data);
        if (resultCode == RESULT_OK && cropped != null) {
            ArrayList<BaseMedia> medias = new ArrayList<>();
            medias.add(new BaseMedia(cropped.getPath()));
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
