/*
 * Implements the quick-options window as a column of six equal-width buttons. Each button is built
 * with the presenter event bus, a translated caption and its own event object, and is then
 * left-aligned. The two log buttons share one event type and differ only in the table name they
 * carry. The presenter receives those names on the bus and reads them back to choose the vessel or
 * the owner id. The show... methods each pass their argument, together with the presenter event
 * bus, to the proxy's view shower, so a newly opened view is given this window's presenter event
 * bus.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselInfoEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class VesselOwnerQuickOptionsViewImpl extends BaseViewWindowImpl implements VesselOwnerQuickOptionsView {

	private InfoButton showVesselInfoButton;
	private InfoButton showOwnerInfoButton;
	private InfoButton showOwnerCommunicationButton;
	private TableButton showBoatLogButton;
	private TableButton showOwnerLogButton;
	private InsertButton addOwnerContactButton;
	
	public VesselOwnerQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The buttons must exist before the presenter calls the visibility setters, and building
		// them in the constructor guarantees this.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showVesselInfoButton = new InfoButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), new VesselInfoEvents.ShowVesselInfoViewEvent());
		showVesselInfoButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselInfoButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"),
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		showOwnerCommunicationButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_COMMUNICATION"),
				new OwnerCRMEvents.ShowOwnerCRMMainViewEvent());
		showOwnerCommunicationButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerCommunicationButton, getProxy().getStyleGenerator());
		
		showBoatLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG_FOR_BOAT"), 
				new ActEvents.ShowActManagerViewEvent("PLOVILA"));
		showBoatLogButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showBoatLogButton, getProxy().getStyleGenerator());
		
		showOwnerLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG_FOR_OWNER"), 
				new ActEvents.ShowActManagerViewEvent("KUPCI"));
		showOwnerLogButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerLogButton, getProxy().getStyleGenerator());
		
		addOwnerContactButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CUSTOMER_CONTACT"),
				new OwnerContactPersonEvents.InsertOwnerContactPersonEvent());
		addOwnerContactButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(addOwnerContactButton, getProxy().getStyleGenerator());
		
		// The buttons are stacked in this order, and a hidden button keeps its slot, ready to
		// reappear in the same place.
		getLayout().addComponents(showVesselInfoButton, showOwnerInfoButton, showOwnerCommunicationButton, showBoatLogButton, showOwnerLogButton, addOwnerContactButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean enabled) {
		// The parameter is named enabled, but it toggles visibility, so a false value hides the
		// button entirely rather than greying it out.
		showVesselInfoButton.setVisible(enabled);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean enabled) {
		showOwnerInfoButton.setVisible(enabled);
	}

	@Override
	public void setShowOwnerCommunicationButtonVisible(boolean enabled) {
		showOwnerCommunicationButton.setVisible(enabled);
	}

	@Override
	public void setShowBoatLogButtonVisible(boolean enabled) {
		showBoatLogButton.setVisible(enabled);
	}

	@Override
	public void setShowOwnerLogButtonVisible(boolean enabled) {
		showOwnerLogButton.setVisible(enabled);
	}

	@Override
	public void setAddOwnerContactButtonVisible(boolean enabled) {
		addOwnerContactButton.setVisible(enabled);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The id is passed straight through to the view shower without any null check, and the
		// same holds for the other show... methods.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showOwnerCRMView(Long idLastnika) {
		// Only the owner id varies here. The two trailing arguments are fixed at null and false
		// for every call made from this window.
		getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), idLastnika, null, false);
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
		// The filter arrives already built by the presenter, with its table name and, where one
		// matched, its record id.
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}

	@Override
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik) {
		// The contact-person record arrives from the presenter with only its owner id set, ready
		// for the form to fill in.
		getProxy().getViewShower().showOwnerContactPersonFormView(getPresenterEventBus(), kontOsbLastnik);
	}
}
