// Stand-in for the indoor-maps SDK's routing error.
package com.torreria.nav;

public class RouteException extends Exception {
}
