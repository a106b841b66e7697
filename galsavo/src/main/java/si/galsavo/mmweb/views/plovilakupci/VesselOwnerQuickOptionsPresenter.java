/*
 * Drives a quick-options window for one vessel and/or one owner, each identified by an id that may
 * be null. On construction, it sets the caption and decides which buttons the view shows, based on
 * which ids are present and on the user's rights. Each subscribed handler reacts to one button
 * event on the presenter bus. It closes this window first and then asks the view to open the
 * follow-up view, passing the vessel id, the owner id, or a filter or entity built from them.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselInfoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselOwnerQuickOptionsPresenter extends BasePresenter{
	
	private VesselOwnerQuickOptionsView view;
	/**
	 * This is the vessel id, and it may be null when the window concerns only an owner.
	 */
	private Long idPlovila;
	/**
	 * This is the owner id, and it may be null when the window concerns only a vessel.
	 */
	private Long idLastnika;
	
	public VesselOwnerQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerQuickOptionsView view, Long idPlovila, Long idLastnika) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idPlovila = idPlovila;
		this.idLastnika = idLastnika;
		// The caption and button visibility are set once, here, and are not recomputed if the ids
		// or rights change later.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("OWNER_AND_BOAT"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The vessel info button needs a vessel id plus either the portal mode or the
		// vessel-information right. For example, with idPlovila = 5 and idLastnika = null, the
		// owner info, communication, owner log and add-contact buttons are hidden, and the boat
		// log button appears only with the USERLOG right.
		view.setShowVesselInfoButtonVisible(Objects.nonNull(idPlovila) && 
				(getProxy().isMarinaMasterPortal() || getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION)));
		view.setShowOwnerInfoButtonVisible(Objects.nonNull(idLastnika));
		view.setShowOwnerCommunicationButtonVisible(Objects.nonNull(idLastnika));
		
		// Both log buttons need the USERLOG right as well as their own id.
		view.setShowBoatLogButtonVisible(Objects.nonNull(idPlovila)	&& getProxy().doesUserHaveRight(RightsPravica.USERLOG));
		view.setShowOwnerLogButtonVisible(Objects.nonNull(idLastnika) && getProxy().doesUserHaveRight(RightsPravica.USERLOG));
		view.setAddOwnerContactButtonVisible(Objects.nonNull(idLastnika));
	}
	
	@Subscribe
	public void handleEvent(VesselInfoEvents.ShowVesselInfoViewEvent event) {
		// Every handler closes this window before opening the next view, so the quick options
		// never stay open behind the view they led to.
		view.closeView();
		view.showVesselOwnerInfoView(idPlovila);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		view.showOwnerInfoView(idLastnika);
	}
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMMainViewEvent event) {
		view.closeView();
		view.showOwnerCRMView(idLastnika);
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The event's table name decides which id goes into the filter. "PLOVILA" comes from the
		// boat log button and uses the vessel id, while "KUPCI" comes from the owner log button
		// and uses the owner id. Those buttons are shown only when the matching id is non-null.
		// For any other table name, the filter carries the table name with no id set.
		VAct actFilterData = new VAct(event.getTableName());
		if(StringUtils.areTrimmedStrEql(event.getTableName(), "PLOVILA")) {
			actFilterData.setId(idPlovila.toString());
		} else if(StringUtils.areTrimmedStrEql(event.getTableName(), "KUPCI")) {
			actFilterData.setId(idLastnika.toString());
		}
		view.showActManagerView(actFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.InsertOwnerContactPersonEvent event) {
		view.closeView();
		// A new contact-person record is pre-filled only with the owner id, so the form opens for
		// adding a contact to that owner.
		KontOsbLastnik kontOsbLastnik = new KontOsbLastnik();
		kontOsbLastnik.setIdLastnika(idLastnika);
		view.showOwnerContactPersonFormView(kontOsbLastnik);
	}
}
