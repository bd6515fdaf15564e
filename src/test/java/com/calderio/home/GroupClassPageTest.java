/*
 * Builds the group dance page from a plain intent without creating it and reads the URL and params
 * functions it exposes. The URL ends in /teamDetail, and the params JSON holds the param extra's
 * from field along with the courseId and isGroup extras.
 */
package com.calderio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calderio.basicres.statics.BaseUrl;
import com.calderio.home.ui.group.GroupDanceH5Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: the group class page (/home/groupdance) opens the H5 team-detail page with the caller's extras as its params. */
@RunWith(RobolectricTestRunner.class)
public class GroupClassPageTest {
    @Test
    public void pageUrlAndParamsFromTheOpeningIntent() {
        // The release base URL is set first because the page's URL is built on it.
        BaseUrl.INSTANCE.initUrl(BaseUrl.Env.RELEASE);
        Intent intent = new Intent()
                .putExtra("param", "{\"from\":\"push\"}")
                .putExtra("courseId", 12)
                .putExtra("isGroup", true);
        // get without setup leaves the activity uncreated, yet it still yields the URL and params.
        GroupDanceH5Activity page = Robolectric.buildActivity(GroupDanceH5Activity.class, intent).get();
        assertTrue(page.getGetUrl().invoke().endsWith("/teamDetail"));
        JsonObject params = JsonParser.parseString(page.getParam().invoke()).getAsJsonObject();
        assertEquals("push", params.get("from").getAsString());
        assertEquals(12, params.get("courseId").getAsInt());
        assertTrue(params.get("isGroup").getAsBoolean());
    }
}
