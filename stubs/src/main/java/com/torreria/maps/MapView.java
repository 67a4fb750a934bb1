// Stand-in for the indoor-maps SDK's map view: a view that draws nothing and holds its PIMap.
package com.torreria.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final PIMap map = new PIMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PIMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
