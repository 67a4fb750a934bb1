/*
 * Package-private holder for the friend total that FriendsResponse reads.
 */
package com.elvivik.socsav.model;

class FriendsResponseMeta {
   int count;
}
