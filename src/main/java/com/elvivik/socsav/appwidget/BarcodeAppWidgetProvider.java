/*
 * Home screen widget that shows the user's stored barcode as an image. onUpdate injects its
 * fields, reads the saved barcode number and loads the bitmap off the main thread. Success swaps
 * the message for the image, while a missing number or a load error shows the placeholder. Every
 * path ends in updateWidget, which pushes the views to every instance and makes a tap open
 * LoginActivity.
 */
package com.elvivik.socsav.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;

public class BarcodeAppWidgetProvider extends AppWidgetProvider {

    PreferenceHelper preferences;
    BarcodeRepository barcodeRepository;

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Injection must come first, because preferences and barcodeRepository are null until this
        // call fills them.
        SocialSavingsApplication.getComponent().injectBarcodeWidget(this);
        String barcodeNumber = preferences.getString(PreferenceHelper.barcodeNumberKey);
        // Only null counts as missing here, so an empty stored string is still passed to the
        // repository.
        if (barcodeNumber != null) {
            // Loading runs on the io scheduler, while the result is handled on the main thread,
            // where the RemoteViews are built and pushed.
            this.barcodeRepository.getBarcode(barcodeNumber).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
                Bitmap bitmap = result.bitmap;
                RemoteViews views = buildRemoteViews(context);
                views.setViewVisibility(R.id.message, View.GONE);
                views.setViewVisibility(R.id.barcode, View.VISIBLE);
                views.setImageViewBitmap(R.id.barcode, bitmap);
                updateWidget(context, views);
            }, t -> {
                timber.log.Timber.w(t, "Failed to update barcode widget");
                showPlaceholder(context);
            });

        } else {
            showPlaceholder(context);
        }
    }

    public static void showPlaceholder(Context context) {
        RemoteViews views = buildRemoteViews(context);
        views.setViewVisibility(R.id.message, View.VISIBLE);
        views.setViewVisibility(R.id.barcode, View.GONE);
        updateWidget(context, views);
    }

    private static RemoteViews buildRemoteViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.barcode_widget_default);
        Intent intent = new Intent(context, LoginActivity.class);
        // The new-task flag is needed because the activity is started from a widget rather than
        // from another activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.content, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return views;
    }

    private static void updateWidget(Context context, RemoteViews views) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Updating by component name replaces the views of all placed instances, not just the ids
        // passed to onUpdate.
        ComponentName componentName = new ComponentName(context, BarcodeAppWidgetProvider.class);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.content, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(componentName, views);
    }
}
