/*
 * OK button of the listen-plugin install prompt: closes the prompt, posts a PluginOpenEvent naming
 * "speak_plugin" with the reader activity's class as the source, then logs the click under the
 * download_ok tag.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.utils.EventTracker;

class InstallListenPluginOkClickListener implements View.OnClickListener{
        final installListenPluginFragment fragment;

        InstallListenPluginOkClickListener(installListenPluginFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.mEvent.post(new PluginOpenEvent(fragment.readerActivity.getThisClass(), "speak_plugin"));
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.download_ok));
        }
        }
