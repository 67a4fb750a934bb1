/*
 * Shows the help-center list of questions and answers in a RecyclerView. Each row is inflated from
 * a layout. Binding fills in the question and answer text and resets the holder to collapsed:
 * answer hidden, height cap lifted and stored height cleared. A click hands the holder to the
 * HelpQuestionCallback, which decides what happens. The expand and collapse listeners in this
 * package depend on the state reset here.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.HelpQuestion;

import java.util.ArrayList;
import java.util.List;

public final class HelpCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Public and swapped from outside; nothing here notifies the adapter, so the code that changes
     * it has to.
     */
    public List<HelpQuestion> questions;
    HelpQuestionCallback listener;

    public HelpCenterAdapter(HelpQuestionCallback listener)
    {
        this.questions = new ArrayList<>(0);
        this.listener = listener;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.help_center_row, parent, false);
        return new HelpCenterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // A holder of any other type is left untouched.
        if (!(holder instanceof HelpCenterViewHolder))
        {
            return;
        }

        final HelpCenterViewHolder helpCenterViewHolder = (HelpCenterViewHolder) holder;
        final HelpQuestion helpQuestion = questions.get(position);

        helpCenterViewHolder.helpQuestion = helpQuestion;
        // Every bind starts collapsed, because a recycled holder may still carry the expanded
        // state of the row it showed before.
        helpCenterViewHolder.expanded = false;
        helpCenterViewHolder.question.setText(helpQuestion.getQuestion());
        helpCenterViewHolder.answer.setText(helpQuestion.getAnswer());
        helpCenterViewHolder.answer.setVisibility(View.GONE);
        helpCenterViewHolder.answer.setMaxHeight(Integer.MAX_VALUE);
        // Zero makes ExpandOnPreDrawListener measure this answer's height on its first expand.
        helpCenterViewHolder.answerHeight = 0;

        helpCenterViewHolder.itemView.setOnClickListener(HelpQuestionClickListener.create(this, helpCenterViewHolder,
                helpQuestion));
    }

    @Override
    public final int getItemCount()
    {
        return questions.size();
    }
}
