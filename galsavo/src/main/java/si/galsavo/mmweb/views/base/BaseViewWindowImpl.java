/*
 * Window-based BaseView that builds a VerticalLayout as its content and wires keyboard shortcuts
 * at construction. Enter, Tab, F5 and F12 are handled inside the window through the proxy's web
 * utility manager, by moving focus or clicking a matching button. Ctrl+Shift+F8, HOME, PAGE_UP and
 * PAGE_DOWN are posted as ShortcutKeyPressedEvent on the presenter bus for BasePresenter to act
 * on. The presenter's date and translation queries are answered by finding the focused DateField
 * or scanning the window's components.
 */
package si.galsavo.mmweb.views.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Date;
import java.util.List;
import java.util.Set;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public abstract class BaseViewWindowImpl extends Window implements BaseView {

	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	private VerticalLayout layout;

	public BaseViewWindowImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean isClosable) {
		// Defaults: modal, not resizable, 750 points wide, with margin, spacing and the light blue
		// background.
		this(presenterEventBus, proxy, isClosable, true, false, 750, true, true, true);
	}

	public BaseViewWindowImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean isClosable, int widthPoints) {
		this(presenterEventBus, proxy, isClosable, true, false, widthPoints, true, true, true);
	}

	public BaseViewWindowImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean isClosable, boolean addMargin,
			int widthPoints) {
		// Same defaults as the other short constructors, except that margin and width come from
		// the caller.
		this(presenterEventBus, proxy, isClosable, true, false, widthPoints, addMargin, true, true);
	}

	public BaseViewWindowImpl(EventBus presenterEventBus, ProxyViewData proxy, boolean isClosable, boolean isModal, boolean isResizable,
			int widthPoints, boolean isAddMargin, boolean isAddSpacing, boolean addStyle) {
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;

		setClosable(isClosable);
		setModal(isModal);
		setResizable(isResizable);
		setWidth(widthPoints, Unit.POINTS);

		// Instance field initializers run before this constructor body, so the anonymous listener
		// fields below are already assigned when they are registered here.
		addShortcutListeners();

		// This layout becomes the window content, and getLayout() exposes it so components can be
		// added.
		layout = new VerticalLayout();
		if (addStyle) {
			StyleGenerator.getInstance().addStyle(layout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		}
		layout.setMargin(isAddMargin);
		layout.setSpacing(isAddSpacing);
		setContent(layout);
	}

	private void addShortcutListeners() {
		addEnterShortcutListener();
		// Only Enter, F5 and F12 have public add/remove methods. Tab, F8, HOME, PAGE_UP and
		// PAGE_DOWN are private fields registered once here.
		addShortcutListener(tabShortcutListener);
		addF5ShortcutListener();
		addShortcutListener(f8shortcutListener);
		addF12ShortcutListener();
		addShortcutListener(homeShortcutListener);
		addShortcutListener(pageUpShortcutListener);
		addShortcutListener(pageDownShortcutListener);
	}

	public void addEnterShortcutListener() {
		addShortcutListener(enterShortcutListener);
	}

	public void removeEnterShortcutListener() {
		removeShortcutListener(enterShortcutListener);
	}

	private ShortcutListener enterShortcutListener = new ShortcutListener("Enter", KeyCode.ENTER, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			doActionOnEnterPress();
		}
	};

	private ShortcutListener tabShortcutListener = new ShortcutListener("Tab", KeyCode.TAB, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			doActionOnTabPress();
		}
	};

	private ShortcutListener f5shortcutListener = new ShortcutListener("F5", KeyCode.F5, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			doActionOnF5Press();
		}
	};

	/**
	 * Fires only while Ctrl and Shift are held. The window posts the key instead of acting on it,
	 * and the presenter then checks whether translation is allowed.
	 */
	private ShortcutListener f8shortcutListener = new ShortcutListener("F8", KeyCode.F8, new int[] { ModifierKey.CTRL, ModifierKey.SHIFT }) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.F8));
		}
	};

	public void addF5ShortcutListener() {
		addShortcutListener(f5shortcutListener);
	}

	public void removeF5ShortcutListener() {
		removeShortcutListener(f5shortcutListener);
	}

	public void addF12ShortcutListener() {
		addShortcutListener(f12shortcutListener);
	}

	public void removeF12ShortcutListener() {
		removeShortcutListener(f12shortcutListener);
	}

	private ShortcutListener f12shortcutListener = new ShortcutListener("F12", KeyCode.F12, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			doActionOnF12Press();
		}
	};

	private ShortcutListener homeShortcutListener = new ShortcutListener("HOME", KeyCode.HOME, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.HOME));
		}
	};

	private ShortcutListener pageUpShortcutListener = new ShortcutListener("PAGE_UP", KeyCode.PAGE_UP, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.PAGE_UP));
		}
	};

	private ShortcutListener pageDownShortcutListener = new ShortcutListener("PAGE_DOWN", KeyCode.PAGE_DOWN, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.PAGE_DOWN));
		}
	};

	/**
	 * Enter first tries to click a button with an Enter click listener among the window's
	 * focusable components. Focus moves to the next component only when no button is clicked.
	 */
	private void doActionOnEnterPress() {
		List<Component> focusableComponents = getProxy().getWebUtilityManager().getFocusableComponentsFromComponent(this);
		Component currentFocusedComponent = getProxy().getWebUtilityManager().getCurrentFocusedComponent(getSession(), this);
		if (!getProxy().getWebUtilityManager().tryToFindButtonWithEnterClickListenerAndPerformClick(focusableComponents)) {
			getProxy().getWebUtilityManager().focusNextFocusableComponent(currentFocusedComponent, focusableComponents, true);
		}
	}

	/**
	 * Tab moves focus in the order given by the web utility manager and selects the text of the
	 * newly focused component.
	 */
	private void doActionOnTabPress() {
		List<Component> focusableComponents = getProxy().getWebUtilityManager().getFocusableComponentsFromComponent(this);
		Component currentFocusedComponent = getProxy().getWebUtilityManager().getCurrentFocusedComponent(getSession(), this);
		getProxy().getWebUtilityManager().focusNextFocusableComponentAndSelectAllText(currentFocusedComponent, focusableComponents);
	}

	/**
	 * F5 runs the same button search as Enter but never moves focus.
	 */
	private void doActionOnF5Press() {
		List<Component> focusableComponents = getProxy().getWebUtilityManager().getFocusableComponentsFromComponent(this);
		getProxy().getWebUtilityManager().tryToFindButtonWithEnterClickListenerAndPerformClick(focusableComponents);
	}

	private void doActionOnF12Press() {
		List<Component> focusableComponents = getProxy().getWebUtilityManager().getFocusableComponentsFromComponent(this);
		getProxy().getWebUtilityManager().tryToFindButtonWithF12ClickListenerAndPerformClick(focusableComponents);
	}

	@Override
	public String getViewCaption() {
		return getCaption();
	}

	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		// Collects strings from the whole window's component tree; the presenter filters them
		// afterwards.
		return proxy.getWebUtilityManager().getAllTranslatableStringsFromComponent(this);
	}

	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
		proxy.getViewShower().showPrevodDataManagerView(getPresenterEventBus(), prevodDataFilterData);
	}

	@Override
	public Date getDateValueOnCurrentFocusedDateField() {
		// Returns null when no DateField has focus, which makes the presenter fall back to the
		// database date.
		DateField dateField = getProxy().getWebUtilityManager().getCurrentFocusedDateField(getSession(), this);
		return dateField == null ? null : dateField.getValue();
	}

	@Override
	public void setDateValueOnCurrentFocusedDateField(Date date) {
		// With no focused DateField the date is dropped, so HOME and the page keys have no effect.
		DateField dateField = getProxy().getWebUtilityManager().getCurrentFocusedDateField(getSession(), this);
		if (dateField != null) {
			dateField.setValue(date);
		}
	}

	/**
	 * Context clicks are reported only after this is called. The posted event carries nothing from
	 * the click; it only signals on the presenter bus.
	 */
	public void addContextClickListener() {
		addContextClickListener(contextClickListener);
	}

	private ContextClickEvent.ContextClickListener contextClickListener = new ContextClickEvent.ContextClickListener() {
		@Override
		public void contextClick(ContextClickEvent event) {
			getPresenterEventBus().post(new ContextClickEvents.ComponentContextClickEvent());
		}
	};

	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}

	public ProxyViewData getProxy() {
		return proxy;
	}

	public VerticalLayout getLayout() {
		return layout;
	}

}
