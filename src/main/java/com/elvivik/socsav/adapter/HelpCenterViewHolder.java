/*
 * Holds one help center row. ButterKnife binds the question and answer views. The public fields
 * hold the row's HelpQuestion, an expanded flag, an Animator and answerHeight, and this class
 * itself sets none of them.
 */
package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.HelpQuestion;

public class HelpCenterViewHolder extends RecyclerView.ViewHolder {

    public Animator animatorSet;
    public boolean expanded;
    public HelpQuestion helpQuestion;

    @BindView(R.id.answer)
    public TextView answer;

    @BindView(R.id.question)
    public TextView question;

    int answerHeight;


    public HelpCenterViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
