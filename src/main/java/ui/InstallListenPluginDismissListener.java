/*
 * Closes the listen-plugin install prompt when its top layout is tapped, without recording an
 * event.
 */
package ui;

import android.view.View;

class InstallListenPluginDismissListener implements View.OnClickListener{
        final installListenPluginFragment fragment;

        InstallListenPluginDismissListener(installListenPluginFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View v) {
        fragment.popBackStackSafely();
        }
        }
