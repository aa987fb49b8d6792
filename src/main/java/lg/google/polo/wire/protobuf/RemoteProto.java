package lg.google.polo.wire.protobuf;

import androidx.annotation.Keep;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@Keep
public final class RemoteProto {
    private RemoteProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    @Keep
    public static final class Configure extends GeneratedMessageLite<Configure, Configure.Builder> implements MessageLiteOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final Configure DEFAULT_INSTANCE = new Configure();
        public static final int DEVICEINFO_FIELD_NUMBER = 2;
        private static volatile Parser<Configure> PARSER;
        private int bitField0_;
        private int code_;
        private DeviceInfo deviceInfo_;
        private byte memoizedIsInitialized = 2;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Configure, Builder> implements MessageLiteOrBuilder {
            public Builder setDeviceInfo(DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue.build());
                return this;
            }

            private Builder() {
                super(Configure.DEFAULT_INSTANCE);
            }

            public boolean hasCode() {
                return instance.hasCode();
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            public DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }
        }

        private Configure() {
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getCode() {
            return this.code_;
        }

        public void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        public void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        public boolean hasDeviceInfo() {
            return (this.bitField0_ & 2) != 0;
        }

        public DeviceInfo getDeviceInfo() {
            DeviceInfo deviceInfo = this.deviceInfo_;
            return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
        }

        public void setDeviceInfo(DeviceInfo value) {
            value.getClass();
            this.deviceInfo_ = value;
            this.bitField0_ |= 2;
        }

        public void mergeDeviceInfo(DeviceInfo value) {
            value.getClass();
            DeviceInfo deviceInfo = this.deviceInfo_;
            if (deviceInfo == null || deviceInfo == DeviceInfo.getDefaultInstance()) {
                this.deviceInfo_ = value;
            } else {
                this.deviceInfo_ = DeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        public void clearDeviceInfo() {
            this.deviceInfo_ = null;
            this.bitField0_ &= -3;
        }

        public static Configure parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configure parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configure parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configure parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configure parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configure parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configure parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configure parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configure parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configure parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configure parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Configure parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Configure prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Configure();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u100b\u0000\u0002\u1409\u0001", new Object[]{"bitField0_", "code_", "deviceInfo_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Configure> parser = PARSER;
                    if (parser == null) {
                        synchronized (Configure.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Configure getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Configure> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Configure.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements MessageLiteOrBuilder {
        public static final int APPVERSION_FIELD_NUMBER = 6;
        private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
        public static final int MODEL_FIELD_NUMBER = 1;
        public static final int PACKAGENAME_FIELD_NUMBER = 5;
        private static volatile Parser<DeviceInfo> PARSER = null;
        public static final int UNKNOWN1_FIELD_NUMBER = 3;
        public static final int UNKNOWN2_FIELD_NUMBER = 4;
        public static final int VENDOR_FIELD_NUMBER = 2;
        private String appVersion_ = "";
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String model_ = "";
        private String packageName_ = "";
        private int unknown1_;
        private String unknown2_ = "";
        private String vendor_ = "";

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DeviceInfo.DEFAULT_INSTANCE);
            }

            public boolean hasModel() {
                return instance.hasModel();
            }

            public String getModel() {
                return instance.getModel();
            }

            public ByteString getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(ByteString value) {
                copyOnWrite();
                instance.setModelBytes(value);
                return this;
            }

            public boolean hasVendor() {
                return instance.hasVendor();
            }

            public String getVendor() {
                return instance.getVendor();
            }

            public ByteString getVendorBytes() {
                return instance.getVendorBytes();
            }

            public Builder setVendor(String value) {
                copyOnWrite();
                instance.setVendor(value);
                return this;
            }

            public Builder clearVendor() {
                copyOnWrite();
                instance.clearVendor();
                return this;
            }

            public Builder setVendorBytes(ByteString value) {
                copyOnWrite();
                instance.setVendorBytes(value);
                return this;
            }

            public boolean hasUnknown1() {
                return instance.hasUnknown1();
            }

            public int getUnknown1() {
                return instance.getUnknown1();
            }

            public Builder setUnknown1(int value) {
                copyOnWrite();
                instance.setUnknown1(value);
                return this;
            }

            public Builder clearUnknown1() {
                copyOnWrite();
                instance.clearUnknown1();
                return this;
            }

            public boolean hasUnknown2() {
                return instance.hasUnknown2();
            }

            public String getUnknown2() {
                return instance.getUnknown2();
            }

            public ByteString getUnknown2Bytes() {
                return instance.getUnknown2Bytes();
            }

            public Builder setUnknown2(String value) {
                copyOnWrite();
                instance.setUnknown2(value);
                return this;
            }

            public Builder clearUnknown2() {
                copyOnWrite();
                instance.clearUnknown2();
                return this;
            }

            public Builder setUnknown2Bytes(ByteString value) {
                copyOnWrite();
                instance.setUnknown2Bytes(value);
                return this;
            }

            public boolean hasPackageName() {
                return instance.hasPackageName();
            }

            public String getPackageName() {
                return instance.getPackageName();
            }

            public ByteString getPackageNameBytes() {
                return instance.getPackageNameBytes();
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                instance.setPackageName(value);
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                instance.clearPackageName();
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                instance.setPackageNameBytes(value);
                return this;
            }

            public boolean hasAppVersion() {
                return instance.hasAppVersion();
            }

            public String getAppVersion() {
                return instance.getAppVersion();
            }

            public ByteString getAppVersionBytes() {
                return instance.getAppVersionBytes();
            }

            public Builder setAppVersion(String value) {
                copyOnWrite();
                instance.setAppVersion(value);
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                instance.clearAppVersion();
                return this;
            }

            public Builder setAppVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setAppVersionBytes(value);
                return this;
            }
        }

        private DeviceInfo() {
        }

        public boolean hasModel() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getModel() {
            return this.model_;
        }

        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(this.model_);
        }

        public void setModel(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.model_ = value;
        }

        public void clearModel() {
            this.bitField0_ &= -2;
            this.model_ = getDefaultInstance().getModel();
        }

        public void setModelBytes(ByteString value) {
            this.model_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public boolean hasVendor() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getVendor() {
            return this.vendor_;
        }

        public ByteString getVendorBytes() {
            return ByteString.copyFromUtf8(this.vendor_);
        }

        public void setVendor(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.vendor_ = value;
        }

        public void clearVendor() {
            this.bitField0_ &= -3;
            this.vendor_ = getDefaultInstance().getVendor();
        }

        public void setVendorBytes(ByteString value) {
            this.vendor_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public boolean hasUnknown1() {
            return (this.bitField0_ & 4) != 0;
        }

        public int getUnknown1() {
            return this.unknown1_;
        }

        public void setUnknown1(int value) {
            this.bitField0_ |= 4;
            this.unknown1_ = value;
        }

        public void clearUnknown1() {
            this.bitField0_ &= -5;
            this.unknown1_ = 0;
        }

        public boolean hasUnknown2() {
            return (this.bitField0_ & 8) != 0;
        }

        public String getUnknown2() {
            return this.unknown2_;
        }

        public ByteString getUnknown2Bytes() {
            return ByteString.copyFromUtf8(this.unknown2_);
        }

        public void setUnknown2(String value) {
            value.getClass();
            this.bitField0_ |= 8;
            this.unknown2_ = value;
        }

        public void clearUnknown2() {
            this.bitField0_ &= -9;
            this.unknown2_ = getDefaultInstance().getUnknown2();
        }

        public void setUnknown2Bytes(ByteString value) {
            this.unknown2_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        public boolean hasPackageName() {
            return (this.bitField0_ & 16) != 0;
        }

        public String getPackageName() {
            return this.packageName_;
        }

        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        public void setPackageName(String value) {
            value.getClass();
            this.bitField0_ |= 16;
            this.packageName_ = value;
        }

        public void clearPackageName() {
            this.bitField0_ &= -17;
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        public void setPackageNameBytes(ByteString value) {
            this.packageName_ = value.toStringUtf8();
            this.bitField0_ |= 16;
        }

        public boolean hasAppVersion() {
            return (this.bitField0_ & 32) != 0;
        }

        public String getAppVersion() {
            return this.appVersion_;
        }

        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        public void setAppVersion(String value) {
            value.getClass();
            this.bitField0_ |= 32;
            this.appVersion_ = value;
        }

        public void clearAppVersion() {
            this.bitField0_ &= -33;
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        public void setAppVersionBytes(ByteString value) {
            this.appVersion_ = value.toStringUtf8();
            this.bitField0_ |= 32;
        }

        public static DeviceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeviceInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0006\u0001\u1508\u0000\u0002\u1508\u0001\u0003\u150b\u0002\u0004\u1508\u0003\u0005\u1508\u0004\u0006\u1508\u0005", new Object[]{"bitField0_", "model_", "vendor_", "unknown1_", "unknown2_", "packageName_", "appVersion_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeviceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class KeyInject extends GeneratedMessageLite<KeyInject, KeyInject.Builder> implements MessageLiteOrBuilder {
        private static final KeyInject DEFAULT_INSTANCE = new KeyInject();
        public static final int DIRECTION_FIELD_NUMBER = 2;
        public static final int KEYCODE_FIELD_NUMBER = 1;
        private static volatile Parser<KeyInject> PARSER;
        private int bitField0_;
        private int direction_;
        private int keyCode_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<KeyInject, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(KeyInject.DEFAULT_INSTANCE);
            }

            public boolean hasKeyCode() {
                return instance.hasKeyCode();
            }

            public int getKeyCode() {
                return instance.getKeyCode();
            }

            public Builder setKeyCode(int value) {
                copyOnWrite();
                instance.setKeyCode(value);
                return this;
            }

            public Builder clearKeyCode() {
                copyOnWrite();
                instance.clearKeyCode();
                return this;
            }

            public boolean hasDirection() {
                return instance.hasDirection();
            }

            public int getDirection() {
                return instance.getDirection();
            }

            public Builder setDirection(int value) {
                copyOnWrite();
                instance.setDirection(value);
                return this;
            }

            public Builder clearDirection() {
                copyOnWrite();
                instance.clearDirection();
                return this;
            }
        }

        private KeyInject() {
        }

        public boolean hasKeyCode() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getKeyCode() {
            return this.keyCode_;
        }

        public void setKeyCode(int value) {
            this.bitField0_ |= 1;
            this.keyCode_ = value;
        }

        public void clearKeyCode() {
            this.bitField0_ &= -2;
            this.keyCode_ = 0;
        }

        public boolean hasDirection() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getDirection() {
            return this.direction_;
        }

        public void setDirection(int value) {
            this.bitField0_ |= 2;
            this.direction_ = value;
        }

        public void clearDirection() {
            this.bitField0_ &= -3;
            this.direction_ = 0;
        }

        public static KeyInject parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static KeyInject parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KeyInject parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static KeyInject parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KeyInject parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static KeyInject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KeyInject parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static KeyInject parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static KeyInject parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static KeyInject parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static KeyInject parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static KeyInject parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(KeyInject prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new KeyInject();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "keyCode_", "direction_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<KeyInject> parser = PARSER;
                    if (parser == null) {
                        synchronized (KeyInject.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static KeyInject getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<KeyInject> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(KeyInject.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class PingRequest extends GeneratedMessageLite<PingRequest, PingRequest.Builder> implements MessageLiteOrBuilder {
        private static final PingRequest DEFAULT_INSTANCE = new PingRequest();
        private static volatile Parser<PingRequest> PARSER;
        public static final int VAL1_FIELD_NUMBER = 1;
        public static final int VAL2_FIELD_NUMBER = 2;
        private int bitField0_;
        private int val1_;
        private int val2_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PingRequest, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(PingRequest.DEFAULT_INSTANCE);
            }

            public boolean hasVal1() {
                return instance.hasVal1();
            }

            public int getVal1() {
                return instance.getVal1();
            }

            public Builder setVal1(int value) {
                copyOnWrite();
                instance.setVal1(value);
                return this;
            }

            public Builder clearVal1() {
                copyOnWrite();
                instance.clearVal1();
                return this;
            }

            public boolean hasVal2() {
                return instance.hasVal2();
            }

            public int getVal2() {
                return instance.getVal2();
            }

            public Builder setVal2(int value) {
                copyOnWrite();
                instance.setVal2(value);
                return this;
            }

            public Builder clearVal2() {
                copyOnWrite();
                instance.clearVal2();
                return this;
            }
        }

        private PingRequest() {
        }

        public boolean hasVal1() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getVal1() {
            return this.val1_;
        }

        public void setVal1(int value) {
            this.bitField0_ |= 1;
            this.val1_ = value;
        }

        public void clearVal1() {
            this.bitField0_ &= -2;
            this.val1_ = 0;
        }

        public boolean hasVal2() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getVal2() {
            return this.val2_;
        }

        public void setVal2(int value) {
            this.bitField0_ |= 2;
            this.val2_ = value;
        }

        public void clearVal2() {
            this.bitField0_ &= -3;
            this.val2_ = 0;
        }

        public static PingRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PingRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "val1_", "val2_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (PingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static PingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PingRequest.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class PingResponse extends GeneratedMessageLite<PingResponse, PingResponse.Builder> implements MessageLiteOrBuilder {
        private static final PingResponse DEFAULT_INSTANCE = new PingResponse();
        private static volatile Parser<PingResponse> PARSER = null;
        public static final int VAL1_FIELD_NUMBER = 1;
        private int bitField0_;
        private int val1_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PingResponse, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(PingResponse.DEFAULT_INSTANCE);
            }

            public boolean hasVal1() {
                return instance.hasVal1();
            }

            public int getVal1() {
                return instance.getVal1();
            }

            public Builder setVal1(int value) {
                copyOnWrite();
                instance.setVal1(value);
                return this;
            }

            public Builder clearVal1() {
                copyOnWrite();
                instance.clearVal1();
                return this;
            }
        }

        private PingResponse() {
        }

        public boolean hasVal1() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getVal1() {
            return this.val1_;
        }

        public void setVal1(int value) {
            this.bitField0_ |= 1;
            this.val1_ = value;
        }

        public void clearVal1() {
            this.bitField0_ &= -2;
            this.val1_ = 0;
        }

        public static PingResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PingResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PingResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PingResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PingResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100b\u0000", new Object[]{"bitField0_", "val1_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PingResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (PingResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static PingResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PingResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PingResponse.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class RemoteMessage extends GeneratedMessageLite<RemoteMessage, RemoteMessage.Builder> implements MessageLiteOrBuilder {
        public static final int CONFIGURE_FIELD_NUMBER = 1;
        private static final RemoteMessage DEFAULT_INSTANCE = new RemoteMessage();
        public static final int KEYINJECT_FIELD_NUMBER = 10;
        private static volatile Parser<RemoteMessage> PARSER = null;
        public static final int PINGREQUEST_FIELD_NUMBER = 8;
        public static final int PINGRESPONSE_FIELD_NUMBER = 9;
        public static final int SETACTIVE_FIELD_NUMBER = 2;
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private Object request_;
        private int requestCase_ = 0;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<RemoteMessage, Builder> implements MessageLiteOrBuilder {
            public RequestCase getRequestCase() {
                return instance.getRequestCase();
            }

            public Builder clearRequest() {
                copyOnWrite();
                instance.clearRequest();
                return this;
            }

            private Builder() {
                super(RemoteMessage.DEFAULT_INSTANCE);
            }

            public boolean hasSetActive() {
                return instance.hasSetActive();
            }

            public SetActive getSetActive() {
                return instance.getSetActive();
            }

            public Builder setSetActive(SetActive value) {
                copyOnWrite();
                instance.setSetActive(value);
                return this;
            }

            public Builder setSetActive(SetActive.Builder builderForValue) {
                copyOnWrite();
                instance.setSetActive(builderForValue.build());
                return this;
            }

            public Builder mergeSetActive(SetActive value) {
                copyOnWrite();
                instance.mergeSetActive(value);
                return this;
            }

            public Builder clearSetActive() {
                copyOnWrite();
                instance.clearSetActive();
                return this;
            }

            public boolean hasConfigure() {
                return instance.hasConfigure();
            }

            public Configure getConfigure() {
                return instance.getConfigure();
            }

            public Builder setConfigure(Configure value) {
                copyOnWrite();
                instance.setConfigure(value);
                return this;
            }

            public Builder setConfigure(Configure.Builder builderForValue) {
                copyOnWrite();
                instance.setConfigure(builderForValue.build());
                return this;
            }

            public Builder mergeConfigure(Configure value) {
                copyOnWrite();
                instance.mergeConfigure(value);
                return this;
            }

            public Builder clearConfigure() {
                copyOnWrite();
                instance.clearConfigure();
                return this;
            }

            public boolean hasPingRequest() {
                return instance.hasPingRequest();
            }

            public PingRequest getPingRequest() {
                return instance.getPingRequest();
            }

            public Builder setPingRequest(PingRequest value) {
                copyOnWrite();
                instance.setPingRequest(value);
                return this;
            }

            public Builder setPingRequest(PingRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setPingRequest(builderForValue.build());
                return this;
            }

            public Builder mergePingRequest(PingRequest value) {
                copyOnWrite();
                instance.mergePingRequest(value);
                return this;
            }

            public Builder clearPingRequest() {
                copyOnWrite();
                instance.clearPingRequest();
                return this;
            }

            public boolean hasPingResponse() {
                return instance.hasPingResponse();
            }

            public PingResponse getPingResponse() {
                return instance.getPingResponse();
            }

            public Builder setPingResponse(PingResponse value) {
                copyOnWrite();
                instance.setPingResponse(value);
                return this;
            }

            public Builder setPingResponse(PingResponse.Builder builderForValue) {
                copyOnWrite();
                instance.setPingResponse(builderForValue.build());
                return this;
            }

            public Builder mergePingResponse(PingResponse value) {
                copyOnWrite();
                instance.mergePingResponse(value);
                return this;
            }

            public Builder clearPingResponse() {
                copyOnWrite();
                instance.clearPingResponse();
                return this;
            }

            public boolean hasKeyInject() {
                return instance.hasKeyInject();
            }

            public KeyInject getKeyInject() {
                return instance.getKeyInject();
            }

            public Builder setKeyInject(KeyInject value) {
                copyOnWrite();
                instance.setKeyInject(value);
                return this;
            }

            public Builder setKeyInject(KeyInject.Builder builderForValue) {
                copyOnWrite();
                instance.setKeyInject(builderForValue.build());
                return this;
            }

            public Builder mergeKeyInject(KeyInject value) {
                copyOnWrite();
                instance.mergeKeyInject(value);
                return this;
            }

            public Builder clearKeyInject() {
                copyOnWrite();
                instance.clearKeyInject();
                return this;
            }
        }

        // Which member of the request oneof is set; forNumber gives null for unknown field numbers.
        public enum RequestCase {
            CONFIGURE(1),
            SETACTIVE(2),
            PINGREQUEST(8),
            PINGRESPONSE(9),
            KEYINJECT(10),
            REQUEST_NOT_SET(0);

            private final int value;

            private RequestCase(int value2) {
                this.value = value2;
            }

            public static RequestCase forNumber(int value2) {
                if (value2 == 0) {
                    return REQUEST_NOT_SET;
                }
                if (value2 == 1) {
                    return CONFIGURE;
                }
                if (value2 == 2) {
                    return SETACTIVE;
                }
                if (value2 == 8) {
                    return PINGREQUEST;
                }
                if (value2 == 9) {
                    return PINGRESPONSE;
                }
                if (value2 != 10) {
                    return null;
                }
                return KEYINJECT;
            }

            public int getNumber() {
                return this.value;
            }
        }

        public void clearRequest() {
            this.requestCase_ = 0;
            this.request_ = null;
        }

        private RemoteMessage() {
        }

        public RequestCase getRequestCase() {
            return RequestCase.forNumber(this.requestCase_);
        }

        public boolean hasSetActive() {
            return this.requestCase_ == 2;
        }

        public SetActive getSetActive() {
            if (this.requestCase_ == 2) {
                return (SetActive) this.request_;
            }
            return SetActive.getDefaultInstance();
        }

        public void setSetActive(SetActive value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 2;
        }

        public void mergeSetActive(SetActive value) {
            value.getClass();
            if (this.requestCase_ != 2 || this.request_ == SetActive.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((SetActive.Builder) SetActive.newBuilder((SetActive) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 2;
        }

        public void clearSetActive() {
            if (this.requestCase_ == 2) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasConfigure() {
            return this.requestCase_ == 1;
        }

        public Configure getConfigure() {
            if (this.requestCase_ == 1) {
                return (Configure) this.request_;
            }
            return Configure.getDefaultInstance();
        }

        public void setConfigure(Configure value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 1;
        }

        public void mergeConfigure(Configure value) {
            value.getClass();
            if (this.requestCase_ != 1 || this.request_ == Configure.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((Configure.Builder) Configure.newBuilder((Configure) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 1;
        }

        public void clearConfigure() {
            if (this.requestCase_ == 1) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasPingRequest() {
            return this.requestCase_ == 8;
        }

        public PingRequest getPingRequest() {
            if (this.requestCase_ == 8) {
                return (PingRequest) this.request_;
            }
            return PingRequest.getDefaultInstance();
        }

        public void setPingRequest(PingRequest value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 8;
        }

        public void mergePingRequest(PingRequest value) {
            value.getClass();
            if (this.requestCase_ != 8 || this.request_ == PingRequest.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((PingRequest.Builder) PingRequest.newBuilder((PingRequest) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 8;
        }

        public void clearPingRequest() {
            if (this.requestCase_ == 8) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasPingResponse() {
            return this.requestCase_ == 9;
        }

        public PingResponse getPingResponse() {
            if (this.requestCase_ == 9) {
                return (PingResponse) this.request_;
            }
            return PingResponse.getDefaultInstance();
        }

        public void setPingResponse(PingResponse value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 9;
        }

        public void mergePingResponse(PingResponse value) {
            value.getClass();
            if (this.requestCase_ != 9 || this.request_ == PingResponse.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((PingResponse.Builder) PingResponse.newBuilder((PingResponse) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 9;
        }

        public void clearPingResponse() {
            if (this.requestCase_ == 9) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasKeyInject() {
            return this.requestCase_ == 10;
        }

        public KeyInject getKeyInject() {
            if (this.requestCase_ == 10) {
                return (KeyInject) this.request_;
            }
            return KeyInject.getDefaultInstance();
        }

        public void setKeyInject(KeyInject value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 10;
        }

        public void mergeKeyInject(KeyInject value) {
            value.getClass();
            if (this.requestCase_ != 10 || this.request_ == KeyInject.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((KeyInject.Builder) KeyInject.newBuilder((KeyInject) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 10;
        }

        public void clearKeyInject() {
            if (this.requestCase_ == 10) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public static RemoteMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoteMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoteMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoteMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RemoteMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RemoteMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoteMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RemoteMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoteMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RemoteMessage parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RemoteMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RemoteMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RemoteMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0001\u0001\u0001\n\u0005\u0000\u0000\u0001\u0001\u143c\u0000\u0002\u103c\u0000\b\u103c\u0000\t\u103c\u0000\n\u103c\u0000", new Object[]{"request_", "requestCase_", "bitField0_", Configure.class, SetActive.class, PingRequest.class, PingResponse.class, KeyInject.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RemoteMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (RemoteMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case SET_MEMOIZED_IS_INITIALIZED:
                    this.memoizedIsInitialized = (byte) (arg0 != null ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static RemoteMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RemoteMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RemoteMessage.class, DEFAULT_INSTANCE);
        }
    }

    @Keep
    public static final class SetActive extends GeneratedMessageLite<SetActive, SetActive.Builder> implements MessageLiteOrBuilder {
        public static final int ACTIVE_FIELD_NUMBER = 1;
        private static final SetActive DEFAULT_INSTANCE = new SetActive();
        private static volatile Parser<SetActive> PARSER;
        private int active_;
        private int bitField0_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<SetActive, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(SetActive.DEFAULT_INSTANCE);
            }

            public boolean hasActive() {
                return instance.hasActive();
            }

            public int getActive() {
                return instance.getActive();
            }

            public Builder setActive(int value) {
                copyOnWrite();
                instance.setActive(value);
                return this;
            }

            public Builder clearActive() {
                copyOnWrite();
                instance.clearActive();
                return this;
            }
        }

        private SetActive() {
        }

        public boolean hasActive() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getActive() {
            return this.active_;
        }

        public void setActive(int value) {
            this.bitField0_ |= 1;
            this.active_ = value;
        }

        public void clearActive() {
            this.bitField0_ &= -2;
            this.active_ = 0;
        }

        public static SetActive parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetActive parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetActive parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetActive parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetActive parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SetActive parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SetActive parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetActive parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetActive parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SetActive parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SetActive parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SetActive parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SetActive prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SetActive();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100b\u0000", new Object[]{"bitField0_", "active_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SetActive> parser = PARSER;
                    if (parser == null) {
                        synchronized (SetActive.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static SetActive getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SetActive> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SetActive.class, DEFAULT_INSTANCE);
        }
    }
}
