/*
 * Receives a load callback from its qy base and, for any non-null argument, shows a dialog through
 * the owning AdsManager in the stored context.
 */
package ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.qy;

final class AdLoadListener extends qy {

    final AdsManager owner;
    final Context context;
    AdLoadListener(AdsManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void r2(fv ad) {
        // A null argument is ignored, so no dialog appears.
        if (ad == null) {
            return;
        }

        owner.showErrorDialog(context, ad.b, true, true);
    }


}
