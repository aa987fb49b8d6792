/*
 * Carries four discovery notifications, serviceAdded, serviceRemoved, searchComplete and
 * discoveryComplete, over Thrift in both directions. DiscoveryClient turns each listener call into
 * a CALL message whose argument struct is written by one of the nested Args classes.
 * DiscoveryProcessor on the other end reads the message name, decodes the matching Args struct and
 * invokes the same method on a local DiscoveryListener. Of the four, only discoveryComplete is a
 * round trip: the processor answers with an empty DiscoveryCompleteResult under the caller's
 * sequence id and the client blocks reading it, while the other three are written and flushed with
 * no reply. Argument structs skip unknown or mistyped fields.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import oe.i_2;
import oe.k_2;
import oe.l_2;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class DiscoveryMessages {


    /**
     * Dispatches one incoming message per process call to the wrapped listener; apart from that
     * listener it keeps no state between calls.
     */
    public static class DiscoveryProcessor<I extends DiscoveryListener> implements i_2 {
        /**
         * Receives every decoded notification; it is set once in the constructor and never
         * replaced.
         */
        private DiscoveryListener handler;

        public DiscoveryProcessor(DiscoveryListener handler) {
            this.handler = handler;
        }

        /**
         * Entry point when the message header has not been read yet; passing null makes the
         * three-argument overload read it from in.
         */
        @Override
        public boolean process(TProtocol in, TProtocol out) throws TException {
            return process(in, out, null);
        }

        /**
         * Returns true when the message was handled, including an unknown name answered with an
         * exception reply, and false only after a TProtocolException was turned into a
         * PROTOCOL_ERROR reply. Other TExceptions, such as transport failures or ones thrown by
         * the listener, are not caught and reach the caller.
         */
        public boolean process(TProtocol in, TProtocol out, TMessage msg) throws TException {
            // A caller that has already read the header passes it in so it is not read twice;
            // otherwise it is read here.
            if (msg == null) {
                msg = in.readMessageBegin();
            }
            // Kept so that every reply, REPLY or EXCEPTION, echoes the caller's id; the client
            // compares it with its own counter.
            int curId = msg.seqid;

            try {
                // serviceAdded is one-way: after the arguments are read and the message closed,
                // the listener is called and nothing is written to out. Fields absent from the
                // wire stay null in the fresh ServiceAddedArgs and reach the listener as null.
                if (msg.name.equals("serviceAdded")) {
                    ServiceAddedArgs arg = new ServiceAddedArgs();
                    arg.read(in);
                    // The message end is consumed before the listener runs, so the input already
                    // sits at the next message even if the listener throws.
                    in.readMessageEnd();

                    handler.serviceAdded(arg.device, arg.description, arg.explorerId);
                } else if (msg.name.equals("serviceRemoved")) {
                    ServiceRemovedArgs arg = new ServiceRemovedArgs();
                    arg.read(in);
                    in.readMessageEnd();

                    handler.serviceRemoved(arg.device, arg.description, arg.explorerId);
                } else if (msg.name.equals("searchComplete")) {
                    SearchCompleteArgs arg = new SearchCompleteArgs();
                    arg.read(in);
                    in.readMessageEnd();

                    handler.searchComplete(arg.explorerId);
                } else if (msg.name.equals("discoveryComplete")) {
                    DiscoveryCompleteArgs arg = new DiscoveryCompleteArgs();
                    arg.read(in);
                    in.readMessageEnd();

                    // The empty result gives the reply the struct body that the client's
                    // discoveryComplete reads back.
                    DiscoveryCompleteResult result = new DiscoveryCompleteResult();

                    // The listener runs before the reply is written, so the client stays blocked
                    // until it returns; if it throws anything other than TProtocolException, no
                    // reply is written and the exception propagates.
                    handler.discoveryComplete(arg.explorerId);

                    out.writeMessageBegin(new TMessage("discoveryComplete", TMessageType.REPLY, curId));
                    result.write(out);
                    out.writeMessageEnd();
                    // Flushing sends the reply out of any transport buffer so the waiting client
                    // can read it.
                    out.getTransport().flush();
                } else {
                    // For an unknown name the whole argument struct is skipped so the input stays
                    // aligned, then the peer gets an UNKNOWN_METHOD application exception carrying
                    // the name, e.g. "Invalid method name: 'foo'".
                    TProtocolUtil.skip(in, TType.STRUCT);
                    in.readMessageEnd();

                    TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                            "Invalid method name: '" + msg.name + "'");
                    out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
                    x.write(out);
                    out.writeMessageEnd();
                    out.getTransport().flush();
                }
                // Reached on every path that did not throw, including the unknown-method reply.
                return true;
            } catch (TProtocolException protocolError) {
                in.readMessageEnd();

                TApplicationException x = new TApplicationException(TApplicationException.PROTOCOL_ERROR, protocolError.getMessage());
                out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, curId));
                x.write(out);
                out.writeMessageEnd();
                out.getTransport().flush();
                return false;
            }
        }
    }

    /**
     * Implements DiscoveryListener by sending each call over Thrift to a remote
     * DiscoveryProcessor.
     */
    public static class DiscoveryClient implements k_2, DiscoveryListener {

        /**
         * Calls are written to outputProtocol and replies read from inputProtocol; the factory
         * passes the same protocol for both.
         */
        protected TProtocol inputProtocol, outputProtocol;

        /**
         * Incremented before each call, so the first call carries 1 and the second 2; after
         * Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, and replies still match because the
         * processor echoes the id and the check is plain equality.
         */
        protected int sequenceId;

        /**
         * Builds a client that reads and writes through the one protocol it is given.
         */
        public static class DiscoveryClientFactory implements l_2<DiscoveryClient> {
            @Override
            public DiscoveryClient getClient(TProtocol protocol) {
                return new DiscoveryClient(protocol, protocol);
            }
        }

        public DiscoveryClient(TProtocol inputProtocol, TProtocol outputProtocol) {
            this.inputProtocol = inputProtocol;
            this.outputProtocol = outputProtocol;
        }

        // оповещение о доступном выбранном сервисе
        @Override
        public void serviceAdded(final Device device,
                                 final ServiceDescription2 desc,
                                 final String explorerId) throws TException {

            // One-way send: header, argument struct, message end and flush, then the method
            // returns without reading anything, so a failure in the remote listener is not
            // reported to this caller.
            outputProtocol.writeMessageBegin(new TMessage("serviceAdded", TMessageType.CALL, ++sequenceId));

            ServiceAddedArgs args = new ServiceAddedArgs(device, desc, explorerId);
            args.write(outputProtocol);

            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();

        }

        //оповещение о том что поиск закончен
        @Override
        public void discoveryComplete(final String explorerId) throws TException {

            // Same framing as the one-way calls, but this method then waits for the processor's
            // REPLY.
            outputProtocol.writeMessageBegin(new TMessage("discoveryComplete", TMessageType.CALL, ++sequenceId));

            DiscoveryCompleteArgs args = new DiscoveryCompleteArgs(explorerId);
            args.write(outputProtocol);

            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();

            // Blocks until the reply header arrives on the input side.
            TMessage msg = inputProtocol.readMessageBegin();

            // An EXCEPTION reply, e.g. UNKNOWN_METHOD or PROTOCOL_ERROR from the processor, is
            // read, its message closed, and thrown to the caller.
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException e = TApplicationException.read(inputProtocol);
                inputProtocol.readMessageEnd();
                throw e;
            }

            // The reply must carry the id this call just used; a reply with seqid 3 while
            // sequenceId is 4 fails with BAD_SEQUENCE_ID.
            if (msg.seqid != sequenceId) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "discoveryComplete failed: out of sequence response");
            }

            // The empty result is read to consume the reply body, so the next message starts at
            // the right position.
            DiscoveryCompleteResult result = new DiscoveryCompleteResult();
            result.read(inputProtocol);

            inputProtocol.readMessageEnd();
        }

        /**
         * One-way like serviceAdded; the explorer id goes out as field 1 of searchComplete_args.
         */
        @Override
        public void searchComplete(final String explorer) throws TException {
            outputProtocol.writeMessageBegin(new TMessage("searchComplete", TMessageType.CALL, ++sequenceId));

            SearchCompleteArgs args = new SearchCompleteArgs(explorer);
            args.write(outputProtocol);

            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
        }

        //оповещение об исчезновении выбранного сервиса
        @Override
        public void serviceRemoved(final Device device,
                                   final ServiceDescription2 desc,
                                   final String explorerId) throws TException {

            // One-way; carries the same three fields as serviceAdded, and the processor tells the
            // two apart by the message name.
            outputProtocol.writeMessageBegin(new TMessage("serviceRemoved", TMessageType.CALL, ++sequenceId));

            ServiceRemovedArgs args = new ServiceRemovedArgs(device, desc, explorerId);
            args.write(outputProtocol);

            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
        }
    }

    /**
     * Shared by both ends: DiscoveryClient implements it to send, and DiscoveryProcessor calls an
     * implementation of it on receipt. On the client side a thrown TException reports a write
     * failure or, for discoveryComplete, a bad reply.
     */
    public interface DiscoveryListener {
        //оповещение о доступном выбранном сервисе
        void serviceAdded(final Device device,
                          final ServiceDescription2 desc,
                          final String explorerId) throws TException;

        //оповещение о том что поиск закончен
        void discoveryComplete(
                final String explorerId) throws TException;

        /**
         * On the wire this is one-way, unlike discoveryComplete, so the sender gets no
         * confirmation.
         */
        void searchComplete(final String explorer) throws TException;

        //оповещение об исчезновении выбранного сервиса
        void serviceRemoved(final Device device,
                            final ServiceDescription2 desc,
                            final String explorerId) throws TException;
    }

    /**
     * Argument struct for serviceAdded; the fields are public and any of them may be null.
     */
    public final static class ServiceAddedArgs implements Serializable {
        public Device device;
        public ServiceDescription2 description;
        public String explorerId;


        public ServiceAddedArgs(Device device, ServiceDescription2 description, String explorerId) {
            this.device = device;
            this.description = description;
            this.explorerId = explorerId;
        }

        /**
         * These descriptors fix the wire ids 1, 2 and 3 and their types; read matches on id and
         * type, not on name, so the ids must agree with the peer's.
         */
        private final static TField deviceDesc = new TField("device", TType.STRUCT, (short) 1);
        private final static TField descriptionDesc = new TField("descriprion", TType.STRUCT, (short) 2);
        private final static TField explorerIdDesc = new TField("explorerId", TType.STRING, (short) 3);

        /**
         * Reads fields until STOP and stores an id only when its wire type matches, e.g. field 3
         * sent as I32 is skipped and explorerId keeps its earlier value. Fields are not cleared
         * first, so absent ones also keep earlier values, which are null on a new instance.
         */
        public void read(final TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField tf = iprot.readFieldBegin();
                byte type = tf.type;
                if (type == TType.STOP)
                    break;

                switch (tf.id) {
                    case 1: // DEVICE
                        if (type == TType.STRUCT) {
                            device = new Device();
                            device.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 2: // DESCRIPTION
                        if (type == TType.STRUCT) {
                            description = new ServiceDescription2();
                            description.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 3: // EXPLORER_ID
                        if (type == TType.STRING) {
                            explorerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Null fields are left out rather than written empty, so the reader sees them as absent.
         */
        public void write(final TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("serviceAdded_args"));
            if (this.device != null) {
                oprot.writeFieldBegin(deviceDesc);
                this.device.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.description != null) {
                oprot.writeFieldBegin(descriptionDesc);
                this.description.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(explorerIdDesc);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * Used by the processor to get an empty instance that read then fills.
         */
        public ServiceAddedArgs() {
        }
    }

    /**
     * Argument struct for serviceRemoved, with the same ids, types and null rules as
     * ServiceAddedArgs.
     */
    public final static class ServiceRemovedArgs implements Serializable {

        public Device device;
        public ServiceDescription2 description;
        public String explorerId;


        public ServiceRemovedArgs(Device device, ServiceDescription2 description, String explorerId) {
            this.device = device;
            this.description = description;
            this.explorerId = explorerId;
        }

        private final static TField deviceDesc = new TField("device", TType.STRUCT, (short) 1);
        private final static TField descriptionDesc = new TField("descriprion", TType.STRUCT, (short) 2);
        private final static TField explorerIdDesc = new TField("explorerId", TType.STRING, (short) 3);

        /**
         * A matching id and type stores the value; any other field is skipped by its wire type.
         */
        public void read(final TProtocol iprot) throws TException {

            iprot.readStructBegin();
            while (true) {

                TField tf = iprot.readFieldBegin();
                byte type = tf.type;
                if (type == TType.STOP)
                    break;

                switch (tf.id) {
                    case 1: // DEVICE
                        if (type == TType.STRUCT) {
                            device = new Device();
                            device.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 2: // DESCRIPTION
                        if (type == TType.STRUCT) {
                            description = new ServiceDescription2();
                            description.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 3: // EXPLORER_ID
                        if (type == TType.STRING) {
                            explorerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * Written under the struct name serviceRemoved_args; null fields are omitted.
         */
        public void write(final TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("serviceRemoved_args"));
            if (this.device != null) {
                oprot.writeFieldBegin(deviceDesc);
                this.device.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.description != null) {
                oprot.writeFieldBegin(descriptionDesc);
                this.description.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(explorerIdDesc);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public ServiceRemovedArgs() {
        }
    }

    /**
     * Argument struct for searchComplete: a single string at id 1.
     */
    public final static class SearchCompleteArgs implements Serializable {

        public String explorerId;

        public SearchCompleteArgs(String explorerId) {
            this.explorerId = explorerId;
        }

        private final static TField explorerIdDesc = new TField("explorerId", TType.STRING, (short) 1);

        /**
         * Only id 1 arriving as STRING is kept; every other field is skipped.
         */
        public void read(final TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField tf = iprot.readFieldBegin();
                byte type = tf.type;
                if (type == TType.STOP)
                    break;

                switch (tf.id) {
                    case 1: // EXPLORER_ID
                        if (type == TType.STRING) {
                            explorerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        /**
         * With a null explorerId the struct carries no fields, and the receiver's explorerId stays
         * null.
         */
        public void write(final TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("searchComplete_args"));
            if (this.explorerId != null) {
                oprot.writeFieldBegin(explorerIdDesc);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public SearchCompleteArgs() {
        }
    }

    /**
     * Argument struct for discoveryComplete, laid out like SearchCompleteArgs with the explorer id
     * at id 1.
     */
    public final static class DiscoveryCompleteArgs implements Serializable {

        public String explorerId;

        public DiscoveryCompleteArgs(String explorerId) {
            this.explorerId = explorerId;
        }

        private final static TField explorerIdDesc = new TField("explorerId", TType.STRING, (short) 1);

        public void read(final TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {

                TField tf = iprot.readFieldBegin();
                byte type = tf.type;
                if (type == TType.STOP)
                    break;

                switch (tf.id) {
                    case 1: // EXPLORER_ID
                        if (type == TType.STRING) {
                            explorerId = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(final TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("discoveryComplete_args"));
            if (this.explorerId != null) {
                oprot.writeFieldBegin(explorerIdDesc);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public DiscoveryCompleteArgs() {
        }
    }

    /**
     * Empty reply body for discoveryComplete: read consumes and discards any fields, write emits
     * only STOP.
     */
    public final static class DiscoveryCompleteResult implements Serializable {
        public void read(final TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {

                TField tf = iprot.readFieldBegin();
                byte type = tf.type;
                if (type == TType.STOP)
                    break;

                switch (tf.id) {
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        public void write(final TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("discoveryComplete_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
