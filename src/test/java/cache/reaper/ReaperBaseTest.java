/*
 * Checks how RecordReaper.answerWithRetry handles a DNS message that runs out of room. With a
 * 50-byte limit, the first PTR question fits and the same message comes back. The second question
 * makes the reaper send the full message once through the JmDNS instance, with its truncation flag
 * set, and return a new, untruncated message that carries the second question.
 */
package cache.reaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.constants.DNSConstants;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;

import org.junit.Test;

public class ReaperBaseTest {

    /** A JmDNS instance that opens no socket and keeps what it is asked to send. */
    static class Sink extends JmDNSImpl {
        /**
         * Assigned in allocate rather than by an initializer, because an instance made by
         * allocateInstance runs no initializers and would leave this null.
         */
        List<DNSOutgoing> sent;

        Sink() throws IOException {
            super(null, null);
        }

        @Override
        public void send(DNSOutgoing out) {
            sent.add(out);
        }

        /**
         * Builds a Sink through sun.misc.Unsafe.allocateInstance, so neither Sink's nor
         * JmDNSImpl's constructor runs and every inherited field stays at its default value.
         */
        static Sink allocate() throws Exception {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Sink sink = (Sink) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Sink.class);
            sink.sent = new ArrayList<>();
            return sink;
        }
    }

    @Test
    public void fullMessageIsSentTruncatedAndTheQuestionGoesToAFreshOne() throws Exception {
        Sink sink = Sink.allocate();
        RecordReaper reaper = new RecordReaper(sink);
        DNSQuestion first = DNSQuestion.newQuestion("first._tv._tcp.local.", DNSRecordType.TYPE_PTR, DNSRecordClass.CLASS_IN, false);
        DNSQuestion second = DNSQuestion.newQuestion("second._tv._tcp.local.", DNSRecordType.TYPE_PTR, DNSRecordClass.CLASS_IN, false);
        // The 50-byte payload limit is small enough that the second question below does not fit
        // next to the first.
        DNSOutgoing out = new DNSOutgoing(DNSConstants.FLAGS_QR_QUERY, true, 50);

        // The first question fits, so the same message is returned and nothing is sent yet.
        assertSame(out, reaper.answerWithRetry(out, first));
        DNSOutgoing next = reaper.answerWithRetry(out, second);

        assertEquals(1, sink.sent.size());
        assertSame(out, sink.sent.get(0));
        assertEquals(DNSConstants.FLAGS_TC, out.getFlags() & DNSConstants.FLAGS_TC);
        assertNotSame(out, next);
        assertEquals(0, next.getFlags() & DNSConstants.FLAGS_TC);
        assertEquals(second, next.getQuestions().iterator().next());
    }
}
