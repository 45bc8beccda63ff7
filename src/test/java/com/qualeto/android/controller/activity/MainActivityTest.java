/*
 * Robolectric tests that launch MainActivity with a module built from short names. They check the
 * header pager, the list, the top bar, touch interception, the discussion thread header, relative
 * times and an image download from a local HTTP server. Most tests first call start or
 * startThread, which fill the shared view fields.
 */
package com.qualeto.android.controller.activity;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.qualeto.android.SITE.app_f8UMAYgX.R;
import com.qualeto.android.model.domain.ImageDisplayPolicy;
import com.qualeto.android.model.helper.ImageLoader;
import com.qualeto.android.util.Utils;
import com.qualeto.android.view.*;
import com.qualeto.model.domain.mobile.*;
import com.sun.net.httpserver.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ReaderListView list;
	private ReaderListHeaderView header;
	private DuscussThreadCommentHeader thread;
	private ImageView image;

	/** Upper-case names have a big image. */
	private static MobileReaderModule module(String... names) {
		List<MobileReaderItemEntry> entries = new ArrayList<MobileReaderItemEntry>();
		for (String name : names) {
			entries.add(new MobileReaderItemEntry(new MobileReaderItem(name, "http://a/" + name),
					name.equals(name.toUpperCase()) ? Arrays.asList(name) : new ArrayList<String>()));
		}
		return new MobileReaderModule(entries);
	}

	private void start(String... names) {
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra(MainActivity.EXTRA_MODULE, module(names))).setup().get();
		list = (ReaderListView) activity.findViewById(R.id.reader_list);
		// The header sits at adapter position 0, ahead of the titles.
		header = (ReaderListHeaderView) list.getAdapter().getView(0, null, list);
	}

	private void startThread() {
		start();
		// 720 is the width the header lays out against; the image height check in
		// displayFillsHeader uses it.
		thread = new DuscussThreadCommentHeader(activity, 720);
		activity.addContentView(thread, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		image = (ImageView) thread.findViewById(R.id.image);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int headerHeight() {
		// Collapse is read from the first child's layout height, which is 0 when there are no
		// pages.
		return header.getChildAt(0).getLayoutParams().height;
	}

	private static MotionEvent event(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private boolean headerDrag(float dx) {
		// A press alone must not be taken; only the move that follows decides.
		assertFalse(header.shouldIntercept(event(ACTION_DOWN, 100, 10)));
		return header.shouldIntercept(event(ACTION_MOVE, 100 + dx, 10));
	}

	private boolean listDrag(float dx, float dy) {
		// A full down, move and up gesture is sent each time, so drags within one test do not
		// overlap; only the move's answer is returned.
		list.onInterceptTouchEvent(event(ACTION_DOWN, 100, 10));
		boolean intercepted = list.onInterceptTouchEvent(event(ACTION_MOVE, 100 + dx, 10 + dy));
		list.onInterceptTouchEvent(event(ACTION_UP, 100 + dx, 10 + dy));
		return intercepted;
	}

	private void display(String content, MobileImage image) {
		thread.display(new MobileDiscussThread("Title", new MobileUser("ann", "ann.png"), new Date(), content, image),
				new ImageLoader(activity), ImageDisplayPolicy.SHOW);
	}

	private static Date minutesAgo(long minutes) {
		// The extra second keeps the elapsed time just above the whole-minute mark, so
		// calcDisplayTime floors it to exactly the given minutes.
		return new Date(System.currentTimeMillis() - minutes * 60000 - 1000);
	}

	@After
	public void tearDown() {
		// Once destroyed, the singleton is uninitialised, so the next test's ImageLoader
		// constructor sets it up again with that test's activity.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
	}

	@Test
	public void startFillsHeaderAndListAndTopBarWorks() {
		start("A", "b");
		// Only A has a big image, so the pager gets one page; the list's position 1 holds b
		// because the header takes position 0.
		assertEquals(1, header.getViewPager().getAdapter().getCount());
		assertEquals("b", list.getItemAtPosition(1));
		assertEquals("Qualeto", text(R.id.top_bar_title));
		TopBar topBar = RoboGuice.getInjector(activity).getInstance(TopBar.class);
		topBar.addRightButton("", null);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_text_btn).getVisibility());
		topBar.setRightButtonState(false, R.drawable.top_bar_right);
		assertFalse(activity.findViewById(R.id.top_bar_right_btn).isEnabled());
		// With no back listener set, the back button finishes the activity.
		activity.findViewById(R.id.top_bar_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backListenerSetBeforeStartRunsInstead() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		final List<View> clicked = new ArrayList<View>();
		// The listener is set after create but before start, and the test expects it to replace
		// the default finish.
		RoboGuice.getInjector(controller.get()).getInstance(TopBar.class).setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(v);
			}
		});
		controller.start().get().findViewById(R.id.top_bar_back).performClick();
		assertEquals(1, clicked.size());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void headerTakesFirstThreeEntriesWithBigImagesAndTitleFollowsPage() {
		start("A", "b", "C", "D", "E");
		// A, C, D and E carry big images, but the header keeps only the first three (A, C and D),
		// so page 2 shows D.
		assertEquals(3, header.getViewPager().getAdapter().getCount());
		assertEquals(3, list.getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
		assertEquals("A", text(R.id.reader_list_header_view_title));
		header.getViewPager().setCurrentItem(2);
		assertEquals("D", text(R.id.reader_list_header_view_title));
	}

	@Test
	public void onePageHidesIndicatorAndNoneCollapsesHeaderAndIgnoresClicks() {
		start("A");
		// The normal header height is three fifths of the screen width, for example 432 pixels on
		// a 720-pixel screen.
		int normalHeight = activity.getResources().getDisplayMetrics().widthPixels * 3 / 5;
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicator).getVisibility());
		assertEquals(normalHeight, headerHeight());
		// Restarting with no names gives a collapsed header that starts nothing when clicked,
		// until updateAdapter brings pages back.
		start();
		assertEquals(0, headerHeight());
		header.getViewPager().performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		header.updateAdapter(module("A", "B"));
		assertEquals(normalHeight, headerHeight());
	}

	@Test
	public void headerGivesUpDragsOnlyOutsideOrPastItsEnds() {
		start("A", "B", "C");
		assertTrue(header.shouldIntercept(event(ACTION_DOWN, 100, header.getBottom() + 10)));
		header.getViewPager().setCurrentItem(1);
		assertFalse(headerDrag(50) || headerDrag(-50));
		header.getViewPager().setCurrentItem(0);
		// On the first page a rightward drag asks for a page that does not exist and is
		// intercepted; on the last page the same holds for a leftward drag.
		assertTrue(headerDrag(50));
		assertFalse(headerDrag(-50));
		header.getViewPager().setCurrentItem(2);
		assertTrue(headerDrag(-50));
	}

	@Test
	public void listLeavesHorizontalDragsToPagerTakesVerticalOnesAndOpensTappedPage() {
		start("A", "B");
		// A 60-pixel sideways move is left to the pager, while even a 5-pixel vertical move is
		// taken by the list.
		assertFalse(listDrag(60, 0));
		assertTrue(listDrag(0, 5));
		assertNull(shadowOf(activity).getNextStartedActivity());
		header.getViewPager().setCurrentItem(1);
		// A tap without movement on page 1 opens entry B's URL.
		list.onInterceptTouchEvent(event(ACTION_DOWN, 100, 10));
		list.onInterceptTouchEvent(event(ACTION_UP, 100, 10));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://a/B", opened.getDataString());
	}

	@Test
	public void displayFillsHeaderAndUpdateHeaderViewCollapsesIt() {
		startThread();
		display("Body", new MobileImage("img1", 800, 600));
		assertEquals("ann", text(R.id.owner_screen_name));
		assertEquals("ann", activity.findViewById(R.id.owner_screen_name).getTag());
		assertEquals("ann", activity.findViewById(R.id.owner_avatar).getTag());
		assertEquals("just now", text(R.id.display_time));
		assertEquals("59 minutes ago", Utils.calcDisplayTime(minutesAgo(59)));
		assertEquals("23 hours ago", Utils.calcDisplayTime(minutesAgo(24 * 60 - 1)));
		Date old = minutesAgo(24 * 60);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), Utils.calcDisplayTime(old));
		View content = activity.findViewById(R.id.content);
		assertEquals("Body", text(R.id.content));
		int margin = activity.getResources().getDimensionPixelSize(R.dimen.discuss_thread_comment_header_margin);
		// Height scales with the width left after both margins, multiplying before dividing: with
		// a 10-pixel margin, 600 * 700 / 800 = 525.
		assertEquals(600 * (720 - margin * 2) / 800, image.getLayoutParams().height);
		assertEquals("img1", image.getTag());

		// Empty content hides the text, and a null image leaves the previous tag in place.
		display("", null);
		assertEquals(View.GONE, content.getVisibility());
		assertEquals("img1", image.getTag());

		// (false, true) shows the empty-comment marker and collapses the first child; (true,
		// false) reverses both.
		thread.updateHeaderView(false, true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.discuss_comment_empty).getVisibility());
		assertEquals(0, thread.getChildAt(0).getLayoutParams().height);
		thread.updateHeaderView(true, false);
		assertEquals(View.GONE, activity.findViewById(R.id.discuss_comment_empty).getVisibility());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, thread.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void threadImageComesFromServer() throws Exception {
		startThread();
		// The placeholder resource's bytes serve as a real PNG that the loader can decode.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/image_placeholder.png"));
		// server_url must name an explicit port on this machine; getPort returns -1 otherwise, and
		// the server cannot bind.
		int port = Uri.parse(activity.getString(R.string.server_url)).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/image/img1", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, png.length);
				exchange.getResponseBody().write(png);
				exchange.close();
			}
		});
		server.start();
		Drawable placeholder = image.getDrawable();
		display("Body", new MobileImage("img1", 800, 600));
		// Polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper so the
		// loader's posted display step can run.
		for (int i = 0; i < 200 && image.getDrawable() == placeholder; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The server stops before the assertion, so a failure does not leave the port bound.
		server.stop(0);
		assertNotSame(placeholder, image.getDrawable());
	}

}
