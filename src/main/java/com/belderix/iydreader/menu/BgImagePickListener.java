/*
 * Opens the system image picker over external media so the user can choose a background picture.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BgImagePickListener implements View.OnClickListener {

    final BgColorPickerFragment fragment;

    BgImagePickListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.imagebutton_01));
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the activity rather than the fragment, so the result, with request code 22,
        // is delivered to the activity's onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 22);
    }

}
