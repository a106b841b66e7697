/*
 * Base for presenters that subscribe to a per-view EventBus, registering themselves in the
 * constructor. Shortcut events posted by the view become actions on that view, and any event that
 * has no other subscriber on the presenter bus is forwarded to the global bus. F8 opens
 * translation management for the view's strings when the proxy's portal mode or user rights allow
 * it. HOME, PAGE_UP and PAGE_DOWN set, advance or step back the focused date field, taking the
 * database date as the base. unregisterPresenterEventBus undoes the constructor's registration.
 */
package si.galsavo.mmweb.views.base;

import com.google.common.eventbus.DeadEvent;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.event.ShortcutAction;

import java.util.Date;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;

public class BasePresenter {

	private ProxyData proxy;
	private EventBus globalEventBus;
	private EventBus presenterEventBus;
	private BaseView view;

	public BasePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BaseView view) {
		this.globalEventBus = globalEventBus;
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		this.view = view;

		// Guava finds the @Subscribe methods of the runtime class, subclass methods included, so
		// subclass handlers become active here, before the subclass constructor body has run.
		this.presenterEventBus.register(this);
	}

	@Subscribe
	public void handleDeadEvent(DeadEvent event) {
		globalEventBus.post(event.getEvent());
	}

	protected EventBus getGlobalEventBus() {
		return globalEventBus;
	}

	protected EventBus getPresenterEventBus() {
		return presenterEventBus;
	}

	protected ProxyData getProxy() {
		return proxy;
	}

	protected MMEJBProxyLocal getEjbProxy() {
		return proxy.getEjbProxy();
	}

	protected MarinaProxy getMarinaProxy() {
		return proxy.getMarinaProxy();
	}

	@Subscribe
	public void handleEvent(ShortcutKeyPressedEvent event) {
		if (event.getKeyCode() == ShortcutAction.KeyCode.F8) {
			doActionOnTranslationShortcutPress();
		}else if (event.getKeyCode() == ShortcutAction.KeyCode.HOME) {
			doActionOnHomeShortcutPress();
		} else if (event.getKeyCode() == ShortcutAction.KeyCode.PAGE_UP) {
			doActionOnPageUpShortcutPress();
		} else if (event.getKeyCode() == ShortcutAction.KeyCode.PAGE_DOWN) {
			doActionOnPageDownShortcutPress();
		}
	}

	/**
	 * Returns silently if translation is not allowed, if the view yields no strings, or if none
	 * remain after the EJB translation filter. Only a non-empty filtered set is passed to the
	 * manager view as a VPrevodData filter.
	 */
	private void doActionOnTranslationShortcutPress() {
		if (!isTranslationEnabled()) {
			return;
		}

		Set<String> translatableStrings = view.getAllTranslatableStringsOnCurrentView();
		if (Utils.isNullOrEmpty(translatableStrings)) {
			return;
		}

		Set<String> filteredTranslatableStrings = getEjbProxy().getTranslation().getFilteredTranslatableStrings(translatableStrings);
		if (Utils.isNullOrEmpty(filteredTranslatableStrings)) {
			return;
		}

		VPrevodData prevodDataFilterData = new VPrevodData();
		prevodDataFilterData.setTransltextSet(filteredTranslatableStrings);
		view.showPrevodDataManagerView(prevodDataFilterData);
	}

	/**
	 * Portal mode always allows translation. Otherwise master mode is required, together with a
	 * non-null user who holds the TRANSLATIONS right. Every other case returns false.
	 */
	private boolean isTranslationEnabled() {
		if (getProxy().isMarinaMasterPortal()) {
			return true;
		}

		if (getProxy().isMarinaMaster()) {
			if (Objects.nonNull(getProxy().getNuser()) && getProxy().doesUserHaveRight(RightsPravica.TRANSLATIONS)) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	private void doActionOnHomeShortcutPress() {
		Date today = getEjbProxy().getUtils().getCurrentDBDate();
		view.setDateValueOnCurrentFocusedDateField(today);
	}

	/**
	 * An empty focused field falls back to the current database date, so PAGE_UP on a blank field
	 * gives the day after today, for example base 10th gives 11th. PAGE_DOWN below works the same
	 * way with -1.
	 */
	private void doActionOnPageUpShortcutPress() {
		Date currentDate = view.getDateValueOnCurrentFocusedDateField();
		if (currentDate == null) {
			currentDate = getEjbProxy().getUtils().getCurrentDBDate();
		}
		Date oneDayForward = Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, 1);
		view.setDateValueOnCurrentFocusedDateField(oneDayForward);
	}

	private void doActionOnPageDownShortcutPress() {
		Date currentDate = view.getDateValueOnCurrentFocusedDateField();
		if (currentDate == null) {
			currentDate = getEjbProxy().getUtils().getCurrentDBDate();
		}
		Date oneDayBackward = Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, -1);
		view.setDateValueOnCurrentFocusedDateField(oneDayBackward);
	}

	public void unregisterPresenterEventBus() {
		presenterEventBus.unregister(this);
	}

}
