/*
 * Receives a request outcome: the parsed JSON response or a PIError.
 */
package com.torreria.net.tasks;

import com.torreria.net.requestor.PIError;

import org.json.JSONObject;

interface BasePITask$APICallBack {
    public void onComplete(JSONObject jsonObject);

    public void onPIError(PIError httpError);
}
