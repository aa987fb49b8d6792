/*
 * Holds a user's id, first name and last name as three optional strings, mapped to Thrift field
 * ids 1 to 3. The class also provides read and write, value equality, hashing and a text form. On
 * the wire every field is optional: write leaves out nulls, and read sets only the strings that
 * arrive with string type. Equality and hashing check presence before value, so a null name and an
 * empty name are different.
 */
package app.discovery.rpc;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public class UserInfo implements oe.d_2, Serializable {
    public String userId;
    public String firstName;
    public String lastName;
    
    /**
     * All three fields use type code 11, Thrift's string. The ids 1 to 3 decide which field a
     * decoded value lands in.
     */
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 11, (short) 1);
    private static final TField FIRST_NAME_FIELD_DESC = new TField("firstName", (byte) 11, (short) 2);
    private static final TField LAST_NAME_FIELD_DESC = new TField("lastName", (byte) 11, (short) 3);
    
    @Override
    public void write(TProtocol protocol) throws TException
    {
        validate();
        
        protocol.writeStructBegin(new TStruct("UserInfo"));
        // A null string is left out rather than written as empty, so the reader keeps its own
        // value for that field.
        if (this.userId != null) {
            if (userId != null) {
                protocol.writeFieldBegin(USER_ID_FIELD_DESC);
                protocol.writeString(this.userId);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.firstName != null) {
            if (firstName != null) {
                protocol.writeFieldBegin(FIRST_NAME_FIELD_DESC);
                protocol.writeString(this.firstName);
                protocol.writeFieldEnd();
            }
        }
        
        if (this.lastName != null) {
            if (lastName != null) {
                protocol.writeFieldBegin(LAST_NAME_FIELD_DESC);
                protocol.writeString(this.lastName);
                protocol.writeFieldEnd();
            }
        }
        
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
    
    @Override
    public void read(TProtocol protocol) throws TException
    {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) { 
                break;
            }
            // Fields are dispatched by id; a string arriving under an unknown id, or a known id
            // with a non-string type, is skipped.
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.userId = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.firstName = protocol.readString();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.lastName = protocol.readString();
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
        
        validate();
    }
    
    public void validate() throws TException {
    }
    
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof UserInfo) {
            return deepEquals((UserInfo) that);
        }
        return false;
    }
    
    /**
     * Each field must be null on both sides or set on both sides. Set fields are then compared
     * with String.equals, which is case-sensitive, so a first name "a" against "A" returns false.
     */
    public boolean deepEquals(UserInfo that) {
        if (that == null) {
            return false;
        }
    
        boolean this_present_userId = this.userId != null;
        boolean that_present_userId = that.userId != null;
        if (this_present_userId ||
            that_present_userId) {
            if (!(this_present_userId &&
                  that_present_userId)) {
                return false;
            }
            
            if (!this.userId.equals(that.userId)) {
                return false;
            }
        }
        
        boolean this_present_firstName = this.firstName != null;
        boolean that_present_firstName = that.firstName != null;
        if (this_present_firstName ||
            that_present_firstName) {
            if (!(this_present_firstName &&
                  that_present_firstName)) {
                return false;
            }
            
            if (!this.firstName.equals(that.firstName)) {
                return false;
            }
        }
        
        boolean this_present_lastName = this.lastName != null;
        boolean that_present_lastName = that.lastName != null;
        if (this_present_lastName ||
            that_present_lastName) {
            if (!(this_present_lastName &&
                  that_present_lastName)) {
                return false;
            }
            
            if (!this.lastName.equals(that.lastName)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each field adds a presence flag and then, when present, its value. This keeps a null
        // field and an empty string apart in the hash.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_userId = this.userId != null;
        hcb.append(present_userId);
        if (present_userId) {
            hcb.append(userId);
        }
        
        boolean present_firstName = this.firstName != null;
        hcb.append(present_firstName);
        if (present_firstName) {
            hcb.append(firstName);
        }
        
        boolean present_lastName = this.lastName != null;
        hcb.append(present_lastName);
        if (present_lastName) {
            hcb.append(lastName);
        }
        
        return hcb.toHashCode();
    }
    
    @Override
    public String toString() {
        // userId is always printed, null included. The names appear only when set, so with userId
        // "u1", no first name and last name "x", the text is UserInfo(userId:u1, lastName:x).
        StringBuffer sb = new StringBuffer("UserInfo(");
        sb.append("userId:");
        if (this.userId == null) {
            sb.append("null");
        } else {
            sb.append(this.userId);
        }
        // The separator is appended together with the name, so a missing first name leaves no
        // stray comma in the output.
        if(firstName != null) {
            sb.append(", ");
            sb.append("firstName:");
            if (this.firstName == null) {
                sb.append("null");
            } else {
                sb.append(this.firstName);
            }
        }
        if(lastName != null) {
            sb.append(", ");
            sb.append("lastName:");
            if (this.lastName == null) {
                sb.append("null");
            } else {
                sb.append(this.lastName);
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
