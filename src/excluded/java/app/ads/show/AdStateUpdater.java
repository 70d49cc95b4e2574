/*
 * Two-argument callback that receives a composer and an Integer. It draws the stored modifier
 * chain and layout scope by calling h_2.a with V.b_2.B(391), then returns A_2.a. Both classId
 * branches make the identical call.
 */
package app.ads.show;

import B.Q;

import E8.A_2;

import H4.h_2;

import S8.d_2;

import V.t_2;

import h0.m_2;

public final class AdStateUpdater implements d_2 {
    public final int classId;
    public final Q $content;
    public final m_2 $showAd;

    public AdStateUpdater(m_2 modifierChain, Q layoutScope, int i, int i2) {
        this.classId = i2;
        this.$showAd = modifierChain;
        this.$content = layoutScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        t_2 composer = (t_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                h_2.a(this.$showAd, this.$content, composer, V.b_2.B(391));
                return A_2.a;
            default:
                h_2.a(this.$showAd, this.$content, composer, V.b_2.B(391));
                return A_2.a;
        }
    }
}
