/*
 * Fills in a pay screen's membership-open button from a MemberPayInfo and wires its click. bind
 * must run first: it stores the layout and info, finds the icon, text and privileges-logo views
 * under root, registers a click tag for the layout on the activity, then calls bindPayState.
 * bindPayState sets the label and shows or hides the two images by the info's type. It then
 * installs a MemberOpenClickListener, which runs the caller's listener and posts a
 * BookUrlOpenEvent.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

import de.greenrobot.event.EventBus;

public class MemberOpenButtonBinder {

	private ImageView openMemberIcon;
	private TextView memberText;
	private ImageView privilegesLogo;
	private MemberPayInfo payInfo;
	private LinearLayout payLayout;
	private String source = null;
	private Context mContext = null;
	
	public void bind(View root, LinearLayout payLayout, MemberPayInfo payInfo, String source, IydBaseActivity activity, EventBus eventBus, Class<? extends Activity> clazz, View.OnClickListener listener){
		// If root, payInfo or payLayout is null, the binder is left untouched and no listener is
		// set. activity must be non-null because putItemTag is called on it.
		if(null == root || null == payInfo || null == payLayout){
			return;
		}
		mContext = activity;
		this.source = source;
		this.payLayout = payLayout;
		this.payInfo = payInfo;
		openMemberIcon = (ImageView) root.findViewById(Resources2.Ids.open_member_icon);
		memberText = (TextView) root.findViewById(Resources2.Ids.tv_str);
		privilegesLogo = (ImageView) root.findViewById(Resources2.Ids.privileges_logo);
		
		// The tag is stored under the layout's view id, so a later getItemTag lookup with that id
		// returns it.
		activity.putItemTag(this.payLayout.getId(), "mMemberOpenBtnLayout");
		bindPayState(eventBus, clazz, listener);
			
	}

	private void bindPayState(EventBus eventBus, Class<? extends Activity> clazz, View.OnClickListener listener) {

		// With showPromo set, the two promo lines are joined by a newline. For example, "Save" and
		// "30%" show on two lines, and a null line prints as "null".
		if(payInfo.showPromo)
        {
			String dwTitle = payInfo.promoLine1 + "\n" + payInfo.promoLine2;
			memberText.setText(dwTitle);
        }else
        {
        	memberText.setText(payInfo.title);
        }
		
		// The type decides which images show. crown-discount shows both, crown shows only the
		// member icon and discount shows only the privileges logo. none, any other value and null
		// hide both.
		if("crown-discount".equals(payInfo.type)){//皇冠书+折扣书
			
			openMemberIcon.setVisibility(View.VISIBLE);
			privilegesLogo.setVisibility(View.VISIBLE);
			
		}else if("crown".equals(payInfo.type)){//皇冠书
			
			openMemberIcon.setVisibility(View.VISIBLE);
			privilegesLogo.setVisibility(View.GONE);
			
		}else if("discount".equals(payInfo.type)){//折扣书
			
			openMemberIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.VISIBLE);
			
		}else if("none".equals(payInfo.type)){//普通书
			
			openMemberIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.GONE);
			
		}else{
			
			openMemberIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.GONE);
			
		}
		
		// Each bind sets a new listener, which replaces any earlier one on the same layout.
		payLayout.setOnClickListener(new MemberOpenClickListener(this, listener, eventBus, clazz));
		
  }
}
