// Stand-in for recieptservice.com.recieptservice.PrinterInterface, the AIDL interface of the Senraise
// printer service (service and its AIDL not available), written out the way the AIDL tool would:
// Stub.asInterface gives the local object in the same process, else a Proxy that transacts.
package recieptservice.com.recieptservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PrinterInterface extends IInterface {
    void beginWork() throws RemoteException;

    void endWork() throws RemoteException;

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment) throws RemoteException;

    void setTextBold(boolean bold) throws RemoteException;

    void setTextSize(float size) throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    void nextLine(int lines) throws RemoteException;

    void printText(String text) throws RemoteException;

    abstract class Stub extends Binder implements PrinterInterface {
        private static final String DESCRIPTOR = "recieptservice.com.recieptservice.PrinterInterface";
        static final int TRANSACTION_beginWork = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_endWork = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAlignment = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTextBold = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setTextSize = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_printBitmap = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_nextLine = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PrinterInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PrinterInterface) {
                return (PrinterInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < TRANSACTION_beginWork || code > TRANSACTION_printText) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_beginWork:
                    beginWork();
                    break;
                case TRANSACTION_endWork:
                    endWork();
                    break;
                case TRANSACTION_setAlignment:
                    setAlignment(data.readInt());
                    break;
                case TRANSACTION_setTextBold:
                    setTextBold(data.readInt() != 0);
                    break;
                case TRANSACTION_setTextSize:
                    setTextSize(data.readFloat());
                    break;
                case TRANSACTION_printBitmap:
                    printBitmap(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_nextLine:
                    nextLine(data.readInt());
                    break;
                default:
                    printText(data.readString());
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements PrinterInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call with its single argument (or none) and waits for the reply. */
            private void call(int code, Object arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_printBitmap) {
                        data.writeInt(arg != null ? 1 : 0);
                        if (arg != null) {
                            ((Bitmap) arg).writeToParcel(data, 0);
                        }
                    } else if (code == TRANSACTION_printText) {
                        data.writeString((String) arg);
                    } else if (arg instanceof Boolean) {
                        data.writeInt((Boolean) arg ? 1 : 0);
                    } else if (arg instanceof Float) {
                        data.writeFloat((Float) arg);
                    } else if (arg instanceof Integer) {
                        data.writeInt((Integer) arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void beginWork() throws RemoteException {
                call(TRANSACTION_beginWork, null);
            }

            @Override
            public void endWork() throws RemoteException {
                call(TRANSACTION_endWork, null);
            }

            @Override
            public void setAlignment(int alignment) throws RemoteException {
                call(TRANSACTION_setAlignment, alignment);
            }

            @Override
            public void setTextBold(boolean bold) throws RemoteException {
                call(TRANSACTION_setTextBold, bold);
            }

            @Override
            public void setTextSize(float size) throws RemoteException {
                call(TRANSACTION_setTextSize, size);
            }

            @Override
            public void printBitmap(Bitmap bitmap) throws RemoteException {
                call(TRANSACTION_printBitmap, bitmap);
            }

            @Override
            public void nextLine(int lines) throws RemoteException {
                call(TRANSACTION_nextLine, lines);
            }

            @Override
            public void printText(String text) throws RemoteException {
                call(TRANSACTION_printText, text);
            }
        }
    }
}
