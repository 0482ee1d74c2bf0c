/*
 * Fragment for the listen-plugin install prompt. It keeps the hosting IydReaderActivity from
 * onCreate, inflates the install_listen_plugin layout, registers analytics tags for both buttons
 * and wires three listeners that share this fragment. The top layout and cancel button close the
 * prompt, while OK closes it and posts an event to open the speech plugin.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * 语音插件安装提示弹窗
 */
public class installListenPluginFragment extends IydBaseFragment {

    private RelativeLayout topLayout;
    private Button cancelButton, okButton;
    IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an IydReaderActivity; the OK listener reads this field.
        readerActivity = (IydReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.install_listen_plugin, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        topLayout = (RelativeLayout) v.findViewById(ResourceIds.Id.top_layout);
        cancelButton = (Button) v.findViewById(ResourceIds.Id.download_cancel);
        okButton = (Button) v.findViewById(ResourceIds.Id.download_ok);

        // The cancel and OK listeners look these tags up through getItemTag when they log a click.
        putItemTag(ResourceIds.Id.download_cancel, "download_listen_plugin_cancel");
        putItemTag(ResourceIds.Id.download_ok, "download_listen_plugin_ok");

        topLayout.setOnClickListener(new InstallListenPluginDismissListener(this));
        cancelButton.setOnClickListener(new InstallListenPluginCancelClickListener(this));
        okButton.setOnClickListener(new InstallListenPluginOkClickListener(this));
    }

}
