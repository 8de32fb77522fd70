package com.gardatec.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The wallet's secure-pay service, as the app binds it (action DESCRIPTOR, the wallet's package):
 * pay(orderInfo, callback) takes an order and answers its result once the user has been through
 * the wallet's pages, which the service has the caller start through callback.
 */
public interface IRemoteService extends IInterface
{
  public static final String DESCRIPTOR = "com.gardatec.android.service.IRemoteService";

  public abstract String pay(String orderInfo, IRemoteServiceCallback callback)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IRemoteService
  {
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteService asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      if (iface instanceof IRemoteService)
        return (IRemoteService)iface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      if (code != 1)
        return super.onTransact(code, data, reply, flags);
      data.enforceInterface(DESCRIPTOR);
      String result = pay(data.readString(), IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      reply.writeString(result);
      return true;
    }

    private static final class Proxy
      implements IRemoteService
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

      public final String pay(String orderInfo, IRemoteServiceCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(orderInfo);
          data.writeStrongBinder(callback == null ? null : callback.asBinder());
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readString();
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
