/*
 * Carries the arguments of the registerUserListener call: a DeviceCallback listener in field 1 and
 * a boolean returnUserInfo in field 2. write leaves out a null listener but always writes the
 * flag. read decodes each field only when its wire type matches and skips everything else.
 */
package app.discovery.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class RegisterUserListenerArgs implements oe.d_2, Serializable {
    public DeviceCallback listener;
    public boolean returnUserInfo;
    
    /**
     * Slot 0 records that returnUserInfo was assigned, either by the two-argument constructor or
     * by read.
     */
    private boolean[] issetBitfield = new boolean[1];
    
    private static final TField LISTENER_FIELD_DESC = new TField("listener", (byte) 12, (short) 1);
    private static final TField RETURN_USER_INFO_FIELD_DESC = new TField("returnUserInfo", (byte) 2, (short) 2);
    
    public RegisterUserListenerArgs() {
    }
    
    /**
     * Stores both values and marks the flag as set, so a constructed instance reports the flag as
     * present.
     */
    public RegisterUserListenerArgs(
      DeviceCallback listener,
      boolean returnUserInfo)
    {
        this.listener = listener;
        this.returnUserInfo = returnUserInfo;
        this.issetBitfield[0] = true;
    }
    
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        // A fresh DeviceCallback decodes itself from the stream and replaces any
                        // earlier listener.
                        this.listener = new DeviceCallback();
                        this.listener.read(protocol);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    // Type 2 is Thrift's bool; any other type for this id is skipped, and the flag
                    // keeps its earlier value.
                    if (field.type == 2) {
                        this.returnUserInfo = protocol.readBool();
                        this.issetBitfield[0] = true;
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }
    
    public void write(TProtocol protocol) throws TException
    {
        protocol.writeStructBegin(new TStruct("registerUserListener_args"));
        if (this.listener != null) {
            protocol.writeFieldBegin(LISTENER_FIELD_DESC);
            this.listener.write(protocol);
            protocol.writeFieldEnd();
        }
        
        // The flag is a primitive and is written on every call, as false if it was never set.
        protocol.writeFieldBegin(RETURN_USER_INFO_FIELD_DESC);
        protocol.writeBool(returnUserInfo);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
