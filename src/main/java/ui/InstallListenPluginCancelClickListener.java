/*
 * Cancel button of the listen-plugin install prompt: closes the prompt by popping the back stack,
 * then logs the click under the tag registered for download_cancel.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class InstallListenPluginCancelClickListener implements View.OnClickListener{
        final installListenPluginFragment fragment;

InstallListenPluginCancelClickListener(installListenPluginFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View v) {
        fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.download_cancel));
        }
        }
