/*
 * ButterKnife binding for InStoreMapFragment. The constructor looks up each required view, writes
 * it into the fragment's fields and attaches two listeners that call back into the fragment;
 * unbind reverses all of it. The binding keeps the spinner and info views itself, so unbind can
 * still detach their listeners after the fragment fields are nulled. unbind may run once after
 * construction, and a second call throws.
 */
package com.elvivik.socsav.fragment.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torreria.maps.MapView;
import com.elvivik.socsav.R;
import com.elvivik.socsav.view.MapOfferInfoView;

public final class InStoreMapFragment_ViewBinding<T extends InStoreMapFragment> implements Unbinder {
  protected T target;

  private View floorSpinnerView;

  private View offerInfoView;

  public InStoreMapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the AsType form also throws if the
    // view has another class; the quoted text only labels that error.
    target.mapView = finder.findRequiredViewAsType(source, R.id.store_map, "field 'mapView'", MapView.class);
    target.loadingView = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.storeNameView = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameView'", TextView.class);
    target.mapControlsContainer = finder.findRequiredView(source, R.id.map_controls, "field 'mapControlsContainer'");
    // The spinner is found once as a plain View, then cast for the field and kept raw, so the same
    // instance carries the selection listener.
    view = finder.findRequiredView(source, R.id.floor_spinner, "field 'floorSpinner' and method 'onFloorSelected'");
    target.floorSpinner = finder.castView(view, R.id.floor_spinner, "field 'floorSpinner'", Spinner.class);
    floorSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new FloorSelectListener(this, target));
    view = finder.findRequiredView(source, R.id.offer_info, "field 'infoView' and method 'onOfferInfoViewClicked'");
    target.infoView = finder.castView(view, R.id.offer_info, "field 'infoView'", MapOfferInfoView.class);
    offerInfoView = view;
    // OfferInfoClickListener drops rapid repeat taps before it calls onOfferInfoViewClicked.
    view.setOnClickListener(new OfferInfoClickListener(this, target));
    target.errorTextView = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextView'", TextView.class);
    target.locationOnboardStub = finder.findRequiredViewAsType(source, R.id.location_onboard, "field 'locationOnboardStub'", ViewStub.class);
    target.container = finder.findRequiredViewAsType(source, R.id.map_fragment_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.loadingView = null;
    target.storeNameView = null;
    target.mapControlsContainer = null;
    target.floorSpinner = null;
    target.infoView = null;
    target.errorTextView = null;
    target.locationOnboardStub = null;
    target.container = null;

    ((AdapterView<?>) floorSpinnerView).setOnItemSelectedListener(null);
    floorSpinnerView = null;
    // Removing the listeners stops the views from holding listener objects that refer back to the
    // fragment after unbinding.
    offerInfoView.setOnClickListener(null);
    offerInfoView = null;

    this.target = null;
  }
}
