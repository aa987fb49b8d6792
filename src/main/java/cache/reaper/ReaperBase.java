package cache.reaper;

import java.io.IOException;
import java.util.TimerTask;

import javax.jmdns.impl.DNSIncoming;
import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;

/**
 * TimerTask bound to one JmDNSImpl instance. Subclasses supply getDescription, which also serves as
 * toString.
 */
public abstract class ReaperBase extends TimerTask {
    private final JmDNSImpl cache;

    protected ReaperBase(JmDNSImpl cache) {
        this.cache = cache;
    }

    abstract public String getDescription();

    /**
     * Each of the following helpers applies one change to the outgoing message. If that fails
     * with an IOException, the message is flagged with 0x200 and handed to the owning instance,
     * and the change is applied again to a fresh message with the same flags, multicast setting
     * and payload size, which is then returned.
     *
     * @param outgoing The outgoing message.
     * @param in       The incoming message.
     * @param record   The record to apply.
     * @return The message that now holds the change.
     * @throws IOException if the change fails on the fresh message too.
     */
    public DNSOutgoing readWithRetry(DNSOutgoing outgoing, DNSIncoming in, DNSRecord record) throws IOException {
        try {
            outgoing.addAnswer(in, record);
        } catch (IOException e) {
            int outgoingFlags = outgoing.getFlags();
            boolean multicast = outgoing.isMulticast();
            int senderUDPPayload = outgoing.getMaxUDPPayload();
            int id = outgoing.getId();
            // Flag 0x200 is set only on the failed message before it is handed off. The fresh
            // message is built from outgoingFlags as read before this line, so it never carries
            // the bit.
            outgoing.setFlags(outgoingFlags | 0x200);
            outgoing.setId(id);

            // Handed to the owning instance before the retry, so it is sent even if the retry
            // fails.
            this.getCache().send(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new DNSOutgoing(outgoingFlags, multicast, senderUDPPayload);
            // The retry is not caught; a second IOException reaches the caller, and the message
            // handed off above stays handed off.
            outgoing.addAnswer(in, record);
        }
        return outgoing;
    }

    /**
     * Same retry steps as readWithRetry, applying the record with the given timeout.
     */
    public DNSOutgoing readWithRetryTimeout(DNSOutgoing outgoing, DNSRecord record, long timeout) throws IOException {
        try {
            outgoing.addAnswer(record, timeout);
        } catch (IOException e) {
            int outgoingFlags = outgoing.getFlags();
            boolean multicast = outgoing.isMulticast();
            int senderUDPPayload = outgoing.getMaxUDPPayload();
            int id = outgoing.getId();
            outgoing.setFlags(outgoingFlags | 0x200);
            outgoing.setId(id);

            this.getCache().send(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new DNSOutgoing(outgoingFlags, multicast, senderUDPPayload);
            outgoing.addAnswer(record, timeout);
        }
        return outgoing;
    }


    /**
     * Same retry steps as readWithRetry, writing only the record.
     */
    public DNSOutgoing writeWithRetry(DNSOutgoing outgoing, DNSRecord record) throws IOException {
        try {
            outgoing.addAuthorativeAnswer(record);
        } catch (IOException e) {
            int outgoingFlags = outgoing.getFlags();
            boolean multicast = outgoing.isMulticast();
            int senderUDPPayload = outgoing.getMaxUDPPayload();
            int id = outgoing.getId();
            outgoing.setFlags(outgoingFlags | 0x200);
            outgoing.setId(id);

            this.getCache().send(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new DNSOutgoing(outgoingFlags, multicast, senderUDPPayload);
            outgoing.addAuthorativeAnswer(record);
        }
        return outgoing;
    }

    /**
     * Same retry steps as readWithRetry, applying an answer instead of a record.
     */
    public DNSOutgoing answerWithRetry(DNSOutgoing outgoing, DNSQuestion answer) throws IOException {
        try {
            outgoing.addQuestion(answer);
        } catch (IOException e) {
            int outgoingFlags = outgoing.getFlags();
            boolean multicast = outgoing.isMulticast();
            int senderUDPPayload = outgoing.getMaxUDPPayload();
            int id = outgoing.getId();
            outgoing.setFlags(outgoingFlags | 0x200);
            outgoing.setId(id);

            this.getCache().send(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new DNSOutgoing(outgoingFlags, multicast, senderUDPPayload);
            outgoing.addQuestion(answer);
        }
        return outgoing;
    }

    public JmDNSImpl getCache() {
        return this.cache;
    }

    @Override
    public String toString() {
        return this.getDescription();
    }

}
