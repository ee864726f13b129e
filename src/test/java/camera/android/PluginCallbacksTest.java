/*
 * Drives CameraPluginHandler, whose behaviour is picked by a kind number and the object it wraps.
 * The tests call each callback method directly with small owner objects and check what reaches
 * them. Replies go through plain lists or recording functions, and completions through futures, so
 * each assertion reads the outcome straight off the owner.
 */
package camera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginCallbacksTest {

    @Test
    public void onStreamUpdateStoresFetchesAndTags() throws Exception {
        h0.p0 repository = new h0.p0();
        l1.i_2 deinit = new l1.i_2(null);
        // Kind 8 with a repository answers with the fixed label and stores the completer in the
        // repository's field e.
        assertEquals("CameraRepository-deinit", new CameraPluginHandler(8, repository).onStreamUpdate(deinit));
        assertSame(deinit, repository.e);

        l1.i_2 fetched = new l1.i_2(null);
        // Kind 9 runs the supplier and completes the completer's future d with its value. The
        // five-second timeout turns a missing completion into a failure instead of a hang.
        Object label = new CameraPluginHandler(9, new a0.i_2(() -> "cameras")).onStreamUpdate(fetched);
        assertTrue(label.toString().contains(" [fetch@"));
        assertEquals("cameras", fetched.d.get(5, TimeUnit.SECONDS));

        h0.j2_2 builder = new h0.j2_2();
        l1.h_2 cancellation = new l1.h_2();
        l1.i_2 completer = new l1.i_2(cancellation);
        // The two-argument constructor tags the completer by name and hex hash. The same hash is
        // stored under that name in the builder's tag map.
        Object tag = new CameraPluginHandler(new y0.p0(), builder).onStreamUpdate(completer);
        assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", completer.hashCode()), tag);
        assertEquals(completer.hashCode(), builder.b.n.a.get("androidx.camera.video.VideoCapture.streamUpdate"));
        y0.l0_2 callback = (y0.l0_2) builder.b.d.get(0);
        // The callback added to the builder is flagged only after the cancellation holder runs, so
        // cancelling the completer reaches it.
        assertFalse(callback.a.get());
        cancellation.b();
        assertTrue(callback.a.get());

        // with no cancellation holder the callback is still added
        h0.j2_2 plain = new h0.j2_2();
        new CameraPluginHandler(new y0.p0(), plain).onStreamUpdate(new l1.i_2(null));
        assertEquals(1, plain.b.d.size());
    }

    @Test
    public void handleMessageMakesInstanceOrRepliesError() {
        g1_2 api = new g1_2();
        CameraPluginHandler handler = new CameraPluginHandler(0, api);
        AtomicReference<Object> reply = new AtomicReference<>();
        // Kind 0 with g1_2 takes a list whose first element is the instance id. On success it
        // replies with a one-element list holding null, and registers an s1 under that id that
        // points back at the api.
        handler.handleMessage(Arrays.asList(7L), new a4.f_2(null, null, reply::set));
        assertEquals(Collections.singletonList(null), reply.get());
        assertSame(api, ((s1) api.a.c.b.get(7L)).a);

        // Reusing id 7 makes the handler reply with an error list instead of throwing. The list
        // holds the exception's simple class name, its message, and a text with the cause and
        // stack trace.
        handler.handleMessage(Arrays.asList(7L), new a4.f_2(null, null, reply::set));
        List error = (List) reply.get();
        assertEquals("IllegalArgumentException", error.get(0));
        assertTrue(((String) error.get(1)).contains("already been added: 7"));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));
    }

    @Test
    public void onChannelReplyReadsTheReplyList() {
        // kinds 3 and 5 take the default branch
        String[] channels = {"VideoOutput", "VideoRecordEvent", "VideoRecordEventFinalize", "ZoomState",
                "VideoRecordEventStart", "ZoomState"};
        // Each kind gets the same four replies: an empty list and a one-element list both count as
        // success, a three-element list becomes an error with those three fields, and null becomes
        // a channel-error naming that kind's channel.
        for (int kind : new int[]{0, 1, 2, 3, 4, 5}) {
            List<Object> outcomes = new ArrayList<>();
            // Kinds 0 to 2 report through v_2 and kinds 3 to 5 through u_2.
            Object callback = kind < 3 ? new v_2(outcomes::add) : new u_2(outcomes::add);
            CameraPluginHandler handler = new CameraPluginHandler(kind, callback);
            handler.onChannelReply(Collections.emptyList());
            handler.onChannelReply(Collections.singletonList("ignored"));
            handler.onChannelReply(Arrays.asList("bad", "went wrong", "details"));
            handler.onChannelReply(null);
            assertSame(m5.l_2.a, ((m5.g_2) outcomes.get(0)).a);
            assertSame(m5.l_2.a, ((m5.g_2) outcomes.get(1)).a);
            n_2 error = (n_2) ((m5.f_2) ((m5.g_2) outcomes.get(2)).a).a;
            assertEquals(Arrays.asList("bad", "went wrong", "details"), Arrays.asList(error.i, error.j, error.k));
            n_2 channelError = (n_2) ((m5.f_2) ((m5.g_2) outcomes.get(3)).a).a;
            assertEquals("channel-error", channelError.i);
            assertTrue(channelError.j.endsWith("camerax." + channels[kind] + ".pigeon_newInstance'."));
        }
    }

    @Test
    public void applyApplyVoidAndSetUpdateHandOn() {
        l4.b_2<String> future = new l4.b_2<>();
        // apply hands the input to the wrapped function and returns its result unchanged.
        assertSame(future, new CameraPluginHandler(0, new o1_2(input -> input.equals(3) ? future : null)).apply(3));
        List<Object> seen = new ArrayList<>();
        assertNull(new CameraPluginHandler(0, new m.x_2(input -> {
            seen.add(input);
            return null;
        })).applyVoid("input"));
        assertEquals(Collections.singletonList("input"), seen);
        y0.f0_2 output = new y0.f0_2();
        b0.m_2 update = new b0.m_2("state");
        // setUpdate stores the update object in the output's field u.
        new CameraPluginHandler(0, output).setUpdate(update);
        assertSame(update, output.u);
    }

    @Test
    public void onImageAvailableForwardsOnlyTheLatestImage() {
        m.r0_2 owner = new m.r0_2();
        CameraPluginHandler handler = new CameraPluginHandler(0, owner);
        h0.o1_2 reader = new h0.o1_2();
        b0.m1_2 latest = new b0.m1_2(2);
        reader.a(new b0.m1_2(1));
        reader.a(latest);
        // Two images are queued, but only the latest one is forwarded.
        handler.onImageAvailable(reader);
        assertEquals(Collections.singletonList(latest), owner.c.a);

        // A second call with nothing new, and a call after close, both add nothing, so the owner
        // still holds one image.
        handler.onImageAvailable(reader);
        reader.close();
        handler.onImageAvailable(reader);
        assertEquals(1, owner.c.a.size());
    }

    @Test
    public void locationFailureAndFlashSupport() {
        List<Integer> errors = new ArrayList<>();
        // A location failure is reported to the g3.f_2 as error code 2.
        new CameraPluginHandler(0, (g3.f_2) errors::add).onLocationFailed(new Exception("no fix"));
        assertEquals(Collections.singletonList(2), errors);

        // Each row holds a successful task whose camera info carries two flags, and the expected
        // answer. Either flag alone answers true; both false, or no info, answers false.
        Object[][] cases = {
                {new f4.j_2(true, new c4.d_2(new c4.f_2(true, false))), true},
                {new f4.j_2(true, new c4.d_2(new c4.f_2(false, true))), true},
                {new f4.j_2(true, new c4.d_2(new c4.f_2(false, false))), false},
                {new f4.j_2(true, new c4.d_2(null)), false},
        };
        for (Object[] flash : cases) {
            Reply reply = new Reply();
            new CameraPluginHandler(0, new c2.b_2(reply)).onFlashSupport((f4.j_2) flash[0]);
            assertEquals(flash[1], reply.value);
        }
        // a failed task and missing camera info both answer error 3
        for (f4.j_2 task : new f4.j_2[]{new f4.j_2(false, null), new f4.j_2(true, null)}) {
            Reply reply = new Reply();
            new CameraPluginHandler(0, new c2.b_2(reply)).onFlashSupport(task);
            // The code and message are whatever m.d0_2 produces for 3, and no success value is
            // sent.
            assertEquals(m.d0_2.e(3), reply.code);
            assertEquals(m.d0_2.d(3), reply.message);
            assertNull(reply.value);
        }
    }

    @Test
    public void releaseRunsPendingListenerOrCompletes() throws Exception {
        n0.h_2 wrapper = new n0.h_2();
        List<String> ran = new ArrayList<>();
        wrapper.d = () -> ran.add("applied");
        CameraPluginHandler handler = new CameraPluginHandler(16, wrapper);
        // The first release runs the pending listener and clears d, so the second release finds
        // nothing to run.
        handler.release();
        handler.release();
        assertEquals(Collections.singletonList("applied"), ran);
        assertNull(wrapper.d);

        h6.r_2 deferred = new h6.r_2();
        // With h6.r_2, release completes the future with m5.l_2.a. The zero-second get passes only
        // if it is already done.
        new CameraPluginHandler(0, deferred).release();
        assertSame(m5.l_2.a, deferred.get(0, TimeUnit.SECONDS));
    }

    @Test
    public void dispatchHandsTheInnerApiOn() {
        j0_2 api = new j0_2();
        h_2 target = new h_2();
        // A kind 0 handler that wraps a kind 1 handler dispatches the inner api to the target.
        new CameraPluginHandler(0, new CameraPluginHandler(1, api)).dispatch(target);
        assertSame(api, target.a);
    }
}
