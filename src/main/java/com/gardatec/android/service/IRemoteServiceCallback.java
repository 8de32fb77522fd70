/*
 * Declares a Binder callback with one call, startActivity, taking a package name, a class name and
 * an optional Bundle. Stub is the receiving side: asInterface returns the local object when it
 * lives in the caller's process and otherwise wraps the binder in Proxy. Proxy flattens the
 * arguments into a Parcel and sends transaction 1, and onTransact reads them back in the same
 * order and calls the implementation. Both sides must keep that field order and the descriptor
 * string identical.
 */
package com.gardatec.android.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface
{
  public abstract void startActivity(String packageName, String className, Bundle extras)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IRemoteServiceCallback
  {
    public Stub()
    {
      attachInterface(this, "com.gardatec.android.service.IRemoteServiceCallback");
    }

    /**
     * Returns null for a null binder; queryLocalInterface finds an object only if it attached this
     * descriptor, as the Stub constructor does.
     */
    public static IRemoteServiceCallback asInterface(IBinder binder)
    {
      IRemoteServiceCallback callback;
      if (binder == null)
      {
        callback = null;
      }
      else
      {
        IInterface iface = binder.queryLocalInterface("com.gardatec.android.service.IRemoteServiceCallback");
        if ((iface != null) && ((iface instanceof IRemoteServiceCallback)))
          callback = (IRemoteServiceCallback)iface;
        else
          callback = new Proxy(binder);
      }
      return callback;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled;
      switch (code)
      {
      case 1:
        data.enforceInterface("com.gardatec.android.service.IRemoteServiceCallback");
        String packageName = data.readString();
        String className = data.readString();
        Bundle extras;
        // A leading int marks whether a Bundle follows: nonzero means one was written, and zero
        // means the caller passed null.
        if (data.readInt() != 0)
          extras = Bundle.CREATOR.createFromParcel(data);
        else
          extras = null;
        startActivity(packageName, className, extras);
        // Writing no exception lets the caller's readException return normally.
        reply.writeNoException();
        handled = true;
        break;
      // IBinder.INTERFACE_TRANSACTION
      case 1598968902:
        reply.writeString("com.gardatec.android.service.IRemoteServiceCallback");
        handled = true;
        break;
      default:
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }

    private static final class Proxy
      implements IRemoteServiceCallback
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public final IBinder asBinder()
      {
        return this.mRemote;
      }

      public final void startActivity(String packageName, String className, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.gardatec.android.service.IRemoteServiceCallback");
          data.writeString(packageName);
          data.writeString(className);
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flag 0 makes the call block until the other side replies; readException then rethrows
          // any exception the receiver reported, and the finally block recycles both parcels even
          // on failure.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
