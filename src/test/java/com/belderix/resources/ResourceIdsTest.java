/*
 * Checks under Robolectric, with a plain Application, that fixed resource numbers taken from
 * holder classes in several packages find the expected resources. A layout, style, drawable and
 * animation are matched by entry name, two strings and a colour by value, and the layout, drawable
 * and a dimension by actually loading them. TestHost.startBackend runs once, before the single
 * test.
 */
package com.belderix.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.IydResources;
import com.belderix.iydreader.ResourceIds;
import com.belderix.resource.Resources2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The holder classes keep their numbers: res/values/public.xml pins each resource to the number a
 * holder gives it, so the number finds the resource of that name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void holderNumbersResolveToTheirNamedResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();

        // The loading dialog that the jobs show, with a view its code looks up.
        assertEquals("loading_dialog_layout", res.getResourceEntryName(AppResources.LayoutIds.loading_dialog_layout));
        // Inflating with a null parent shows the layout parses and builds on its own; findViewById
        // then searches the inflated tree, so the assertion fails if the view id is not one of its
        // views.
        View dialog = LayoutInflater.from(context).inflate(AppResources.LayoutIds.loading_dialog_layout, null);
        assertNotNull(dialog.findViewById(AppResources.ViewIds.loading_msg));

        // getString compares the whole text, so a change to the wording in the resources fails
        // this line just as a wrong number would.
        assertEquals("正在加载，请稍候…", res.getString(IydResources.StringIds.str_common_loading_wait));
        assertEquals("添加书签成功", res.getString(ResourceIds.String.str_reader_res_add_bookmark_success));
        assertEquals("CustomDialog", res.getResourceEntryName(IydResources.StyleIds.CustomDialog));
        assertEquals("reader_menu_top_back", res.getResourceEntryName(ResourceIds.Drawable2.reader_menu_top_back));
        assertNotNull(res.getDrawable(ResourceIds.Drawable2.reader_menu_top_back));
        // getColor without a theme gives the colour as an ARGB int, so opaque white compares equal
        // to 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, res.getColor(Resources2.Colors.white));
        assertEquals("slide_left_in",
                res.getResourceEntryName(com.belderix.iydnetdisk.ResourceIds.AnimIds.slide_left_in));
        // Only the sign is checked, because the pixel size depends on the screen density the
        // runner uses.
        assertTrue(res.getDimensionPixelSize(IydResources.DimenIds.speed_toast_y_offset) > 0);
    }
}
