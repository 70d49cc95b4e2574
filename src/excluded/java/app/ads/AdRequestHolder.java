/*
 * Wraps one request value in a final field assigned once at construction.
 */
package app.ads;

import X3.h_2;

import app.core2.f_2;

public final class AdRequestHolder {
    public final h_2 adRequest;

    public AdRequestHolder(f_2 scope, h_2 adRequest) {
        this.adRequest = adRequest;
    }
}
