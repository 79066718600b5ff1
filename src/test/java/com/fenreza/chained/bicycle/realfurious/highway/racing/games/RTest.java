/*
 * Checks under Robolectric that the app's resource IDs, its manifest application entry, its Play
 * services metadata and its ad layout attributes all agree. Every test reads the one shared
 * application Context. The manifest tests go through app(), which asks the PackageManager for this
 * package's ApplicationInfo with metadata loaded.
 */
package com.fenreza.chained.bicycle.realfurious.highway.racing.games;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Passes GET_META_DATA so that metaData is filled in; playServicesVersionAndMessage reads from
     * that bundle.
     */
    private ApplicationInfo app() throws Exception {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        var res = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            // Skipped because its fields include int arrays, which getInt cannot read, and
            // attribute indexes that are not resource IDs.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                int id = field.getInt(null);
                // The field name serves as the failure message, and the nested class's simple name
                // must equal the resource type name.
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // A dotted entry name such as a.b becomes the field a_b, so dots are mapped to
                // underscores before the two names are compared.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void manifestGivesLaunchIdentity() throws Exception {
        var app = app();
        assertEquals(context.getString(R.string.app_name), app.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.string.app_name, app.labelRes);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        assertEquals(R.style.UnityThemeSelector, app.theme);
    }

    @Test
    public void playServicesVersionAndMessage() throws Exception {
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), app().metaData.getInt("com.google.android.gms.version"));
        assertFalse(context.getString(R.string.common_google_play_services_unknown_issue).isEmpty());
    }

    @Test
    public void adsAttrsReadFromLayout() {
        var attrs = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", attrs.getString(R.styleable.AdsAttrs_adUnitId));
        // Only adSize and adUnitId were added to the attribute set, so adSizes reads as null.
        assertNull(attrs.getString(R.styleable.AdsAttrs_adSizes));
    }
}
