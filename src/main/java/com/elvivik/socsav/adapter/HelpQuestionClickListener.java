/*
 * Handles a click on a help-center row by passing its bound holder to the adapter's
 * HelpQuestionCallback. It passes the holder rather than a position, so the callback can work on
 * the row's views directly.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.HelpQuestion;

final class HelpQuestionClickListener implements View.OnClickListener
{
    private final HelpCenterAdapter adapter;
    private final HelpCenterViewHolder holder;
    private final HelpQuestion question;

    public static View.OnClickListener create(HelpCenterAdapter adapter,
                                               HelpCenterViewHolder holder,
                                               HelpQuestion question)
    {
        return new HelpQuestionClickListener(adapter, holder, question);
    }

    @Override
    public final void onClick(View v)
    {
        final HelpCenterAdapter adapter = this.adapter;
        final HelpCenterViewHolder holder = this.holder;

        // The listener is read from the adapter at click time, so a listener assigned to the
        // adapter after binding still receives the click.
        adapter.listener.onQuestionClicked(holder);
    }

    private HelpQuestionClickListener(HelpCenterAdapter adapter,
                                      HelpCenterViewHolder holder,
                                      HelpQuestion question)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.question = question;
    }
}
