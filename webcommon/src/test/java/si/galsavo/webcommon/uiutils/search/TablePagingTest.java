/*
 * Tests the paging controls and the lazy bean table against one Guava EventBus, whose catch-all
 * subscriber records every posted event in order. Each test builds components on that bus and
 * drives them, by clicking buttons, setting field values, loading rows or selecting an item. It
 * then checks either the recorded events or the component state. The bus and the record are
 * rebuilt before each test, so events never leak between tests.
 */
package si.galsavo.webcommon.uiutils.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.components.base.LazyCustomTable;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.enums.PageNavigationType;
import si.galsavo.webcommon.events.base.PageNavigationEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TablePagingTest {

	/**
	 * Bean for the table test: getName belongs to the default column set, and getNote is tagged
	 * only for the "detail" set. The test expects the "list" set to give the single column name
	 * and the "detail" set to give two columns.
	 */
	public static class Berth {
		private Long id;
		private String name;
		private String note;

		public Berth(Long id, String name) {
			this.id = id;
			this.name = name;
		}

		public Long getId() {
			return id;
		}

		@TableProperties(captionKey = "NAME_NS", position = 2)
		public String getName() {
			return name;
		}

		@TableProperties(propertySetIds = { "detail" }, position = 1)
		public String getNote() {
			return note;
		}
	}

	private EventBus eventBus;
	/**
	 * Every event the bus delivers, in posting order; tests read its size and its last entry.
	 */
	private List<Object> posted;

	@Before
	public void setUp() {
		eventBus = new EventBus();
		posted = new ArrayList<>();
		// Subscribing with an Object parameter makes Guava deliver events of every type to this
		// listener.
		eventBus.register(new Object() {
			@Subscribe
			public void handleEvent(Object event) {
				posted.add(event);
			}
		});
	}

	@Test
	public void pagerButtonsAndPageFieldAskForTheirPages() {
		PageNavigatonComponent pager = new PageNavigatonComponent(eventBus, 20, Locale.ENGLISH);
		pager.setEnabled(true);
		// Buttons are clicked in the depth-first order that findButtons returns, so the posted
		// events follow the layout order of the pager's buttons.
		for (Button button : findButtons(pager)) {
			button.click();
		}
		List<PageNavigationType> types = new ArrayList<>();
		for (Object event : posted) {
			types.add(((PageNavigationEvent) event).getPageNavigationType());
			// Plain navigation buttons carry a type but no page number.
			assertNull(((PageNavigationEvent) event).getPageNumber());
		}
		assertEquals(Arrays.asList(PageNavigationType.START_PAGE, PageNavigationType.PAGE_BACK, PageNavigationType.PAGE_FORWARD,
				PageNavigationType.END_PAGE, PageNavigationType.REFRESH), types);

		PageNavigationTextField pageField = new PageNavigationTextField(eventBus);
		pageField.setValue("3");
		// The value "3" is parsed and posted as a USER_DEFINED_PAGE event with page number 3.
		pageField.postPageNumber(eventBus);
		PageNavigationEvent userPage = (PageNavigationEvent) posted.get(posted.size() - 1);
		assertEquals(PageNavigationType.USER_DEFINED_PAGE, userPage.getPageNavigationType());
		assertEquals(Integer.valueOf(3), userPage.getPageNumber());
		pageField.setValue("x");
		// A non-numeric value posts nothing: 5 button events plus 1 user page gives 6.
		pageField.postPageNumber(eventBus);
		assertEquals(6, posted.size());
	}

	@Test
	public void disabledPagerKeepsOnlyRefreshAndShowsTheCounts() {
		PageNavigatonComponent pager = new PageNavigatonComponent(eventBus, 20, Locale.ENGLISH);
		List<Button> buttons = findButtons(pager);
		// A pager that was never enabled leaves its first button disabled while the last one,
		// refresh in the order above, stays usable.
		assertFalse(buttons.get(0).isEnabled());
		assertTrue(buttons.get(buttons.size() - 1).isEnabled());
		pager.getPageShower().setNumberOfTotalPages(3);
		pager.getPageShower().setNumberOfCurrentPage(2);
		assertEquals(3, pager.getPageShower().getNumberOfTotalPages());
		assertEquals(2, pager.getPageShower().getCurrentPageNumber());
	}

	@Test
	public void tableShowsTheColumnsOfItsSetAndOnePageOfRowsAtATime() {
		LazyCustomTable<Berth> lazyTable = new LazyCustomTable<>(eventBus, new TableProxyData(Locale.ENGLISH), Berth.class, "id", 2, "list");
		CustomTable<Berth> table = lazyTable.getCustomTable();
		assertArrayEquals(new String[] { "name" }, table.getTcHelper().getPropertyNames());
		assertEquals(2, new LazyCustomTable<>(eventBus, new TableProxyData(Locale.ENGLISH), Berth.class, "id", 2, "detail")
				.getCustomTable().getTcHelper().getPropertyNames().length);

		table.getTcHelper().updateData(Arrays.asList(new Berth(1L, "A1"), new Berth(2L, "A2")));
		// The second load replaces the rows rather than appending to them, so only id 3 remains.
		table.getTcHelper().updateData(Arrays.asList(new Berth(3L, "B1")));
		assertEquals(Arrays.asList(3L), new ArrayList<>(table.getItemIds()));

		table.setTableId("berths");
		// Selecting item id 3 posts a selection event that carries the table id, the bean class
		// and the bean itself.
		table.setValue(3L);
		TableSelectionChangedEvent selection = (TableSelectionChangedEvent) posted.get(posted.size() - 1);
		assertEquals("berths", selection.getTableId());
		assertSame(Berth.class, selection.getTargetClass());
		assertEquals("B1", ((Berth) selection.getSelectedBean()).getName());
	}

	/**
	 * Recurses depth-first into any container; a Button is collected without looking inside it,
	 * and any other leaf adds nothing.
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
