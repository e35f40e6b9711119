/*
 * Exposes the socket's connection status and its reconnection count as LiveData. Each getter
 * creates its LiveData on the first call and seeds it with -1 until the socket reports. Only then
 * does it register a listener on the socket singleton, so each listener is registered once per
 * view model.
 */
package eu.teltanex.getposition.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;

public class ViewModelConnection extends ViewModel {

    private MutableLiveData<Integer> mutableLiveDataConnectionStatus;
    private MutableLiveData<Integer> mutableLiveDataReconnectionCounter;

    public LiveData<Integer> getConnectionStatus(){
        if(mutableLiveDataConnectionStatus==null){
            mutableLiveDataConnectionStatus = new MutableLiveData<>();
            mutableLiveDataConnectionStatus.setValue(-1);
            startListeningConnectionStatus();
        }
        return mutableLiveDataConnectionStatus;
    }

    public LiveData<Integer> getReconnectionCounter(){
        if(mutableLiveDataReconnectionCounter==null){
            mutableLiveDataReconnectionCounter = new MutableLiveData<>();
            mutableLiveDataReconnectionCounter.setValue(-1);
            startListeningReconnectionCounter();
        }
        return mutableLiveDataReconnectionCounter;
    }


    private void startListeningConnectionStatus(){
        // The listener writes with setValue, which LiveData accepts only on the main thread.
        SSLSocketSingleton.getInstance().getSocketStatus(socketState -> mutableLiveDataConnectionStatus.setValue(socketState));
    }

    private void startListeningReconnectionCounter(){
        SSLSocketSingleton.getInstance().getReconnectionCouter(reconnectionCouter -> mutableLiveDataReconnectionCounter.setValue(reconnectionCouter));
    }
}
