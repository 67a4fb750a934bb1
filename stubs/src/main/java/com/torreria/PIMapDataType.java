// Stand-in for the indoor-maps SDK's kinds of map data.
package com.torreria;

public enum PIMapDataType {
    product,
    deal
}
