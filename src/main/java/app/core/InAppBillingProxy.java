/*
 * Client-side binder proxy. The obtain* methods create a fresh Parcel with the interface
 * descriptor token written into it, and a transact* method sends that Parcel over the remote
 * IBinder. Every transact method recycles the request whatever the outcome, so callers must not
 * reuse it. Methods that return a reply hand ownership of that Parcel to the caller, who must
 * recycle it.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingProxy implements IInterface {

	public final int version;

	public final  IBinder remote;
	public final 			 String descriptor;

	/**
	 * The single-argument form fixes version 4 and the billing service descriptor.
	 */
	public InAppBillingProxy(IBinder remote) {
		this.version = 4;
		this.remote = remote;
		this.descriptor = "com.android.vending.billing.IInAppBillingService";
	}

	/**
	 * Every case falls through to the same assignments, so remote and descriptor are stored
	 * unchanged for any version.
	 */
	public InAppBillingProxy(IBinder remote, String descriptor, int version) {
		this.version = version;
		switch (this.version) {
			case 1:
			case 2:
			case 3:
			case 5:
			default:
				this.remote = remote;
				this.descriptor = descriptor;
				break;
		}
	}

	@Override
	public IBinder asBinder() {
		switch (this.version) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			default:
				return remote;
		}
	}

	/**
	 * readException rethrows an exception that the remote side wrote into the reply. On such a
	 * runtime failure the reply is recycled before rethrowing; otherwise the caller receives the
	 * reply, read past its exception header, and owns it.
	 */
	public Parcel transactForReplyDeclared(int requestCode, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(requestCode, request, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return reply;
	}

	public Parcel transactChecked(int requestCode, Parcel request) throws RemoteException {
		Parcel result = Parcel.obtain();
		try {
			remote.transact(requestCode, request, result, 0);
			result.readException();
		} catch (RuntimeException e) {
			result.recycle();
			throw e;
		} finally {
			request.recycle();
		}
		return result;
	}

	/**
	 * A checked RemoteException from transact is rethrown unchanged through sneakyThrow, so this
	 * signature declares no exceptions.
	 */
	public Parcel transactForReply(int requestCode, Parcel request) {
		try {
			Parcel faultInfo = Parcel.obtain();
			try {
				remote.transact(requestCode, request, faultInfo, 0);
				faultInfo.readException();
			} catch (RuntimeException e) {
				faultInfo.recycle();
				throw e;
			} finally {
				request.recycle();
			}
			return faultInfo;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public Parcel transactReply(int requestCode, Parcel request) {
		try {
			Parcel reply = Parcel.obtain();
			try {
				remote.transact(requestCode, request, reply, 0);
				reply.readException();
			} catch (RuntimeException e) {
				reply.recycle();
				throw e;
			} finally {
				request.recycle();
			}
			return reply;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * A void call still waits for a reply so that remote exceptions surface, and both parcels are
	 * recycled in every case.
	 */
	public void transactVoidChecked(int requestCode, Parcel request) {
		try {
			Parcel reply = Parcel.obtain();
			try {
				remote.transact(requestCode, request, reply, 0);
				reply.readException();
			} finally {
				request.recycle();
				reply.recycle();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
     }

	public void transactVoid(int requestCode, Parcel request) {
		try {
			Parcel reply = Parcel.obtain();
			try {
				remote.transact(requestCode, request, reply, 0);
				reply.readException();
			} finally {
				request.recycle();
				reply.recycle();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	 }

	 /**
	  * FLAG_ONEWAY sends without waiting, so there is no reply parcel and remote exceptions are
	  * not reported back.
	  */
	 public void transactOneway(int requestCode, Parcel request) {
		try {
			try {
				remote.transact(requestCode, request, null, IBinder.FLAG_ONEWAY);
			} finally {
				request.recycle();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	 }

	 /**
	  * Both branches write the same token, so the result does not depend on version.
	  */
	 public Parcel obtainTokenParcel() {
		 Parcel parcel;
		 switch (this.version) {
			 default:
				 parcel = Parcel.obtain();
				 parcel.writeInterfaceToken(descriptor);
				 return parcel;
			 case 2:
				 parcel = Parcel.obtain();
				 parcel.writeInterfaceToken(descriptor);
				 return parcel;
		 }
	}

	public Parcel obtainSecondParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	public Parcel obtainThirdParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	public Parcel obtainRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type variable is unchecked and erased, so the throwable propagates as it
		// is. The RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
