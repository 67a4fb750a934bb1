package com.elvivik.socsav.model;

import android.text.Html;

import org.apache.commons.lang3.StringUtils;

/**
 * One help entry whose question and answer text may contain HTML markup.
 */
public class HelpQuestion {

    String q;
    String a;
    String[] aLines;

    /**
     * Question and answer are kept as raw strings that may contain HTML markup;
     * they are parsed once on demand and the results cached.
     */
    private CharSequence cachedQuestion;
    private CharSequence cachedAnswer;


    public CharSequence getQuestion() {
        if (cachedQuestion == null) {
            cachedQuestion = Html.fromHtml(q);
        }
        return cachedQuestion;
    }

    /**
     * Non-empty aLines take precedence over a. The lines are joined with <br /> so that each one
     * renders on its own line.
     */
    public CharSequence getAnswer() {
        if (cachedAnswer == null) {
            String formattedAnswer
                    = (aLines != null && aLines.length > 0) ? StringUtils.join(aLines, "<br />") : a;
            cachedAnswer = Html.fromHtml(formattedAnswer);
        }
        return cachedAnswer;
    }

}
