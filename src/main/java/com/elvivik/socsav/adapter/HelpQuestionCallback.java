/*
 * Receives the row's holder when a help question is clicked, so it can act on that row's views.
 */
package com.elvivik.socsav.adapter;

public interface HelpQuestionCallback
{
    void onQuestionClicked(HelpCenterViewHolder helpCenterViewHolder);
}
