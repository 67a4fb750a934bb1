/*
 * No-op implementation of both callback methods, so a subclass can override only the outcomes it
 * needs.
 */
package com.torreria.net.tasks;

import com.torreria.net.requestor.PIError;

import org.json.JSONObject;

public class BasePITask$Callback implements BasePITask$APICallBack {
        @Override
        public void onComplete(JSONObject response) {

        }

        @Override
        public void onPIError(PIError httpError) {

        }
    }
