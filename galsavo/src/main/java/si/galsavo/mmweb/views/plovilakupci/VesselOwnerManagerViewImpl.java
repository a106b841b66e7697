/*
 * Adds manager controls to the vessel-owner search view: init registers F9 and F10 shortcuts and
 * places three buttons in the vessel-owner table's paging bar. The shortcuts and buttons do not
 * open anything themselves; they hand event objects to the presenter event bus. The show methods
 * forward to the proxy's view shower, passing that same bus, so any view opened here is wired to
 * the same presenter. The visibility setters assume init has already run.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerInfoPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class VesselOwnerManagerViewImpl extends VesselOwnerSearchViewImpl implements VesselOwnerManagerView {

	/**
	 * These three fields are assigned only in addButtons, so they stay null until init runs and
	 * the visibility setters must not be called before then.
	 */
	private TableButton vesselOwnerOptionsButton;
	private ControlButton quickSearchButton;
	private ControlButton userLogButton;

	/**
	 * The constructor adds no shortcuts or buttons; that waits for init.
	 */
	public VesselOwnerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	/**
	 * Meant to run once. A second call builds a fresh button row, adds it to the paging bar beside
	 * the first, and points the fields at the new buttons only.
	 */
	@Override
	public void init() {
		addShortcutListeners();
		addButtons();
	}
	
	private void addShortcutListeners() {
		addShortcutListener(f9shortcutListener);
		addShortcutListener(f10shortcutListener);
	}
	
	/**
	 * F9 opens the default POS owner with open services.
	 */
	private ShortcutListener f9shortcutListener = new ShortcutListener("F9", KeyCode.F9, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new OwnerEvents.ShowDefaultPosOwnerInfoViewAndServicesEvent());
		}
	};
	
	/**
	 * F10 starts an insert and asks for the vessel-owner info view to open after saving.
	 */
	private ShortcutListener f10shortcutListener = new ShortcutListener("F10", KeyCode.F10, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new VesselOwnerEvents.VesselOwnerInsertEvent(true));
		}
	};

	/**
	 * Buttons sit in the table's paging bar ahead of the navigation; the presenter adjusts their
	 * visibility afterwards, so they must exist before it does.
	 */
	private void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button receives the presenter bus, a caption looked up by translation key, and an
		// event object created once here.
		vesselOwnerOptionsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OPTIONS"), new VesselOwnerEvents.ShowVesselOwnerOptionsViewEvent());
		quickSearchButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("QUICK_SEARCH"), new QuickSearchEvents.ShowQuickSearchSelectViewEvent());
		// F6 triggers quick search as a click, so it only works while the button is visible.
		Button.ClickShortcut clickShortcutF6 = new Button.ClickShortcut(quickSearchButton, ShortcutAction.KeyCode.F6);
		quickSearchButton.addShortcutListener(clickShortcutF6);
		userLogButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("USER_LOG_NS"), new UserEvents.ShowUserLogManagerViewEvent());
		// The order given here is the left-to-right order of the buttons in the bar.
		buttonsLayout.addComponents(vesselOwnerOptionsButton, quickSearchButton, userLogButton);
		getVesselOwnerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void sendMobileRequestData(String requestData) {

	}

	@Override
	public void setVesselOwnerOptionsButtonVisible(boolean visible) {
		// Hiding the options button leaves the shortcuts untouched, because F9 and F10 are
		// registered on the view rather than on a button.
		vesselOwnerOptionsButton.setVisible(visible);
	}

	@Override
	public void setQuickSearchButtonVisible(boolean visible) {
		quickSearchButton.setVisible(visible);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats) {
		// Passes the vessel id and the active-boats flag to the shower without checking them.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, showOnlyActiveBoats);
	}

	@Override
	public OwnerInfoPresenter showOwnerInfoView(Long idLastnika) {
		// Returns the presenter the shower creates for the owner info view, so the caller can keep
		// working with that view after it opens.
		return getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showVesselOwnerQuickOptionsView(Long idPlovila, Long idLastnika) {
		getProxy().getViewShower().showVesselOwnerQuickOptionsView(getPresenterEventBus(), idPlovila, idLastnika);
	}

	/**
	 * This overload starts an insert from a reservation id; the five-argument overload below
	 * starts from prefilled customer and vessel data instead.
	 */
	@Override
	public void showVesselOwnerInsertView(Long idRezervac, boolean immedateOwnerInsert) {
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, immedateOwnerInsert);
	}

	/**
	 * The filter record and the two form records are passed on unchanged, together with both
	 * flags.
	 */
	@Override
	public void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData,
			boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		// A null reservation id marks this as a non-reservation insert.
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), null, kupciFilterData, kupciFormData, plovilaFormData, 
				immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	@Override
	public void showVesselOwnerOptionsView() {
		getProxy().getViewShower().showVesselOwnerOptionsView(getPresenterEventBus());
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// Passes true for a flag the view shower takes after createdByTemplate.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		// The list of customer ids travels with the SMS to the form view, in the same way as for
		// the email form above.
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

	@Override
	public void showQuickSearchSelectView() {
		// Both this method and the quick search button's event lead to the same shower call.
		getProxy().getViewShower().showQuickSearchSelectView(getPresenterEventBus());
	}

	@Override
	public void showUserLogManagerView() {
		getProxy().getViewShower().showUserLogManagerView(getPresenterEventBus());
	}
	


}
