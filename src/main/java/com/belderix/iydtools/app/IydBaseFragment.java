/*
 * Fragment base that, when attached, wires each fragment to its host activity, the application and
 * the event bus. It subscribes the fragment to the bus in onCreate and unsubscribes it in
 * onDestroy. On resume it starts UmengAnalytics page timing, records its class name as the
 * activity's back ref and, unless switched off, tracks a hit with its default tag map; onPause
 * ends the page timing. After detach it clears the support library's child fragment manager field
 * by reflection.
 */
package com.belderix.iydtools.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.UmengAnalytics;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class IydBaseFragment extends Fragment {

    public IydBaseActivity activity;

    public IydBaseApplication app;

    public de.greenrobot.event.EventBus mEvent;

    private boolean isAutoRef = true;

    private Map<String, Map<Integer, String>> itemTagMap;

    public Map<Integer, String> getItemMap() {
        return getItemMap("default");
    }

    public Map<Integer, String> getItemMap(String key) {
        return itemTagMap.get(key);
    }

    public String getItemTag(Integer id) {
        return getItemTag("default", id);
    }

    public String getItemTag(String key, Integer id) {
        Map<Integer, String> map = itemTagMap.get(key);
        return map != null ? map.get(id) : null;
    }

    public void putItemTag(String key, Integer id, String value) {
        Map<Integer, String> map = itemTagMap.get(key);
        if (map == null) {
            map = new HashMap<>();
            itemTagMap.put(key, map);
        }
        map.put(id, value);
    }

    public void putItemTag(Integer id, String value) {
        putItemTag("default", id, value);
    }

    public IydBaseFragment() {
        itemTagMap = new HashMap<>();
        // Seeding the default group means getItemMap() is never null here, unlike groups that have
        // not been filled.
        itemTagMap.put("default", new HashMap<Integer, String>());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an IydBaseActivity; any other activity makes this cast throw.
        this.activity = (IydBaseActivity) activity;
        this.app = (IydBaseApplication) this.activity.getApplication();
        // onAttach runs before onCreate, so the bus is set by the time onCreate registers.
        this.mEvent = app.getEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night background is applied only on the first registration, so a fragment already on
        // the bus is not tinted again.
        if (!mEvent.isRegistered(this)) {
            mEvent.register(this);
            int dayNight = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
            activity.backgroundAlpha(dayNight);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.onPageStart(this.getClass().getSimpleName()); // 统计页面
        // The back ref is the simple class name of the concrete fragment.
        activity.setBackRef(this.getClass().getSimpleName());
        // setAutoRef(false) turns this hit off, and fragments on a mainTab host are never tracked
        // here. getActivity() must return an IydBaseActivity or the cast throws.
        if (isAutoRef) {
            IydBaseActivity baseActivity = (IydBaseActivity) getActivity();
            if (!baseActivity.mainTab) {
                EventTracker.trackFragmentHit(this, getItemMap());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume.
        UmengAnalytics.onPageEnd();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEvent.isRegistered(this)) {
            mEvent.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Clear the support library's private child fragment manager field after detach
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // A missing field or an access failure is ignored, and detach completes as the
            // platform left it.
            childFragmentManager.set(this, null);
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * greenrobot EventBus 2 rejects register for a class with no onEvent method, so this empty
     * handler lets every subclass be registered.
     */
    public void onEventBackgroundThread(FragmentEvent t) {

    }

    public void popBackStackSafely() {
        try {
            // isDestroyed exists only from API 17, so older devices skip that check; every guard
            // must pass before anything is touched.
            if (getActivity() != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !getActivity().isDestroyed())
                    && !isDetached() && !isRemoving() && getFragmentManager() != null) {

                // The back stack is popped only while resumed, but the background is reset to the
                // day value whenever the guards pass.
                if (isResumed()) {
                    getFragmentManager().popBackStackImmediate();
                }
                activity.backgroundAlpha(0);
            }
        } catch (Throwable t) {
            // never mind
        }
    }

    public Class<?> getThisClass() {
        return this.getClass();
    }

    public void setAutoRef(boolean isAutoRef) {
        this.isAutoRef = isAutoRef;
    }

    class FragmentEvent {

    }
}
