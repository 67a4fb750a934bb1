/*
 * Empty class whose instance the provider factories' create methods take.
 */
package com.elvivik.socsav.api.cartwheel;

public final class CartwheelModule {

}
