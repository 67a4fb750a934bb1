/*
 * Holds the lowercase verb strings that BasePITask compares with the first request parameter to
 * pick POST handling.
 */
package com.torreria.net.tasks;

public final class BasePITask$RequestMethods {

        final BasePITask task;

        public BasePITask$RequestMethods(BasePITask task) {
            this.task = task;
        }

        public final static String POST = "post";
        public final static String GET = "get";
    }
