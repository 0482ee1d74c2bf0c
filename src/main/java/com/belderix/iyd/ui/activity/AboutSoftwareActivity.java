/*
 * Shows the about screen. initView looks up the header, item and button views, tags the items,
 * fills the build line with the installed version name, and applies skin colors and drawables.
 * setClickListeners then gives each item and button its own listener. onCreate must assign
 * skinManager before initView and call initView before setClickListeners, because applySkin and
 * the listeners both read fields that are assigned in those earlier steps.
 */
package com.belderix.iyd.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;

public class AboutSoftwareActivity extends IydBaseActivity {

	private LinearLayout specialLayout;
	private RelativeLayout introduceLayout;
	private LinearLayout useLayout;
	private LinearLayout contactLayout;
	private ImageView backButton;
	private ImageView homeButton;
	private ImageView searchButton;
	private TextView buildNumText;

	private TextView titleText;
	private RelativeLayout headerLayout;

	private SkinManager skinManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_software_layout);
		// Assigned before initView because applySkin, which runs at the end of initView, reads
		// this field.
		skinManager = getApp().getDialogHelper();
		// Clearing the fullscreen flag lets the status bar show on this screen.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Overrides the opening transition so the screen slides in from the right.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

		initView();
		setClickListeners();
	}

	public void initView() {
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		titleText = (TextView) findViewById(R.id.tv_tilte);
		specialLayout = (LinearLayout) findViewById(R.id.software_special_layout);
		introduceLayout = (RelativeLayout) findViewById(R.id.software_introduce_layout);
		useLayout = (LinearLayout) findViewById(R.id.software_use_layout);
		contactLayout = (LinearLayout) findViewById(R.id.software_contact_layout);
		backButton = (ImageView) findViewById(R.id.about_software_back);
		homeButton = (ImageView) findViewById(R.id.about_software_home_btn);
		searchButton = (ImageView) findViewById(R.id.about_software_search);
		buildNumText = (TextView) findViewById(R.id.software_build_num);

		// Each tag string is the same as the resource id name of the view it is attached to.
		putItemTag(R.id.about_software_back, "about_software_back");
		putItemTag(R.id.about_software_home_btn, "about_software_home_btn");
		putItemTag(R.id.about_software_search, "about_software_search");
		putItemTag(R.id.software_special_layout, "software_special_layout");
		putItemTag(R.id.software_introduce_layout, "software_introduce_layout");
		putItemTag(R.id.software_use_layout, "software_use_layout");
		putItemTag(R.id.software_contact_layout, "software_contact_layout");

		PackageManager packageManager = getPackageManager();

		// This fallback is shown only if the package lookup throws NameNotFoundException.
		String buildNumString = "5.9.0.1";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			buildNumString = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// The resource string is a format pattern, and the version name is passed to it as the
		// argument.
		buildNumString = String.format(getString(R.string.str_about_software_build_num), buildNumString);
		buildNumText.setText(buildNumString);

		applySkin();
	}

	public void setClickListeners() {
		specialLayout.setOnClickListener(new AboutSoftwareClickListener(this));
		introduceLayout.setOnClickListener(new AboutSoftwareVersionClickListener(this));
		useLayout.setOnClickListener(new AboutUseClickListener(this));
		contactLayout.setOnClickListener(new SoftwareContactClickListener(this));
		backButton.setOnClickListener(new AboutBackClickListener(this));
		searchButton.setOnClickListener(new AboutSearchClickListener(this));
		homeButton.setOnClickListener(new AboutExitClickListener(this));
	}

	public void onEventMainThread(CloseActivityEvent event) {
	}

	/**
	 * Each lookup passes a skin key together with a bundled resource id of the matching kind: a
	 * color for the title and drawables for the header background and the three buttons.
	 */
	public void applySkin() {
		titleText.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", R.color.skin_webview_header_title_color));
		headerLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", R.drawable.skin_webview_header_bg1));
		backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", R.drawable.skin_shelf_back_select));
		homeButton.setImageDrawable(skinManager.getSkinDrawable("skin_go_home", R.drawable.skin_go_home));
		searchButton.setImageDrawable(skinManager.getSkinDrawable("skin_webview_search_select", R.drawable.skin_bookshelf_search_select));
	}
}
