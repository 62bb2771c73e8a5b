/*
 * Carries a result callback across processes as a Parcelable. The sending side parcels a binder
 * stub, and the receiving side reads it back as an IResultReceiver proxy whose send calls reach
 * this object's onResult in the sending process. onResult does nothing here, so results take
 * effect only in a subclass that overrides it.
 */
package e.a.a.c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class ResultHolder implements Parcelable {
    public IResultReceiver receiver;
    /**
     * handler is final and null, so send always calls onResult directly on the thread that
     * delivered the call and never goes through ResultRunnable.
     */
    public final Handler handler = null;
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultHolder.this.onResult(this.resultCode, this.resultData);
        }
    }

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            Handler handler = ResultHolder.this.handler;
            if (handler != null) {
                handler.post(ResultHolder.this.new ResultRunnable(resultCode, resultData));
            } else {
                ResultHolder.this.onResult(resultCode, resultData);
            }
        }
    }

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent parcel writes create one stub and share it; an instance read
        // from a parcel already holds a proxy and writes that binder back out unchanged.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public static final Creator<ResultHolder> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ResultHolder(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ResultHolder[size];
        }
    };

    public ResultHolder(Parcel parcel) {
        this.receiver = IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }
}
