/*
 * Implements r7.o_2 by forwarding four callbacks to static methods of k_2 for the stored manager:
 * D1 goes to C, H1 to D, z1 to B and zzc to A. Every other callback is empty, so those events have
 * no effect here.
 */
package com.google.android.gms.cast;

import java.util.List;

import r7.o_2;

final class p0_2 implements o_2 {
    final k_2 a;

    p0_2(k_2 manager) {
        this.a = manager;
    }

    @Override
    public final void D1() {
        k_2.C(this.a);
    }

    @Override
    public final void E1() {
    }

    @Override
    public final void H1() {
        k_2.D(this.a);
    }

    @Override
    public final void T(int[] iArr) {
    }

    @Override
    public final void a(MediaError mediaError) {
    }

    @Override
    public final void b(h_2[] trackArr) {
    }

    @Override
    public final void c(int[] iArr) {
    }

    @Override
    public final void d(int[] iArr, int i) {
    }

    @Override
    public final void e(int[] iArr) {
    }

    @Override
    public final void f(List<Integer> list, List<Integer> list2, int i) {
    }

    @Override
    public final void z1() {
        k_2.B(this.a);
    }

    @Override
    public final void zza() {
    }

    @Override
    public final void zzc() {
        k_2.A(this.a);
    }
}
