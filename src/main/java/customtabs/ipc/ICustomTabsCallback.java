package customtabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback ICustomTabsService.Proxy.bindCallback hands to the service; its Proxy is the
 * binder written into the parcel, so the service side receives it as a strong binder.
 */
public interface ICustomTabsCallback extends IInterface {

	class Proxy extends Binder implements ICustomTabsCallback {

		/**
		 * In the same process, queryLocalInterface on the received binder gives this object back.
		 */
		public Proxy() {
			attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
