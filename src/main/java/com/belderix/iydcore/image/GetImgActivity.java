/*
 * Shows a small panel offering two image sources, or skips it when the launching intent names a
 * source directly, and reports the outcome as a GetPhoneImgEvent posted on mEvent. The optional
 * transferData string from the intent is attached to every event it posts, and in the list case it
 * is also read as JSON for the panel title. Picking a source hands off to MgrCrop with request
 * code 1021, and onActivityResult turns that result into a success event with the output path or a
 * failure event, then finishes. Tapping outside the panel or pressing back posts a failure event
 * instead.
 */
package com.belderix.iydcore.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.image.mgrcrop.MgrCrop;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取手机图片的Activity
 */
public class GetImgActivity extends IydBaseActivity {

    /**
     * Request code handed to MgrCrop for both sources; onActivityResult matches it as the literal
     * 1021, so the two must stay equal.
     */
    private final int requestCode = 1021;
    /**
     * Item type values checked by ItemClickListener: 0 goes to openCamera, 1 to openGallery. They
     * differ from the intent's "type" extra, where 1 means camera and 2 gallery.
     */
    private final int typePhoto = 0;
    private final int typeGallery = 1;
    LinearLayout getImageLayout;
    TypeAdapter typeAdapter;
    /**
     * May be null; passed into every GetPhoneImgEvent and, in the list case, parsed as JSON for a
     * title.
     */
    String transferData;
    private ListView typeListView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //activity传值
        transferData = getIntent().getStringExtra("transferData");
        // 1 starts the camera flow at once, 2 the gallery flow, and any other value (0 when
        // absent) shows the choice list.
        int type = getIntent().getIntExtra("type", 0);
        boolean isHide = getIntent().getBooleanExtra("hideView", false);

        setContentView(R.layout.get_image_layout);

        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        FrameLayout layout = (FrameLayout) findViewById(R.id.root_layout);
        getImageLayout = (LinearLayout) findViewById(R.id.get_image_linear_layout);
        // Only matters for types 1 and 2, since the list branch makes the panel visible again.
        if (isHide) {
            getImageLayout.setVisibility(View.GONE);
        }

        titleView = (TextView) findViewById(R.id.title);
        typeListView = (ListView) findViewById(R.id.get_type_listview);

        // The full-screen root cancels with a failure event, while the panel's no-op listener
        // makes it take taps inside it so they do not count as outside taps.
        layout.setOnClickListener(new ExitClickListener(this));
        getImageLayout.setOnClickListener(new EmptyClickListener(this));

        switch (type) {
            case 1:
                openCamera();
                break;
            case 2:
                openGallery();
                break;
            default:
                String title = null;
                // optString gives "" for a missing key and bad JSON leaves title null; both fall
                // back to the default title, e.g. {"title":"Avatar"} shows Avatar and {} shows
                // str_get_image.
                if (transferData != null) {
                    try {
                        JSONObject object = new JSONObject(transferData);
                        title = object.optString("title");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setupTypeList(TextUtils.isEmpty(title) ? getString(R.string.str_get_image) : title);
                getImageLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //组装返回结果
        GetPhoneImgEvent event = new GetPhoneImgEvent(false, null, transferData);
        // The failure event goes out before super closes the activity, as with an outside tap.
        mEvent.post(event);
        super.onBackPressed();
    }

    /**
     * 类型列表
     */
    private void setupTypeList(String title) {
        // Position 0 is the photo entry with type 0 and position 1 the gallery entry with type 1.
        List<TypeItem> list = new ArrayList<TypeItem>();
        list.add(new TypeItem(getString(R.string.str_photo), typePhoto));
        list.add(new TypeItem(getString(R.string.str_gallery), typeGallery));
        titleView.setText(title);
        typeAdapter = new TypeAdapter(list);
        typeListView.setAdapter(typeAdapter);
        // The listener reads typeAdapter, so it must be assigned first, as just above.
        typeListView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Separate from the 1021 flow: for request code 1 it only toasts the "msg" extra; the ""
        // prefix turns a null into the text null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                Bundle extras = data.getExtras();
                ToastUtil.showShortToast(getApplication(), "" + extras.getString("msg"));
            }
        }
        switch (requestCode) {
            //获取图片的回调
            case 1021:
                // Any result other than RESULT_OK, such as a cancelled crop, is reported as
                // failure; either way the activity then finishes.
                if (Activity.RESULT_OK == resultCode) {
                    String path = data.getExtras().getString("outPath");

                    GetPhoneImgEvent event = new GetPhoneImgEvent(true, path, transferData);
                    mEvent.post(event);
                } else {
                    GetPhoneImgEvent event = new GetPhoneImgEvent(false, null, transferData);
                    mEvent.post(event);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 打开图像库
     */
    public void openGallery() {
        // inJustDecodeBounds makes decodeResource fill only outWidth and outHeight of the default
        // crop image without allocating pixels; these options then go to MgrCrop.
        BitmapFactory.Options optionOrg = new BitmapFactory.Options();
        optionOrg.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.crop_user_default_image, optionOrg);
        //启动图片裁剪功能
        MgrCrop.startCrop(this, requestCode, optionOrg);
    }

    /**
     * 启动手机相机
     */
    public void openCamera() {
        // Same bounds-only decode as openGallery; only the MgrCrop entry point differs.
        BitmapFactory.Options optionOrg = new BitmapFactory.Options();
        optionOrg.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.crop_user_default_image, optionOrg);
        //启动图片裁剪功能
        MgrCrop.startCameraCrop(this, requestCode, optionOrg);
    }

    @Override
    public void finish() {
        // The fade is applied after super.finish so it governs the closing animation, matching the
        // one used on open.
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * 类型对象
     */
    class TypeItem {
        String name;
        int type;

        public TypeItem(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    class ItemViewHolder {
        public TextView textView;
    }

    /**
     * 获取图片类型
     */
    class TypeAdapter extends BaseAdapter {
        private List<TypeItem> items = new ArrayList<TypeItem>();

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list do
         * not reach it.
         */
        public TypeAdapter(List<TypeItem> list) {
            items.clear();
            items.addAll(list);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // No row to recycle: inflate one without attaching it, since ListView attaches rows
            // itself, and keep the holder in its tag for reuse.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(GetImgActivity.this).inflate(R.layout.get_image_list_item, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.simple_item_text_view);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.textView.setText(items.get(position).name);
            return convertView;
        }
    }
}
