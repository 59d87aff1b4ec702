/*
 * Binder interface for a Custom Tabs service, whose Proxy turns each call into a Parcel
 * transaction on a remote binder. Each proxy method writes the interface descriptor and its
 * argument, sends transaction 2 for keepAlive or 3 for bindCallback, rethrows any exception the
 * service reported, and reads a nonzero int as true.
 */
package customtabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

	abstract class Stub extends Binder implements ICustomTabsService {

		public static final int NO_FLAGS = 0;

		public Stub() {

		}

		public static class Proxy implements ICustomTabsService {

			public IBinder remote;

			public Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public boolean keepAlive(long value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean result;
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeLong(value);
					// Flag 0 makes the call synchronous, so the reply is filled before transact
					// returns.
					this.remote.transact(2, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			@Override
			public boolean bindCallback(ICustomTabsCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				boolean result;
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeStrongBinder((ICustomTabsCallback.Proxy) callback);
					this.remote.transact(3, data, reply, 0);
					reply.readException();
					result = 0 != reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}
		}
	}

	boolean keepAlive(long value) throws RemoteException;

	boolean bindCallback(ICustomTabsCallback callback) throws RemoteException;
}
