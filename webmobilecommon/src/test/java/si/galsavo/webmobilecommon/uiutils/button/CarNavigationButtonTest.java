/*
 * Checks that clicking a CarNavigationButton built with false as its last argument posts exactly
 * one ButtonCarClickedEvent carrying the button's id.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import si.galsavo.webcommon.events.base.ButtonCarClickedEvent;

public class CarNavigationButtonTest {

	@Test
	public void carButtonWithoutCustomEventPostsCarEvent() {
		EventBus eventBus = new EventBus();
		List<Object> posted = new ArrayList<>();
		// Subscribing to Object catches every posted event, so the size check also fails on extra
		// posts.
		eventBus.register(new Object() {
			@Subscribe
			public void handleEvent(Object event) {
				posted.add(event);
			}
		});
		// The default EventBus delivers on the posting thread, so posted is filled before click
		// returns.
		new CarNavigationButton(eventBus, "Car", "CAR_ID", false).click();
		assertEquals(1, posted.size());
		assertTrue(posted.get(0) instanceof ButtonCarClickedEvent);
		assertEquals("CAR_ID", ((ButtonCarClickedEvent) posted.get(0)).getId());
	}

}
