package tvsetup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text the device list observes, kept across configuration changes.
 */
public class DeviceListViewModel extends ViewModel {
    private final MutableLiveData<CharSequence> text = new MutableLiveData<>();

    /**
     * Returned as LiveData, so observers can read the text but not set it.
     */
    public LiveData<CharSequence> getText() {
        return text;
    }
}
