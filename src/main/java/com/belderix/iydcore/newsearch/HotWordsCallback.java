/*
 * Handles the hot-words response: it parses the "hotWords" array from the JSON body, builds one
 * styled TextView per word and hands each one to the UI thread to be added to the activity's
 * hot-words layout. Every third word gets a random outline and text color from the activity, with
 * no color repeated within one response; the other words use fixed grey colors. After the last
 * word's view is queued, a HotWordsReadyRunnable is posted to the activity's main handler. A
 * failed request is only logged.
 */
package com.belderix.iydcore.newsearch;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotWordsCallback extends RequestCallback {
        final NewSearchActivity activity;

        HotWordsCallback(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int statusCode, String failureMessage, Throwable exception) {
            IydLog.d("qqqqq", "error==" + failureMessage);

        }

        @Override
        public void onSuccess(int statusCode, Headers headers, String response) {
            // Colors already given to highlighted words in this response, kept so that later
            // highlighted words avoid them.
            List<Integer> list = new ArrayList<Integer>();
            try {
                JSONObject jsonObject = new JSONObject(response);

                JSONArray jsonArray = jsonObject.getJSONArray("hotWords");
                IydLog.d("qqqqq", "jsonArray==" + jsonArray);

                // An empty array builds no views and posts no HotWordsReadyRunnable, because the
                // last-index check inside the loop is never reached.
                for (int j = 0; jsonArray.length() > j; j++) {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                    final TextView tv = new TextView(activity);
                    String howord = jsonArray.getString(j);
                    tv.setText(howord);
                    IydLog.d("qqqqq", "howord==" + howord);
                    tv.setBackgroundDrawable(activity.getResources().getDrawable(
                            IydResources.DrawableIds.flow_item_bachground));
                    tv.setTextAppearance(activity, IydResources.StyleIds.text_flag_01);


                    // The same margin on all four sides, read from the dimension resource and
                    // truncated to whole pixels.
                    params.setMargins((int) activity.getResources().getDimension(IydResources.DimenIds.search_flow_item_margin),
                            (int) activity.getResources().getDimension(IydResources.DimenIds.search_flow_item_margin),
                            (int) activity.getResources().getDimension(IydResources.DimenIds.search_flow_item_margin),
                            (int) activity.getResources().getDimension(IydResources.DimenIds.search_flow_item_margin));

                    // The cast requires the background set above to be a GradientDrawable;
                    // setStroke then recolors its outline for this one view.
                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();

                    // Indexes 2, 5, 8 and so on take this branch, which covers the third, sixth
                    // and ninth words.
                    if ((j + 1) % 3 == 0) {

                        Integer intt = activity.getRandomColorRes();

                        IydLog.d("qqqqq", "howord==" + howord);

                        // Draws again until the color has not been used by an earlier highlighted
                        // word in this response.
                        while (null != list && list.size() > 0 && list.contains(intt)) { // 如果随机的颜色之前随机过了！去掉之前的，重新随机
                            intt = activity.getRandomColorRes();
                        }
                        list.add(intt);


                        IydLog.d("vvvv" + activity.getResources().getColor(intt));
                        // The 1-pixel outline and the text share the chosen color.
                        gradientDrawable.setStroke(1, activity.getResources().getColor(intt));
                        tv.setTextColor(activity.getResources().getColor(intt));
                    } else {
                        gradientDrawable.setStroke(1, activity.getResources().getColor(IydResources.ColorIds.color_dddddd));
                        tv.setTextColor(activity.getResources().getColor(IydResources.ColorIds.color_363636));
                    }


                    tv.setLayoutParams(params);

                    // Adding is handed to the UI thread through AddHotWordViewRunnable, so the
                    // layout changes on the UI thread whatever thread onSuccess is called on.
                    activity.runOnUiThread(new AddHotWordViewRunnable(this, tv));
                    // The check matches only the last index, so the ready runnable is posted once
                    // per response, after every add has been requested.
                    if (j == (jsonArray.length() - 1)) {
                        activity.getMainHandler().post(activity.new HotWordsReadyRunnable());
                    }


                }


            } catch (JSONException e) {
                // A parse error stops the loop. Views already queued stay in place, and the ready
                // runnable is not posted unless the last word had been reached.
                e.printStackTrace();
            }

        }
    }
