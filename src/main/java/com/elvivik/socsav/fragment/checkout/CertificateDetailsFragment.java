/*
 * Shows one certificate's name, expiration, description and terms. A caller creates the fragment
 * through newInstance, which puts the Certificate into the arguments. onViewCreated reads it back
 * and fills the bound views, and onDestroyView releases the bindings. Without that argument the
 * views keep their layout defaults.
 */
package com.elvivik.socsav.fragment.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.Certificate.Terms;
import com.elvivik.socsav.model.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CertificateDetailsFragment extends Fragment {

    /**
     * Key shared by newInstance and onViewCreated; both must use it for the certificate to survive
     * the trip through the arguments.
     */
    private static final String ARG_CERTIFICATE = "certificate";

    // Data binding
    @BindView(R.id.certificate_name) TextView certificateName;
    @BindView(R.id.certificate_expiration) TextView expirationView;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.terms) TextView termsText;
    @BindView(R.id.terms_title) TextView termsTitle;


    private Unbinder unbinder;

    @Inject Model model;

    /**
     * Fragment arguments are restored when the fragment is recreated, so the certificate is still
     * there after a configuration change.
     */
    public static CertificateDetailsFragment newInstance(Certificate certificate) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CERTIFICATE, certificate);

        CertificateDetailsFragment fragment = new CertificateDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certificate_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey(ARG_CERTIFICATE)) {
            Certificate certificate = bundle.getParcelable(ARG_CERTIFICATE);

            // The end date is epoch milliseconds; SimpleDateFormat renders it in the device's
            // default time zone.
            long expirationDateMillis = certificate.getCertificateEndDate();
            String pattern = "MMMM d";
            // "MMMM d" gives the full month name and the day with no year, kept in US English
            // whatever the device locale.
            SimpleDateFormat expirationFormat = new SimpleDateFormat(pattern, Locale.US);
            String dateText = expirationFormat.format(new Date(expirationDateMillis));
            expirationView.setText(getContext().getString(R.string.certificate_expiration_format, dateText));

            certificateName.setText(certificate.getName());
            description.setText(certificate.getDescription());

            // Terms
            List<Terms> terms = certificate.getTermsList();

            // A null list and an empty list both hide the terms title and body.
            if (terms != null && terms.size() > 0) {
                termsTitle.setVisibility(View.VISIBLE);
                termsText.setVisibility(View.VISIBLE);

                StringBuilder termsBuilder = new StringBuilder();

                // Each non-null title and description is followed by a newline, and null parts are
                // skipped. Terms ("A", "B") and (null, "C") give A, B and C on three lines plus a
                // trailing newline.
                for (Terms term : terms) {
                    if (term.getTitle() != null) {
                        termsBuilder.append(term.getTitle()).append("\n");
                    }

                    if (term.getDescription() != null) {
                        termsBuilder.append(term.getDescription()).append("\n");
                    }
                }

                termsText.setText(termsBuilder);
            } else {
                termsTitle.setVisibility(View.GONE);
                termsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
