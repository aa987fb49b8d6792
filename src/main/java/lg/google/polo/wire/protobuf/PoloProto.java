package lg.google.polo.wire.protobuf;

import androidx.annotation.Keep;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

@Keep
public final class PoloProto {

    private PoloProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    @Keep
    public static final class SecretAck extends GeneratedMessageLite<SecretAck, SecretAck.Builder> implements MessageLiteOrBuilder {
        private static final SecretAck DEFAULT_INSTANCE;
        private static volatile Parser<SecretAck> PARSER;
        public static final int SECRET_FIELD_NUMBER = 1;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private ByteString secret_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<SecretAck, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public boolean hasSecret() {
                return ((SecretAck) this.instance).hasSecret();
            }

            public ByteString getSecret() {
                return ((SecretAck) this.instance).getSecret();
            }

            public Builder setSecret(ByteString value) {
                copyOnWrite();
                ((SecretAck) this.instance).setSecret(value);
                return this;
            }

            public Builder clearSecret() {
                copyOnWrite();
                ((SecretAck) this.instance).clearSecret();
                return this;
            }

            private Builder() {
                super(SecretAck.DEFAULT_INSTANCE);
            }
        }

        private SecretAck() {
            ByteString empty = ByteString.EMPTY;
            this.secret_ = empty;
        }

        public boolean hasSecret() {
            return (this.bitField0_ & 1) != 0;
        }

        public ByteString getSecret() {
            return this.secret_;
        }

        public void setSecret(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.secret_ = value;
        }

        public void clearSecret() {
            this.bitField0_ &= -2;
            this.secret_ = getDefaultInstance().getSecret();
        }

        public static SecretAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SecretAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SecretAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecretAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecretAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SecretAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SecretAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseFrom(InputStream input) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseDelimitedFrom(InputStream input) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SecretAck parseFrom(CodedInputStream input) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SecretAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SecretAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<SecretAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new SecretAck();
                case 2:
                    return new Builder();
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u150a\u0000", new Object[]{"bitField0_", "secret_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<SecretAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (SecretAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean oneof = arg0 != null;
                    this.memoizedIsInitialized = (byte) (oneof ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            SecretAck defaultInstance = new SecretAck();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(SecretAck.class, defaultInstance);
        }
    }

    @Keep
    public static final class OuterMessage extends GeneratedMessageLite<OuterMessage, OuterMessage.Builder> implements MessageLiteOrBuilder {
        public static final int CONFIGURATIONACK_FIELD_NUMBER = 31;
        public static final int CONFIGURATION_FIELD_NUMBER = 30;
        private static final OuterMessage DEFAULT_INSTANCE;
        public static final int OPTIONS_FIELD_NUMBER = 20;
        public static final int PAIRINGREQUESTACK_FIELD_NUMBER = 11;
        public static final int PAIRINGREQUEST_FIELD_NUMBER = 10;
        private static volatile Parser<OuterMessage> PARSER = null;
        public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
        public static final int SECRETACK_FIELD_NUMBER = 41;
        public static final int SECRET_FIELD_NUMBER = 40;
        public static final int STATUS_FIELD_NUMBER = 2;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private int protocolVersion_ = 1;
        private Object request_;
        private int requestCase_ = 0;
        private int status_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<OuterMessage, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public RequestCase getRequestCase() {
                return ((OuterMessage) this.instance).getRequestCase();
            }

            public Builder clearRequest() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearRequest();
                return this;
            }

            public boolean hasProtocolVersion() {
                return ((OuterMessage) this.instance).hasProtocolVersion();
            }

            public int getProtocolVersion() {
                return ((OuterMessage) this.instance).getProtocolVersion();
            }

            public Builder setProtocolVersion(int value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setProtocolVersion(value);
                return this;
            }

            public Builder clearProtocolVersion() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearProtocolVersion();
                return this;
            }

            public boolean hasStatus() {
                return ((OuterMessage) this.instance).hasStatus();
            }

            public int getStatus() {
                return ((OuterMessage) this.instance).getStatus();
            }

            public Builder setStatus(int value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearStatus();
                return this;
            }

            public boolean hasPairingRequest() {
                return ((OuterMessage) this.instance).hasPairingRequest();
            }

            public PairingRequest getPairingRequest() {
                return ((OuterMessage) this.instance).getPairingRequest();
            }

            public Builder setPairingRequest(PairingRequest value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setPairingRequest(value);
                return this;
            }

            public Builder setPairingRequest(PairingRequest.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setPairingRequest((PairingRequest) builderForValue.build());
                return this;
            }

            public Builder mergePairingRequest(PairingRequest value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergePairingRequest(value);
                return this;
            }

            public Builder clearPairingRequest() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearPairingRequest();
                return this;
            }

            public boolean hasPairingRequestAck() {
                return ((OuterMessage) this.instance).hasPairingRequestAck();
            }

            public PairingRequestAck getPairingRequestAck() {
                return ((OuterMessage) this.instance).getPairingRequestAck();
            }

            public Builder setPairingRequestAck(PairingRequestAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setPairingRequestAck(value);
                return this;
            }

            public Builder setPairingRequestAck(PairingRequestAck.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setPairingRequestAck((PairingRequestAck) builderForValue.build());
                return this;
            }

            public Builder mergePairingRequestAck(PairingRequestAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergePairingRequestAck(value);
                return this;
            }

            public Builder clearPairingRequestAck() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearPairingRequestAck();
                return this;
            }

            public boolean hasOptions() {
                return ((OuterMessage) this.instance).hasOptions();
            }

            public Options getOptions() {
                return ((OuterMessage) this.instance).getOptions();
            }

            public Builder setOptions(Options value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setOptions(value);
                return this;
            }

            public Builder setOptions(Options.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setOptions((Options) builderForValue.build());
                return this;
            }

            public Builder mergeOptions(Options value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergeOptions(value);
                return this;
            }

            public Builder clearOptions() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearOptions();
                return this;
            }

            public boolean hasConfiguration() {
                return ((OuterMessage) this.instance).hasConfiguration();
            }

            public Configuration getConfiguration() {
                return ((OuterMessage) this.instance).getConfiguration();
            }

            public Builder setConfiguration(Configuration value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setConfiguration(value);
                return this;
            }

            public Builder setConfiguration(Configuration.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setConfiguration((Configuration) builderForValue.build());
                return this;
            }

            public Builder mergeConfiguration(Configuration value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergeConfiguration(value);
                return this;
            }

            public Builder clearConfiguration() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearConfiguration();
                return this;
            }

            public boolean hasConfigurationAck() {
                return ((OuterMessage) this.instance).hasConfigurationAck();
            }

            public ConfigurationAck getConfigurationAck() {
                return ((OuterMessage) this.instance).getConfigurationAck();
            }

            public Builder setConfigurationAck(ConfigurationAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setConfigurationAck(value);
                return this;
            }

            public Builder setConfigurationAck(ConfigurationAck.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setConfigurationAck((ConfigurationAck) builderForValue.build());
                return this;
            }

            public Builder mergeConfigurationAck(ConfigurationAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergeConfigurationAck(value);
                return this;
            }

            public Builder clearConfigurationAck() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearConfigurationAck();
                return this;
            }

            public boolean hasSecret() {
                return ((OuterMessage) this.instance).hasSecret();
            }

            public Secret getSecret() {
                return ((OuterMessage) this.instance).getSecret();
            }

            public Builder setSecret(Secret value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setSecret(value);
                return this;
            }

            public Builder setSecret(Secret.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setSecret((Secret) builderForValue.build());
                return this;
            }

            public Builder mergeSecret(Secret value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergeSecret(value);
                return this;
            }

            public Builder clearSecret() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearSecret();
                return this;
            }

            public boolean hasSecretAck() {
                return ((OuterMessage) this.instance).hasSecretAck();
            }

            public SecretAck getSecretAck() {
                return ((OuterMessage) this.instance).getSecretAck();
            }

            public Builder setSecretAck(SecretAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).setSecretAck(value);
                return this;
            }

            public Builder setSecretAck(SecretAck.Builder builderForValue) {
                copyOnWrite();
                ((OuterMessage) this.instance).setSecretAck((SecretAck) builderForValue.build());
                return this;
            }

            public Builder mergeSecretAck(SecretAck value) {
                copyOnWrite();
                ((OuterMessage) this.instance).mergeSecretAck(value);
                return this;
            }

            public Builder clearSecretAck() {
                copyOnWrite();
                ((OuterMessage) this.instance).clearSecretAck();
                return this;
            }

            private Builder() {
                super(OuterMessage.DEFAULT_INSTANCE);
            }
        }

        public enum RequestCase {
            PAIRINGREQUEST(10),
            PAIRINGREQUESTACK(11),
            OPTIONS(20),
            CONFIGURATION(30),
            CONFIGURATIONACK(31),
            SECRET(40),
            SECRETACK(41),
            REQUEST_NOT_SET(0);
            
            private final int value;

            private RequestCase(int value) {
                this.value = value;
            }

            public static RequestCase forNumber(int value) {
                if (value == 0) {
                    return REQUEST_NOT_SET;
                }
                if (value == 30) {
                    return CONFIGURATION;
                }
                if (value == 31) {
                    return CONFIGURATIONACK;
                }
                if (value == 40) {
                    return SECRET;
                }
                if (value == 41) {
                    return SECRETACK;
                }
                switch (value) {
                    case 10:
                        return PAIRINGREQUEST;
                    case 11:
                        return PAIRINGREQUESTACK;
                    case 20:
                        return OPTIONS;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        private OuterMessage() {
        }

        public RequestCase getRequestCase() {
            return RequestCase.forNumber(this.requestCase_);
        }

        public void clearRequest() {
            this.requestCase_ = 0;
            this.request_ = null;
        }

        public boolean hasProtocolVersion() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getProtocolVersion() {
            return this.protocolVersion_;
        }

        public void setProtocolVersion(int value) {
            this.bitField0_ |= 1;
            this.protocolVersion_ = value;
        }

        public void clearProtocolVersion() {
            this.bitField0_ &= -2;
            this.protocolVersion_ = 1;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getStatus() {
            return this.status_;
        }

        public void setStatus(int value) {
            this.bitField0_ |= 2;
            this.status_ = value;
        }

        public void clearStatus() {
            this.bitField0_ &= -3;
            this.status_ = 0;
        }

        public boolean hasPairingRequest() {
            return this.requestCase_ == 10;
        }

        public PairingRequest getPairingRequest() {
            if (this.requestCase_ == 10) {
                return (PairingRequest) this.request_;
            }
            return PairingRequest.getDefaultInstance();
        }

        public void setPairingRequest(PairingRequest value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 10;
        }

        public void mergePairingRequest(PairingRequest value) {
            value.getClass();
            if (this.requestCase_ != 10 || this.request_ == PairingRequest.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.PairingRequest.Builder) lg.google.polo.wire.protobuf.PoloProto.PairingRequest.newBuilder((PairingRequest) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 10;
        }

        public void clearPairingRequest() {
            if (this.requestCase_ == 10) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasPairingRequestAck() {
            return this.requestCase_ == 11;
        }

        public PairingRequestAck getPairingRequestAck() {
            if (this.requestCase_ == 11) {
                return (PairingRequestAck) this.request_;
            }
            return PairingRequestAck.getDefaultInstance();
        }

        public void setPairingRequestAck(PairingRequestAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 11;
        }

        public void mergePairingRequestAck(PairingRequestAck value) {
            value.getClass();
            if (this.requestCase_ != 11 || this.request_ == PairingRequestAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.PairingRequestAck.Builder) lg.google.polo.wire.protobuf.PoloProto.PairingRequestAck.newBuilder((PairingRequestAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 11;
        }

        public void clearPairingRequestAck() {
            if (this.requestCase_ == 11) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasOptions() {
            return this.requestCase_ == 20;
        }

        public Options getOptions() {
            if (this.requestCase_ == 20) {
                return (Options) this.request_;
            }
            return Options.getDefaultInstance();
        }

        public void setOptions(Options value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 20;
        }

        public void mergeOptions(Options value) {
            value.getClass();
            if (this.requestCase_ != 20 || this.request_ == Options.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.Options.Builder) lg.google.polo.wire.protobuf.PoloProto.Options.newBuilder((Options) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 20;
        }

        public void clearOptions() {
            if (this.requestCase_ == 20) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasConfiguration() {
            return this.requestCase_ == 30;
        }

        public Configuration getConfiguration() {
            if (this.requestCase_ == 30) {
                return (Configuration) this.request_;
            }
            return Configuration.getDefaultInstance();
        }

        public void setConfiguration(Configuration value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 30;
        }

        public void mergeConfiguration(Configuration value) {
            value.getClass();
            if (this.requestCase_ != 30 || this.request_ == Configuration.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.Configuration.Builder) lg.google.polo.wire.protobuf.PoloProto.Configuration.newBuilder((Configuration) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 30;
        }

        public void clearConfiguration() {
            if (this.requestCase_ == 30) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasConfigurationAck() {
            return this.requestCase_ == 31;
        }

        public ConfigurationAck getConfigurationAck() {
            if (this.requestCase_ == 31) {
                return (ConfigurationAck) this.request_;
            }
            return ConfigurationAck.getDefaultInstance();
        }

        public void setConfigurationAck(ConfigurationAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 31;
        }

        public void mergeConfigurationAck(ConfigurationAck value) {
            value.getClass();
            if (this.requestCase_ != 31 || this.request_ == ConfigurationAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.ConfigurationAck.Builder) lg.google.polo.wire.protobuf.PoloProto.ConfigurationAck.newBuilder((ConfigurationAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 31;
        }

        public void clearConfigurationAck() {
            if (this.requestCase_ == 31) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasSecret() {
            return this.requestCase_ == 40;
        }

        public Secret getSecret() {
            if (this.requestCase_ == 40) {
                return (Secret) this.request_;
            }
            return Secret.getDefaultInstance();
        }

        public void setSecret(Secret value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 40;
        }

        public void mergeSecret(Secret value) {
            value.getClass();
            if (this.requestCase_ != 40 || this.request_ == Secret.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.Secret.Builder) lg.google.polo.wire.protobuf.PoloProto.Secret.newBuilder((Secret) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 40;
        }

        public void clearSecret() {
            if (this.requestCase_ == 40) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public boolean hasSecretAck() {
            return this.requestCase_ == 41;
        }

        public SecretAck getSecretAck() {
            if (this.requestCase_ == 41) {
                return (SecretAck) this.request_;
            }
            return SecretAck.getDefaultInstance();
        }

        public void setSecretAck(SecretAck value) {
            value.getClass();
            this.request_ = value;
            this.requestCase_ = 41;
        }

        public void mergeSecretAck(SecretAck value) {
            value.getClass();
            if (this.requestCase_ != 41 || this.request_ == SecretAck.getDefaultInstance()) {
                this.request_ = value;
            } else {
                this.request_ = ((lg.google.polo.wire.protobuf.PoloProto.SecretAck.Builder) lg.google.polo.wire.protobuf.PoloProto.SecretAck.newBuilder((SecretAck) this.request_).mergeFrom(value)).buildPartial();
            }
            this.requestCase_ = 41;
        }

        public void clearSecretAck() {
            if (this.requestCase_ == 41) {
                this.requestCase_ = 0;
                this.request_ = null;
            }
        }

        public static OuterMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(OuterMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static OuterMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OuterMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OuterMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OuterMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OuterMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseFrom(InputStream input) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseDelimitedFrom(InputStream input) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OuterMessage parseFrom(CodedInputStream input) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OuterMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (OuterMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<OuterMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new OuterMessage();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0001\u0001\u0001)\t\u0000\u0000\u0007\u0001\u150b\u0000\u0002\u150b\u0001\n\u143c\u0000\u000b\u103c\u0000\u0014\u143c\u0000\u001e\u143c\u0000\u001f\u103c\u0000(\u143c\u0000)\u143c\u0000", new Object[]{"request_", "requestCase_", "bitField0_", "protocolVersion_", "status_", PairingRequest.class, PairingRequestAck.class, Options.class, Configuration.class, ConfigurationAck.class, Secret.class, SecretAck.class});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<OuterMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (OuterMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean z = arg0 != null;
                    this.memoizedIsInitialized = (byte) (z ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            OuterMessage defaultInstance = new OuterMessage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(OuterMessage.class, defaultInstance);
        }
    }

    // Maps MethodToInvoke constants to the case numbers used by every dynamicMethod switch.
    @Keep
    static class MethodSwitchMap {
        static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

        static {
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
        }
    }

    @Keep
    public static final class PairingRequestAck extends GeneratedMessageLite<PairingRequestAck, PairingRequestAck.Builder> implements MessageLiteOrBuilder {
        private static final PairingRequestAck DEFAULT_INSTANCE;
        private static volatile Parser<PairingRequestAck> PARSER = null;
        public static final int SERVER_NAME_FIELD_NUMBER = 1;
        private int bitField0_;
        private String serverName_ = "";

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PairingRequestAck, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public boolean hasServerName() {
                return ((PairingRequestAck) this.instance).hasServerName();
            }

            public String getServerName() {
                return ((PairingRequestAck) this.instance).getServerName();
            }

            public ByteString getServerNameBytes() {
                return ((PairingRequestAck) this.instance).getServerNameBytes();
            }

            public Builder setServerName(String value) {
                copyOnWrite();
                ((PairingRequestAck) this.instance).setServerName(value);
                return this;
            }

            public Builder setServerNameBytes(ByteString value) {
                copyOnWrite();
                ((PairingRequestAck) this.instance).setServerNameBytes(value);
                return this;
            }

            public Builder clearServerName() {
                copyOnWrite();
                ((PairingRequestAck) this.instance).clearServerName();
                return this;
            }

            private Builder() {
                super(PairingRequestAck.DEFAULT_INSTANCE);
            }
        }

        private PairingRequestAck() {
        }

        public boolean hasServerName() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getServerName() {
            return this.serverName_;
        }

        public ByteString getServerNameBytes() {
            return ByteString.copyFromUtf8(this.serverName_);
        }

        public void setServerName(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.serverName_ = value;
        }

        public void setServerNameBytes(ByteString value) {
            this.serverName_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public void clearServerName() {
            this.bitField0_ &= -2;
            this.serverName_ = getDefaultInstance().getServerName();
        }

        public static PairingRequestAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PairingRequestAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PairingRequestAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequestAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequestAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(InputStream input) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseDelimitedFrom(InputStream input) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequestAck parseFrom(CodedInputStream input) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequestAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequestAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<PairingRequestAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new PairingRequestAck();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000", new Object[]{"bitField0_", "serverName_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<PairingRequestAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (PairingRequestAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf((byte) 1);
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            PairingRequestAck defaultInstance = new PairingRequestAck();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(PairingRequestAck.class, defaultInstance);
        }
    }

    @Keep
    public static final class Options extends GeneratedMessageLite<Options, Options.Builder> implements MessageLiteOrBuilder {
        private static final Options DEFAULT_INSTANCE;
        public static final int INPUT_ENCODINGS_FIELD_NUMBER = 1;
        public static final int OUTPUT_ENCODINGS_FIELD_NUMBER = 2;
        private static volatile Parser<Options> PARSER = null;
        public static final int PREFERRED_ROLE_FIELD_NUMBER = 3;
        private int bitField0_;
        private Internal.ProtobufList<Encoding> inputEncodings_ = emptyProtobufList();
        private byte memoizedIsInitialized = (byte) 2;
        private Internal.ProtobufList<Encoding> outputEncodings_ = emptyProtobufList();
        private int preferredRole_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Options, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public List<Encoding> getInputEncodingsList() {
                return Collections.unmodifiableList(((Options) this.instance).getInputEncodingsList());
            }

            public int getInputEncodingsCount() {
                return ((Options) this.instance).getInputEncodingsCount();
            }

            public Encoding getInputEncodings(int index) {
                return ((Options) this.instance).getInputEncodings(index);
            }

            public Builder setInputEncodings(int index, Encoding value) {
                copyOnWrite();
                ((Options) this.instance).setInputEncodings(index, value);
                return this;
            }

            public Builder setInputEncodings(int index, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).setInputEncodings(index, (Encoding) builderForValue.build());
                return this;
            }

            public Builder addInputEncodings(Encoding value) {
                copyOnWrite();
                ((Options) this.instance).addInputEncodings(value);
                return this;
            }

            public Builder addInputEncodings(int index, Encoding value) {
                copyOnWrite();
                ((Options) this.instance).addInputEncodings(index, value);
                return this;
            }

            public Builder addInputEncodings(lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).addInputEncodings((Encoding) builderForValue.build());
                return this;
            }

            public Builder addInputEncodings(int index, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).addInputEncodings(index, (Encoding) builderForValue.build());
                return this;
            }

            public Builder addAllInputEncodings(Iterable<? extends Encoding> values) {
                copyOnWrite();
                ((Options) this.instance).addAllInputEncodings(values);
                return this;
            }

            public Builder clearInputEncodings() {
                copyOnWrite();
                ((Options) this.instance).clearInputEncodings();
                return this;
            }

            public Builder removeInputEncodings(int index) {
                copyOnWrite();
                ((Options) this.instance).removeInputEncodings(index);
                return this;
            }

            public List<Encoding> getOutputEncodingsList() {
                return Collections.unmodifiableList(((Options) this.instance).getOutputEncodingsList());
            }

            public int getOutputEncodingsCount() {
                return ((Options) this.instance).getOutputEncodingsCount();
            }

            public Encoding getOutputEncodings(int index) {
                return ((Options) this.instance).getOutputEncodings(index);
            }

            public Builder setOutputEncodings(int index, Encoding value) {
                copyOnWrite();
                ((Options) this.instance).setOutputEncodings(index, value);
                return this;
            }

            public Builder setOutputEncodings(int index, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).setOutputEncodings(index, (Encoding) builderForValue.build());
                return this;
            }

            public Builder addOutputEncodings(Encoding value) {
                copyOnWrite();
                ((Options) this.instance).addOutputEncodings(value);
                return this;
            }

            public Builder addOutputEncodings(int index, Encoding value) {
                copyOnWrite();
                ((Options) this.instance).addOutputEncodings(index, value);
                return this;
            }

            public Builder addOutputEncodings(lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).addOutputEncodings((Encoding) builderForValue.build());
                return this;
            }

            public Builder addOutputEncodings(int index, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Options) this.instance).addOutputEncodings(index, (Encoding) builderForValue.build());
                return this;
            }

            public Builder addAllOutputEncodings(Iterable<? extends Encoding> values) {
                copyOnWrite();
                ((Options) this.instance).addAllOutputEncodings(values);
                return this;
            }

            public Builder clearOutputEncodings() {
                copyOnWrite();
                ((Options) this.instance).clearOutputEncodings();
                return this;
            }

            public Builder removeOutputEncodings(int index) {
                copyOnWrite();
                ((Options) this.instance).removeOutputEncodings(index);
                return this;
            }

            public boolean hasPreferredRole() {
                return ((Options) this.instance).hasPreferredRole();
            }

            public int getPreferredRole() {
                return ((Options) this.instance).getPreferredRole();
            }

            public Builder setPreferredRole(int value) {
                copyOnWrite();
                ((Options) this.instance).setPreferredRole(value);
                return this;
            }

            public Builder clearPreferredRole() {
                copyOnWrite();
                ((Options) this.instance).clearPreferredRole();
                return this;
            }

            private Builder() {
                super(Options.DEFAULT_INSTANCE);
            }
        }

        @Keep
        public static final class Encoding extends GeneratedMessageLite<Encoding, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder> implements EncodingOrBuilder {
            private static final Encoding DEFAULT_INSTANCE;
            private static volatile Parser<Encoding> PARSER = null;
            public static final int SYMBOL_LENGTH_FIELD_NUMBER = 2;
            public static final int TYPE_FIELD_NUMBER = 1;
            private int bitField0_;
            private byte memoizedIsInitialized = (byte) 2;
            private int symbolLength_;
            private int type_;

            @Keep
            public enum EncodingType implements Internal.EnumLite {
                ENCODING_TYPE_UNKNOWN(0),
                ENCODING_TYPE_ALPHANUMERIC(1),
                ENCODING_TYPE_NUMERIC(2),
                ENCODING_TYPE_HEXADECIMAL(3),
                ENCODING_TYPE_QRCODE(4);
                
                private static final Internal.EnumLiteMap<EncodingType> internalValueMap = new Internal.EnumLiteMap<EncodingType>() {
                    @Override
                    public EncodingType findValueByNumber(int x) {
                        return EncodingType.forNumber(x);
                    }
                };
                private final int number;

                private EncodingType(int value) {
                    this.number = value;
                }

                public static EncodingType forNumber(int value) {
                    switch (value) {
                        case 0:
                            return ENCODING_TYPE_UNKNOWN;
                        case 1:
                            return ENCODING_TYPE_ALPHANUMERIC;
                        case 2:
                            return ENCODING_TYPE_NUMERIC;
                        case 3:
                            return ENCODING_TYPE_HEXADECIMAL;
                        case 4:
                            return ENCODING_TYPE_QRCODE;
                        default:
                            return null;
                    }
                }

                @Override
                public final int getNumber() {
                    return this.number;
                }

                @Keep
                private static final class EncodingTypeVerifier implements Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE = new EncodingTypeVerifier();

                    @Override
                    public boolean isInRange(int number) {
                        return EncodingType.forNumber(number) != null;
                    }
                }
            }

            @Keep
            public static final class Builder extends GeneratedMessageLite.Builder<Encoding, lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder> implements EncodingOrBuilder {
                Builder(MethodSwitchMap unused) {
                    this();
                }

                public boolean hasType() {
                    return ((Encoding) this.instance).hasType();
                }

                public int getType() {
                    return ((Encoding) this.instance).getType();
                }

                public Builder setType(int value) {
                    copyOnWrite();
                    ((Encoding) this.instance).setType(value);
                    return this;
                }

                public Builder clearType() {
                    copyOnWrite();
                    ((Encoding) this.instance).clearType();
                    return this;
                }

                public boolean hasSymbolLength() {
                    return ((Encoding) this.instance).hasSymbolLength();
                }

                public int getSymbolLength() {
                    return ((Encoding) this.instance).getSymbolLength();
                }

                public Builder setSymbolLength(int value) {
                    copyOnWrite();
                    ((Encoding) this.instance).setSymbolLength(value);
                    return this;
                }

                public Builder clearSymbolLength() {
                    copyOnWrite();
                    ((Encoding) this.instance).clearSymbolLength();
                    return this;
                }

                private Builder() {
                    super(Encoding.DEFAULT_INSTANCE);
                }
            }

            private Encoding() {
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getType() {
                return this.type_;
            }

            public void setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
            }

            public void clearType() {
                this.bitField0_ &= -2;
                this.type_ = 0;
            }

            public boolean hasSymbolLength() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getSymbolLength() {
                return this.symbolLength_;
            }

            public void setSymbolLength(int value) {
                this.bitField0_ |= 2;
                this.symbolLength_ = value;
            }

            public void clearSymbolLength() {
                this.bitField0_ &= -3;
                this.symbolLength_ = 0;
            }

            public static Encoding getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder newBuilder() {
                return (lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder newBuilder(Encoding prototype) {
                return (lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static Encoding parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Encoding parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Encoding parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Encoding parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Encoding parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseFrom(InputStream input) throws IOException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseDelimitedFrom(InputStream input) throws IOException {
                return (Encoding) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Encoding) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Encoding parseFrom(CodedInputStream input) throws IOException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Encoding parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Encoding) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Parser<Encoding> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                    case 1:
                        return new Encoding();
                    case 2:
                        return new Builder(null);
                    case 3:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150b\u0000\u0002\u150b\u0001", new Object[]{"bitField0_", "type_", "symbolLength_"});
                    case 4:
                        return DEFAULT_INSTANCE;
                    case 5:
                        Parser<Encoding> parser = PARSER;
                        if (parser == null) {
                            synchronized (Encoding.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case 6:
                        return Byte.valueOf(this.memoizedIsInitialized);
                    case 7:
                        boolean oneof = arg0 != null;
                        this.memoizedIsInitialized = (byte) (oneof ? 1 : 0);
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                Encoding defaultInstance = new Encoding();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(Encoding.class, defaultInstance);
            }
        }

        public interface EncodingOrBuilder extends MessageLiteOrBuilder {
        }

        private Options() {
        }

        public List<Encoding> getInputEncodingsList() {
            return this.inputEncodings_;
        }

        public int getInputEncodingsCount() {
            return this.inputEncodings_.size();
        }

        public Encoding getInputEncodings(int index) {
            return (Encoding) this.inputEncodings_.get(index);
        }

        public EncodingOrBuilder getInputEncodingsOrBuilder(int index) {
            return this.inputEncodings_.get(index);
        }

        public List<? extends EncodingOrBuilder> getInputEncodingsOrBuilderList() {
            return this.inputEncodings_;
        }

        public void setInputEncodings(int index, Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.set(index, value);
        }

        public void addInputEncodings(Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.add(value);
        }

        public void addInputEncodings(int index, Encoding value) {
            value.getClass();
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.add(index, value);
        }

        public void addAllInputEncodings(Iterable<? extends Encoding> values) {
            ensureInputEncodingsIsMutable();
            AbstractMessageLite.addAll(values, this.inputEncodings_);
        }

        public void clearInputEncodings() {
            this.inputEncodings_ = emptyProtobufList();
        }

        public void removeInputEncodings(int index) {
            ensureInputEncodingsIsMutable();
            this.inputEncodings_.remove(index);
        }

        private void ensureInputEncodingsIsMutable() {
            if (!this.inputEncodings_.isModifiable()) {
                this.inputEncodings_ = GeneratedMessageLite.mutableCopy(this.inputEncodings_);
            }
        }

        public List<Encoding> getOutputEncodingsList() {
            return this.outputEncodings_;
        }

        public int getOutputEncodingsCount() {
            return this.outputEncodings_.size();
        }

        public Encoding getOutputEncodings(int index) {
            return (Encoding) this.outputEncodings_.get(index);
        }

        public EncodingOrBuilder getOutputEncodingsOrBuilder(int index) {
            return this.outputEncodings_.get(index);
        }

        public List<? extends EncodingOrBuilder> getOutputEncodingsOrBuilderList() {
            return this.outputEncodings_;
        }

        public void setOutputEncodings(int index, Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.set(index, value);
        }

        public void addOutputEncodings(Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.add(value);
        }

        public void addOutputEncodings(int index, Encoding value) {
            value.getClass();
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.add(index, value);
        }

        public void addAllOutputEncodings(Iterable<? extends Encoding> values) {
            ensureOutputEncodingsIsMutable();
            AbstractMessageLite.addAll(values, this.outputEncodings_);
        }

        public void clearOutputEncodings() {
            this.outputEncodings_ = emptyProtobufList();
        }

        public void removeOutputEncodings(int index) {
            ensureOutputEncodingsIsMutable();
            this.outputEncodings_.remove(index);
        }

        private void ensureOutputEncodingsIsMutable() {
            if (!this.outputEncodings_.isModifiable()) {
                this.outputEncodings_ = GeneratedMessageLite.mutableCopy(this.outputEncodings_);
            }
        }

        public boolean hasPreferredRole() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getPreferredRole() {
            return this.preferredRole_;
        }

        public void setPreferredRole(int value) {
            this.bitField0_ |= 1;
            this.preferredRole_ = value;
        }

        public void clearPreferredRole() {
            this.bitField0_ &= -2;
            this.preferredRole_ = 0;
        }

        public static Options getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Options prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Options parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Options parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Options parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Options parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Options parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseFrom(InputStream input) throws IOException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseDelimitedFrom(InputStream input) throws IOException {
            return (Options) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Options) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Options parseFrom(CodedInputStream input) throws IOException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Options parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Options) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Options> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new Options();
                case 2:
                    return new Builder();
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0002\u0001\u041b\u0002\u041b\u0003\u100b\u0000", new Object[]{"bitField0_", "inputEncodings_", Encoding.class, "outputEncodings_", Encoding.class, "preferredRole_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<Options> parser = PARSER;
                    if (parser == null) {
                        synchronized (Options.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean z = arg0 != null;
                    this.memoizedIsInitialized = (byte) (z ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Options defaultInstance = new Options();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Options.class, defaultInstance);
        }
    }

    @Keep
    public static final class Configuration extends GeneratedMessageLite<Configuration, Configuration.Builder> implements MessageLiteOrBuilder {
        public static final int CLIENT_ROLE_FIELD_NUMBER = 2;
        private static final Configuration DEFAULT_INSTANCE;
        public static final int ENCODING_FIELD_NUMBER = 1;
        private static volatile Parser<Configuration> PARSER;
        private int bitField0_;
        private int clientRole_;
        private Options.Encoding encoding_;
        private byte memoizedIsInitialized = (byte) 2;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Configuration, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public boolean hasEncoding() {
                return ((Configuration) this.instance).hasEncoding();
            }

            public Options.Encoding getEncoding() {
                return ((Configuration) this.instance).getEncoding();
            }

            public Builder setEncoding(Options.Encoding value) {
                copyOnWrite();
                ((Configuration) this.instance).setEncoding(value);
                return this;
            }

            public Builder setEncoding(lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder builderForValue) {
                copyOnWrite();
                ((Configuration) this.instance).setEncoding((Options.Encoding) builderForValue.build());
                return this;
            }

            public Builder mergeEncoding(Options.Encoding value) {
                copyOnWrite();
                ((Configuration) this.instance).mergeEncoding(value);
                return this;
            }

            public Builder clearEncoding() {
                copyOnWrite();
                ((Configuration) this.instance).clearEncoding();
                return this;
            }

            public boolean hasClientRole() {
                return ((Configuration) this.instance).hasClientRole();
            }

            public int getClientRole() {
                return ((Configuration) this.instance).getClientRole();
            }

            public Builder setClientRole(int value) {
                copyOnWrite();
                ((Configuration) this.instance).setClientRole(value);
                return this;
            }

            public Builder clearClientRole() {
                copyOnWrite();
                ((Configuration) this.instance).clearClientRole();
                return this;
            }

            private Builder() {
                super(Configuration.DEFAULT_INSTANCE);
            }
        }

        private Configuration() {
        }

        public boolean hasEncoding() {
            return (this.bitField0_ & 1) != 0;
        }

        public Options.Encoding getEncoding() {
            Options.Encoding encoding = this.encoding_;
            return encoding == null ? Options.Encoding.getDefaultInstance() : encoding;
        }

        public void setEncoding(Options.Encoding value) {
            value.getClass();
            this.encoding_ = value;
            this.bitField0_ |= 1;
        }

        public void mergeEncoding(Options.Encoding value) {
            value.getClass();
            Options.Encoding encoding = this.encoding_;
            if (encoding == null || encoding == Options.Encoding.getDefaultInstance()) {
                this.encoding_ = value;
            } else {
                this.encoding_ = (Options.Encoding) ((lg.google.polo.wire.protobuf.PoloProto.Options.Encoding.Builder) Options.Encoding.newBuilder(this.encoding_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        public void clearEncoding() {
            this.encoding_ = null;
            this.bitField0_ &= -2;
        }

        public boolean hasClientRole() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getClientRole() {
            return this.clientRole_;
        }

        public void setClientRole(int value) {
            this.bitField0_ |= 2;
            this.clientRole_ = value;
        }

        public void clearClientRole() {
            this.bitField0_ &= -3;
            this.clientRole_ = 0;
        }

        public static Configuration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Configuration prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Configuration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configuration parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configuration parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Configuration parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Configuration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseFrom(InputStream input) throws IOException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseDelimitedFrom(InputStream input) throws IOException {
            return (Configuration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Configuration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Configuration parseFrom(CodedInputStream input) throws IOException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Configuration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Configuration> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new Configuration();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1509\u0000\u0002\u150b\u0001", new Object[]{"bitField0_", "encoding_", "clientRole_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<Configuration> parser = PARSER;
                    if (parser == null) {
                        synchronized (Configuration.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean oneof = arg0 != null;
                    this.memoizedIsInitialized = (byte) (oneof ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Configuration defaultInstance = new Configuration();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Configuration.class, defaultInstance);
        }
    }

    @Keep
    public static final class ConfigurationAck extends GeneratedMessageLite<ConfigurationAck, ConfigurationAck.Builder> implements MessageLiteOrBuilder {
        private static final ConfigurationAck DEFAULT_INSTANCE;
        private static volatile Parser<ConfigurationAck> PARSER;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigurationAck, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            private Builder() {
                super(ConfigurationAck.DEFAULT_INSTANCE);
            }
        }

        private ConfigurationAck() {
        }

        public static ConfigurationAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfigurationAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConfigurationAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigurationAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConfigurationAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(InputStream input) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseDelimitedFrom(InputStream input) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConfigurationAck parseFrom(CodedInputStream input) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConfigurationAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConfigurationAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ConfigurationAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new ConfigurationAck();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<ConfigurationAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConfigurationAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf((byte) 1);
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ConfigurationAck defaultInstance = new ConfigurationAck();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ConfigurationAck.class, defaultInstance);
        }
    }

    @Keep
    public static final class PairingRequest extends GeneratedMessageLite<PairingRequest, PairingRequest.Builder> implements MessageLiteOrBuilder {
        public static final int CLIENT_NAME_FIELD_NUMBER = 2;
        private static final PairingRequest DEFAULT_INSTANCE;
        private static volatile Parser<PairingRequest> PARSER = null;
        public static final int SERVICE_NAME_FIELD_NUMBER = 1;
        private int bitField0_;
        private String clientName_ = "";
        private byte memoizedIsInitialized = (byte) 2;
        private String serviceName_ = "";

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<PairingRequest, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public boolean hasServiceName() {
                return ((PairingRequest) this.instance).hasServiceName();
            }

            public String getServiceName() {
                return ((PairingRequest) this.instance).getServiceName();
            }

            public ByteString getServiceNameBytes() {
                return ((PairingRequest) this.instance).getServiceNameBytes();
            }

            public Builder setServiceName(String value) {
                copyOnWrite();
                ((PairingRequest) this.instance).setServiceName(value);
                return this;
            }

            public Builder setServiceNameBytes(ByteString value) {
                copyOnWrite();
                ((PairingRequest) this.instance).setServiceNameBytes(value);
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                ((PairingRequest) this.instance).clearServiceName();
                return this;
            }

            public boolean hasClientName() {
                return ((PairingRequest) this.instance).hasClientName();
            }

            public String getClientName() {
                return ((PairingRequest) this.instance).getClientName();
            }

            public ByteString getClientNameBytes() {
                return ((PairingRequest) this.instance).getClientNameBytes();
            }

            public Builder setClientName(String value) {
                copyOnWrite();
                ((PairingRequest) this.instance).setClientName(value);
                return this;
            }

            public Builder setClientNameBytes(ByteString value) {
                copyOnWrite();
                ((PairingRequest) this.instance).setClientNameBytes(value);
                return this;
            }

            public Builder clearClientName() {
                copyOnWrite();
                ((PairingRequest) this.instance).clearClientName();
                return this;
            }

            private Builder() {
                super(PairingRequest.DEFAULT_INSTANCE);
            }
        }

        private PairingRequest() {
        }

        public boolean hasServiceName() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getServiceName() {
            return this.serviceName_;
        }

        public ByteString getServiceNameBytes() {
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        public void setServiceName(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.serviceName_ = value;
        }

        public void setServiceNameBytes(ByteString value) {
            this.serviceName_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public void clearServiceName() {
            this.bitField0_ &= -2;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        public boolean hasClientName() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getClientName() {
            return this.clientName_;
        }

        public ByteString getClientNameBytes() {
            return ByteString.copyFromUtf8(this.clientName_);
        }

        public void setClientName(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.clientName_ = value;
        }

        public void setClientNameBytes(ByteString value) {
            this.clientName_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public void clearClientName() {
            this.bitField0_ &= -3;
            this.clientName_ = getDefaultInstance().getClientName();
        }

        public static PairingRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PairingRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PairingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PairingRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseFrom(InputStream input) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PairingRequest parseFrom(CodedInputStream input) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PairingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PairingRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<PairingRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new PairingRequest();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u1508\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "serviceName_", "clientName_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<PairingRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (PairingRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean oneof = arg0 != null;
                    this.memoizedIsInitialized = (byte) (oneof ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            PairingRequest defaultInstance = new PairingRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(PairingRequest.class, defaultInstance);
        }
    }

    @Keep
    public static final class Secret extends GeneratedMessageLite<Secret, Secret.Builder> implements MessageLiteOrBuilder {
        private static final Secret DEFAULT_INSTANCE;
        private static volatile Parser<Secret> PARSER = null;
        public static final int SECRET_FIELD_NUMBER = 1;
        private int bitField0_;
        private byte memoizedIsInitialized = (byte) 2;
        private ByteString secret_;

        @Keep
        public static final class Builder extends GeneratedMessageLite.Builder<Secret, Builder> implements MessageLiteOrBuilder {
            Builder(MethodSwitchMap unused) {
                this();
            }

            public boolean hasSecret() {
                return ((Secret) this.instance).hasSecret();
            }

            public ByteString getSecret() {
                return ((Secret) this.instance).getSecret();
            }

            public Builder setSecret(ByteString value) {
                copyOnWrite();
                ((Secret) this.instance).setSecret(value);
                return this;
            }

            public Builder clearSecret() {
                copyOnWrite();
                ((Secret) this.instance).clearSecret();
                return this;
            }

            private Builder() {
                super(Secret.DEFAULT_INSTANCE);
            }
        }

        private Secret() {
            ByteString empty = ByteString.EMPTY;
            this.secret_ = empty;
        }

        public boolean hasSecret() {
            return (this.bitField0_ & 1) != 0;
        }

        public ByteString getSecret() {
            return this.secret_;
        }

        public void setSecret(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.secret_ = value;
        }

        public void clearSecret() {
            this.bitField0_ &= -2;
            this.secret_ = getDefaultInstance().getSecret();
        }

        public static Secret getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Secret prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Secret parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Secret parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Secret parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Secret parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Secret parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseFrom(InputStream input) throws IOException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseDelimitedFrom(InputStream input) throws IOException {
            return (Secret) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Secret) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Secret parseFrom(CodedInputStream input) throws IOException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Secret parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Secret) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Secret> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (MethodSwitchMap.$SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[method.ordinal()]) {
                case 1:
                    return new Secret();
                case 2:
                    return new Builder(null);
                case 3:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u150a\u0000", new Object[]{"bitField0_", "secret_"});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    Parser<Secret> parser = PARSER;
                    if (parser == null) {
                        synchronized (Secret.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 7:
                    boolean oneof = arg0 != null;
                    this.memoizedIsInitialized = (byte) (oneof ? 1 : 0);
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            Secret defaultInstance = new Secret();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Secret.class, defaultInstance);
        }
    }
}
