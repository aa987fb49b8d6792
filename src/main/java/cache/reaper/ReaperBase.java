package cache.reaper;

import java.io.IOException;
import java.util.TimerTask;

import r2.c_2;
import r2.f_2;
import r2.g_2;
import r2.h_2;
import r2.l_2;

/**
 * TimerTask bound to one l_2 instance. Subclasses supply getDescription, which also serves as
 * toString.
 */
public abstract class ReaperBase extends TimerTask {
    private final l_2 cache;

    protected ReaperBase(l_2 cache) {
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
    public f_2 readWithRetry(f_2 outgoing, c_2 in, h_2 record) throws IOException {
        try {
            outgoing.x(in, record);
        } catch (IOException e) {
            int outgoingFlags = outgoing.e();
            boolean multicast = outgoing.o();
            int senderUDPPayload = outgoing.D();
            int id = outgoing.f();
            // Flag 0x200 is set only on the failed message before it is handed off. The fresh
            // message is built from outgoingFlags as read before this line, so it never carries
            // the bit.
            outgoing.v(outgoingFlags | 0x200);
            outgoing.w(id);

            // Handed to the owning instance before the retry, so it is sent even if the retry
            // fails.
            this.getCache().z1(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new f_2(outgoingFlags, multicast, senderUDPPayload);
            // The retry is not caught; a second IOException reaches the caller, and the message
            // handed off above stays handed off.
            outgoing.x(in, record);
        }
        return outgoing;
    }

    /**
     * Same retry steps as readWithRetry, applying the record with the given timeout.
     */
    public f_2 readWithRetryTimeout(f_2 outgoing, h_2 record, long timeout) throws IOException {
        try {
            outgoing.y(record, timeout);
        } catch (IOException e) {
            int outgoingFlags = outgoing.e();
            boolean multicast = outgoing.o();
            int senderUDPPayload = outgoing.D();
            int id = outgoing.f();
            outgoing.v(outgoingFlags | 0x200);
            outgoing.w(id);

            this.getCache().z1(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new f_2(outgoingFlags, multicast, senderUDPPayload);
            outgoing.y(record, timeout);
        }
        return outgoing;
    }


    /**
     * Same retry steps as readWithRetry, writing only the record.
     */
    public f_2 writeWithRetry(f_2 outgoing, h_2 record) throws IOException {
        try {
            outgoing.z(record);
        } catch (IOException e) {
            int outgoingFlags = outgoing.e();
            boolean multicast = outgoing.o();
            int senderUDPPayload = outgoing.D();
            int id = outgoing.f();
            outgoing.v(outgoingFlags | 0x200);
            outgoing.w(id);

            this.getCache().z1(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new f_2(outgoingFlags, multicast, senderUDPPayload);
            outgoing.z(record);
        }
        return outgoing;
    }

    /**
     * Same retry steps as readWithRetry, applying an answer instead of a record.
     */
    public f_2 answerWithRetry(f_2 outgoing, g_2 answer) throws IOException {
        try {
            outgoing.A(answer);
        } catch (IOException e) {
            int outgoingFlags = outgoing.e();
            boolean multicast = outgoing.o();
            int senderUDPPayload = outgoing.D();
            int id = outgoing.f();
            outgoing.v(outgoingFlags | 0x200);
            outgoing.w(id);

            this.getCache().z1(outgoing);

            // Retry on a fresh message built with the original settings.
            outgoing = new f_2(outgoingFlags, multicast, senderUDPPayload);
            outgoing.A(answer);
        }
        return outgoing;
    }

    public l_2 getCache() {
        return this.cache;
    }

    @Override
    public String toString() {
        return this.getDescription();
    }

}
