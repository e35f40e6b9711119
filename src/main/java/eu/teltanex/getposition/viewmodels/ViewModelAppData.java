/*
 * Holds map view state as LiveData so views can observe it: whether the map is centered, which
 * tracker the map follows, and the zoom level. Centering the map and following a tracker exclude
 * each other, because each setter resets the other value. The getters turn a missing value into a
 * stored default: false, -1 or 0.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ViewModelAppData extends ViewModel {

    //------App Data----------------------------------
    private MutableLiveData<Boolean> liveDataMutableIsCentered = new MutableLiveData<>();
    private MutableLiveData<Float> liveDataMutableZoomValue = new MutableLiveData<>();
    private MutableLiveData<Integer> liveDataMutableIdTrackerCentered = new MutableLiveData<>();

    public LiveData<Boolean> getCentered() {
        return liveDataMutableIsCentered;
    }

    /**
     * A missing value is first stored as false, so observers of getCentered receive it as well.
     */
    public boolean isCentered() {
        if(liveDataMutableIsCentered.getValue() == null)
            liveDataMutableIsCentered.setValue(false);

        return liveDataMutableIsCentered.getValue();
    }

    /**
     * Centering sets the followed tracker to -1, the same value that getIdTrackerCentered reports
     * when no tracker is set.
     */
    public void setCentered(boolean centered) {
        liveDataMutableIsCentered.setValue(centered);
        if(centered)liveDataMutableIdTrackerCentered.setValue(-1);
    }

    public LiveData<Integer> getIdTrackerCenteredLiveData() {
        return liveDataMutableIdTrackerCentered;
    }

    public int getIdTrackerCentered() {
        if(liveDataMutableIdTrackerCentered.getValue() == null)
            liveDataMutableIdTrackerCentered.setValue(-1);

        return liveDataMutableIdTrackerCentered.getValue();
    }

    public void setIdTrackerCentered(int id) {
        liveDataMutableIdTrackerCentered.setValue(id);
        liveDataMutableIsCentered.setValue(false);
    }

    public float getZoomValue() {
        if(liveDataMutableZoomValue.getValue() == null) liveDataMutableZoomValue.setValue(0f);
        return liveDataMutableZoomValue.getValue();
    }

    public void setZoomValue(float mutableZoomValue) {
        this.liveDataMutableZoomValue.setValue(mutableZoomValue);
    }

}
