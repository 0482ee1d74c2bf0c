/*
 * Color panel of the reader. It shows the current background and font colors from the picker view
 * and offers a reset button, a custom background image and an opacity slider. The slider maps 0 to
 * 255 directly onto the background image alpha, which onAlphaChanged saves to preferences and
 * pushes to the reader controller at once. initViews must run before bindEvents, which uses the
 * views it finds. updateCustomBg can be called again later to refresh the custom image thumbnail.
 */
package com.belderix.iydreader.menu;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.StoragePaths;

import ui.IydReaderActivity;

/**
 * 色板fragment
 */
public class BgColorPickerFragment extends IydBaseFragment {

    /**
     * 默认背景透明度 alpha-180/255
     */
    static public int DEF_BG_ALPHA = 180;

    WebColorPickerView colorPicker;
    Button bgColorButton;
    Button fontColorButton;
    private Button resetButton;
    ImageView customBgButton;
    SeekBar alphaSeekBar;
    private Button rouhuaButton;
    IydReaderActivity readerActivity;
    int currentAlpha;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_picker_bg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindEvents(view);
    }

    private void initViews(View view) {
        // The activity is cast here; its readerController receives both the custom background and
        // every alpha change.
        readerActivity = (IydReaderActivity) getActivity();
        colorPicker = (WebColorPickerView) view.findViewById(ResourceIds.Id.picker_view);
        bgColorButton = (Button) view.findViewById(ResourceIds.Id.picker_bg_color);
        fontColorButton = (Button) view.findViewById(ResourceIds.Id.picker_font_color);
        resetButton = (Button) view.findViewById(ResourceIds.Id.picker_reset);
        customBgButton = (ImageView) view.findViewById(ResourceIds.Id.imagebutton_01);
        alphaSeekBar = (SeekBar) view.findViewById(ResourceIds.Id.progress);
        rouhuaButton = (Button) view.findViewById(ResourceIds.Id.button_rouhua);


        putItemTag(ResourceIds.Id.picker_reset, "picker_reset");
        putItemTag(ResourceIds.Id.imagebutton_01, "customBg_button");
        putItemTag(ResourceIds.Id.button_rouhua, "rouhua_back_button");
        putItemTag(ResourceIds.Id.progress, "rouhua_progress");

        // The two swatches start with the picker's current colors.
        bgColorButton.setBackgroundColor(colorPicker.getBgColor());
        fontColorButton.setBackgroundColor(colorPicker.getFontColor());

        // Runs once at setup so that a saved custom background appears immediately.
        updateCustomBg();
    }

    public void updateCustomBg() {
        // Stays null until initViews runs, so an earlier call returns without effect.
        if (customBgButton == null) {
            return;
        }

        // Only with external storage mounted and the saved flag set does this apply the custom
        // background, load its thumbnail from the stored path and save background index 15.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            boolean customBgIsSet = Prefs.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
            if (customBgIsSet) {
                readerActivity.readerController.applyCustomBackground();
                customBgButton.setImageBitmap(BitmapFactory.decodeFile(StoragePaths.getCustomBgReaderPath()));
                Prefs.putInt(SPKey.READER_BG_INDEX, 15);
            }
        }
    }

    public void bindEvents(View view){
        view.findViewById(ResourceIds.Id.layout_layout).setOnClickListener(new BgColorPickerCloseListener(this));
        colorPicker.setOnColorChangedListener(new BgColorPickerCallbackListener(this));
        resetButton.setOnClickListener(new BgColorResetListener(this));
        customBgButton.setOnClickListener(new BgImagePickListener(this));

        // A max of 255 lets the progress value be used directly as alpha.
        alphaSeekBar.setMax(255);
        // Progress is restored before the change listener is attached, so restoring does not reach
        // the listener or enable rouhuaButton.
        alphaSeekBar.setProgress(Prefs.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, DEF_BG_ALPHA));

        // rouhuaButton stays disabled until the slider is moved.
        rouhuaButton.setEnabled(false);
        rouhuaButton.setOnClickListener(new BgFrostedClickListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new BgSeekBarListener(this));
    }

    final void onAlphaChanged(int progress) {
        // Each change is written to preferences and applied right away; for example, progress 128
        // sets the image alpha to 128.
        rouhuaButton.setEnabled(true);
        Prefs.putInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, progress);
        readerActivity.readerController.setBgImageAlpha(progress);
    }
}
