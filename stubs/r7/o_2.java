// Stand-in for the media channel's listener (play-services-cast, not served): status, metadata,
// queue and track events.
package r7;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.h_2;

import java.util.List;

public interface o_2 {
    void D1();

    void E1();

    void H1();

    void T(int[] itemIds);

    void a(MediaError error);

    void b(h_2[] tracks);

    void c(int[] itemIds);

    void d(int[] itemIds, int insertBefore);

    void e(int[] itemIds);

    void f(List<Integer> itemIds, List<Integer> changed, int index);

    void z1();

    void zza();

    void zzc();
}
