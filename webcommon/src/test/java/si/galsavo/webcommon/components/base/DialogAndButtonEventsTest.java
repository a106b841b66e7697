/*
 * Checks that dialog buttons and common buttons post the expected events on a Guava EventBus.
 * setUp gives each test a fresh bus with one subscriber that records every posted object in order,
 * so the assertions read events by index. Buttons are pressed with Button.click(), which runs
 * their server-side click listeners without a browser.
 */
package si.galsavo.webcommon.components.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonTableClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.ToggleEvent;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.ToggleButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class DialogAndButtonEventsTest {

	private EventBus eventBus;
	private List<Object> posted;

	@Before
	public void setUp() {
		eventBus = new EventBus();
		posted = new ArrayList<>();
		// Subscribing to Object makes this listener receive every event type. A plain EventBus
		// delivers on the posting thread, so posted is already filled when click() returns.
		eventBus.register(new Object() {
			@Subscribe
			public void handleEvent(Object event) {
				posted.add(event);
			}
		});
	}

	@Test
	public void dialogButtonsPostTheirTypeWithTheSenderId() {
		DialogWindow dialog = new DialogWindow(eventBus, Locale.ENGLISH, true, DialogType.YES_NO_CANCEL, Severity.QUESTION,
				"Delete?", "DELETE_SENDER");
		// findButtons walks the component tree depth first, so the list follows layout order;
		// YES_NO_CANCEL is expected to yield three buttons.
		List<Button> buttons = findButtons(dialog);
		assertEquals(3, buttons.size());
		for (Button button : buttons) {
			button.click();
		}
		List<DialogButtonType> types = new ArrayList<>();
		for (Object event : posted) {
			DialogButtonClickedEvent dialogEvent = (DialogButtonClickedEvent) event;
			assertEquals("DELETE_SENDER", dialogEvent.getSenderID());
			types.add(dialogEvent.getDialogButtonType());
		}
		// Each click posts before the next one, so the order of the event types equals the order
		// of the buttons in the layout.
		assertEquals(Arrays.asList(DialogButtonType.YES, DialogButtonType.NO, DialogButtonType.CANCEL), types);
		// An OK dialog with a null sender id is expected to build exactly one button.
		assertEquals(1, findButtons(new DialogWindow(eventBus, Locale.ENGLISH, true, DialogType.OK, Severity.INFO, "Done", null)).size());
	}

	@Test
	public void commonButtonsLayoutButtonsPostCancelAndConfirm() {
		CommonButtonsLayout layout = new CommonButtonsLayout(eventBus, Locale.ENGLISH);
		// Cancel is clicked before Confirm, which is why index 0 and index 1 of posted hold their
		// events.
		layout.getButtonBasedOnType(CommonButtonType.CANCEL).click();
		layout.getConfirmButton().click();
		assertTrue(posted.get(0) instanceof ButtonCancelClickedEvent);
		assertTrue(posted.get(1) instanceof ButtonConfirmClickedEvent);
		assertTrue(layout.getConfirmButton().isEnterShortcutListenerSet());

		InsertButton insertButton = new InsertButton(eventBus, "Add");
		layout.addButtonAfterCommonButton(CommonButtonType.CANCEL, insertButton);
		// The inserted button is expected at index 1 of the wrapper layout, directly after Cancel.
		assertEquals(1, layout.getWrapperLayout().getComponentIndex(insertButton));
	}

	@Test
	public void buttonPostsItsOwnEventOrItsDefaultEventWithItsId() {
		Object ownEvent = new Object();
		// ControlButton is expected to post the very object it was given, checked by identity;
		// TableButton posts a ButtonTableClickedEvent that carries its id.
		new ControlButton(eventBus, "Run", ownEvent).click();
		new TableButton(eventBus, "Log", "LOG_TABLE").click();
		assertSame(ownEvent, posted.get(0));
		assertEquals("LOG_TABLE", ((ButtonTableClickedEvent) posted.get(1)).getId());
	}

	@Test
	public void toggleButtonFlipsAndPostsItsNewState() {
		ToggleButton toggleButton = new ToggleButton(eventBus, "monitor", false, "Show", "Hide");
		// Created in state false, the button shows the caption "Hide". One click posts true and
		// switches the caption to "Show".
		assertEquals("Hide", toggleButton.getCaption());
		toggleButton.click();
		assertEquals(true, ((ToggleEvent) posted.get(0)).isToggle());
		assertEquals("monitor", ((ToggleEvent) posted.get(0)).getId());
		assertEquals("Show", toggleButton.getCaption());
	}

	/**
	 * Recursive depth-first search: a Button is collected as a leaf, any other HasComponents is
	 * descended through its children, and other components add nothing.
	 */
	private static List<Button> findButtons(Component component) {
		List<Button> buttons = new ArrayList<>();
		if (component instanceof Button) {
			buttons.add((Button) component);
		} else if (component instanceof HasComponents) {
			for (Component child : (HasComponents) component) {
				buttons.addAll(findButtons(child));
			}
		}
		return buttons;
	}
}
