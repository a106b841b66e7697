/*
 * Tests that Translations substitutes parameters, falls back to the key and merges translation
 * files. It also tests that Broadcaster delivers a message to each registered listener and skips
 * one that was unregistered.
 */
package si.galsavo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.data.BroadcastData.BroadcastCommand;
import si.galsavo.common.data.BroadcastDataParam.BroadcastParamName;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.Broadcaster;

public class TranslationsAndBroadcastTest {

	@Test
	public void translationsFillParametersAndFallBackToTheKey() {
		// The single argument replaces the placeholder in the message text.
		assertEquals("Supported file types: pdf,png", Translations.get(Locale.UK, "SUPPORTED_FILE_TYPES", "pdf,png"));
		assertEquals("Date must be lower than Time to.", Translations.get(Locale.UK, "VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE",
				Translations.get(Locale.UK, "DATE_NS"), Translations.get(Locale.UK, "TIME_TO")));
		// An unknown key comes back unchanged instead of failing.
		assertEquals("NO_SUCH_KEY_ANYWHERE", Translations.get(Locale.UK, "NO_SUCH_KEY_ANYWHERE"));
	}

	@Test
	public void translationsMergeEveryModulesFile() {
		// This key exists only in the test translation file, so finding it shows that the files
		// are merged.
		assertEquals("Only in the test file", Translations.get("ONLY_IN_TEST_TRANSLATIONS"));
		assertEquals("Cancel", Translations.get("CANCEL_V"));
	}

	@Test
	public void broadcastReachesEveryRegisteredListener() throws InterruptedException {
		List<BroadcastData> first = new CopyOnWriteArrayList<>();
		List<BroadcastData> second = new CopyOnWriteArrayList<>();
		// The latch waits for both listeners, which allows delivery to happen on another thread.
		CountDownLatch latch = new CountDownLatch(2);
		Broadcaster.BroadcastListener firstListener = data -> {
			first.add(data);
			latch.countDown();
		};
		Broadcaster.BroadcastListener secondListener = data -> {
			second.add(data);
			latch.countDown();
		};
		Broadcaster.BroadcastListener leftListener = data -> {
			// Fails the test if unregistering did not remove this listener.
			throw new AssertionError("unregistered listener was called");
		};
		Broadcaster.register(firstListener);
		Broadcaster.register(secondListener);
		Broadcaster.register(leftListener);
		Broadcaster.unregister(leftListener);
		try {
			BroadcastData data = new BroadcastData(BroadcastCommand.SHOW_INFO).addParameter(BroadcastParamName.INFO, "Crane is ready");
			Broadcaster.broadcast(data);
			assertTrue(latch.await(5, TimeUnit.SECONDS));
			assertEquals(1, first.size());
			assertEquals(1, second.size());
			assertEquals("Crane is ready", second.get(0).getBroadcastParamByName(BroadcastParamName.INFO).getValue());
		} finally {
			// Broadcaster registration goes through static methods, so the listeners are removed
			// here even when an assertion fails, keeping them out of other tests.
			Broadcaster.unregister(firstListener);
			Broadcaster.unregister(secondListener);
		}
	}
}
