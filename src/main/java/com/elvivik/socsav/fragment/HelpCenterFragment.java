/*
 * Shows a list of help questions that expand and collapse in place, with at most one answer open
 * at a time. onCreate records the page in analytics, retains the fragment, and starts a
 * session-load task wrapping a help-questions request whose callback is given this fragment and
 * its activity. onCreateView builds the list with a divider and an adapter whose tap handler
 * collapses the open question and expands the tapped one. setQuestions caches each non-null list
 * so a rebuilt view can show it again without a new request.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.CollapseOnPreDrawListener;
import com.elvivik.socsav.adapter.ExpandOnPreDrawListener;
import com.elvivik.socsav.adapter.HelpCenterAdapter;
import com.elvivik.socsav.adapter.HelpCenterViewHolder;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.GetHelpQuestionsTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.view.decoration.DividerItemDecoration;

import java.util.List;
import java.util.UUID;

public class HelpCenterFragment extends BaseFragment {
  AnalyticsService tracker;
  CartwheelRequests cartwheelApi;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.list)
  RecyclerView listView;

  HelpCenterAdapter adapter;
  private Unbinder unbinder;
  // Last loaded questions, kept so a rebuilt view can show them again.
  private List loadedQuestions;

  /**
   * Holder whose answer is currently open, or null when none is; the tap handler compares each
   * tapped holder against it.
   */
  private HelpCenterViewHolder expandedViewHolder = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inject dependencies.
    SocialSavingsApplication.getComponent().inject(this);
    tracker.trackPage(new SectionPage("help center"));
    tracker.trackEvent(new PageViewEvent());

    AnalyticsTracker.getInstance().trackPageView("view", null);
    // A retained instance outlives configuration changes, so onCreate and its request run once
    // while onCreateView runs again for every new view; loadedQuestions and expandedViewHolder
    // survive on the instance.
    setRetainInstance(true);
    HelpCenterCallback callback = new HelpCenterCallback(this, getActivity());
    // The request id is computed but not used.
    UUID.randomUUID().getLeastSignificantBits();
    // The questions request runs inside a SessionLoadTask rather than being executed directly.
    new SessionLoadTask(new GetHelpQuestionsTask(cartwheelApi, callback)).execute(new Void[0]);
    cartwheelApi.syncWifiBadge();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.help_center, container, false);
    unbinder = ButterKnife.bind(this, fragmentView);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    listView.setLayoutManager(layoutManager);

    DividerItemDecoration divider = new DividerItemDecoration(getContext());
    divider.drawable = ContextCompat.getDrawable(getContext(), R.drawable.gray_list_divider);
    listView.addItemDecoration(divider);

    // The handler works in two phases, first collapsing whatever is open and then expanding the
    // tapped holder unless it was the one just collapsed; with A open, tapping B collapses A,
    // expands B and stores B, while tapping B again collapses it and stores null.
    adapter = new HelpCenterAdapter(helpCenterViewHolder -> {
      // Collapse the currently expanded question, if any.
      if (expandedViewHolder != null) {
        HelpCenterViewHolder previous = expandedViewHolder;
        if (previous.expanded) {
          // A running expand or collapse animation is cancelled before the opposite one is queued,
          // so two animations never act on the same answer at once.
          if (previous.animatorSet != null && previous.animatorSet.isStarted()) {
            previous.animatorSet.cancel();
          }
          previous.expanded = false;
          // The pre-draw listener is registered before requestLayout, so it runs on the pass that
          // follows the new layout.
          previous.answer.getViewTreeObserver().addOnPreDrawListener(new CollapseOnPreDrawListener(previous));
          previous.answer.requestLayout();
          CharSequence question = previous.helpQuestion.getQuestion();
          // A collapsed question gets a content description built from a string resource around
          // the question text, while an expanded one gets the plain question text.
          String description = previous.question.getContext()
              .getString(R.string.help_center_question_accessibility, question);
          previous.question.setContentDescription(description);
        }
      }
      if (helpCenterViewHolder != expandedViewHolder) {
        if (!helpCenterViewHolder.expanded) {
          if (helpCenterViewHolder.animatorSet != null && helpCenterViewHolder.animatorSet.isStarted()) {
            helpCenterViewHolder.animatorSet.cancel();
          }
          helpCenterViewHolder.expanded = true;
          helpCenterViewHolder.answer.getViewTreeObserver()
              .addOnPreDrawListener(new ExpandOnPreDrawListener(helpCenterViewHolder));
          // The answer is made visible before layout is requested, so it is measured and laid out
          // in the pass the expand listener observes.
          helpCenterViewHolder.answer.setVisibility(View.VISIBLE);
          helpCenterViewHolder.answer.requestLayout();
          CharSequence question = helpCenterViewHolder.helpQuestion.getQuestion();
          helpCenterViewHolder.question.setContentDescription(question);
          // The answer text is announced so screen-reader users hear what opened.
          AccessibilityAnnouncer.announce(helpCenterViewHolder.answer, helpCenterViewHolder.answer.getText());
        }
        expandedViewHolder = helpCenterViewHolder;
      } else {
        // if we tapped on a question that was already expanded, it has been collapsed above
        expandedViewHolder = null;
      }
    });
    // After the view is rebuilt, questions cached by an earlier setQuestions are handed to the new
    // adapter.
    if (loadedQuestions != null) {
      adapter.questions = loadedQuestions;
    }
    listView.setAdapter(adapter);

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbar.setNavigationIcon(getUpIcon());
    toolbar.setNavigationContentDescription(R.string.action_up_description);
    toolbar.setNavigationOnClickListener(HelpCenterBackListener.create(this));

    title.setText(R.string.page_title_help);
  }

  void onBackClicked() {
    tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
    getActivity().onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    tracker.trackPage(new SectionPage("help center"));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // The adapter belongs to the destroyed view and is dropped with it.
    adapter = null;
  }

  // Shows the loaded help questions in the list.
  void setQuestions(List questions) {
    // A null list is ignored, so the cache and the adapter keep their previous questions.
    if (questions != null) {
      loadedQuestions = questions;
      HelpCenterAdapter helpCenterAdapter = adapter;
      helpCenterAdapter.questions = questions;
      helpCenterAdapter.notifyDataSetChanged();
    }
  }
}
