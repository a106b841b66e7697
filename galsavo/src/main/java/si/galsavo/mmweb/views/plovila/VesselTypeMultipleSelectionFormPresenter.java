/*
 * Lets the user pick several boat types and sends their codes back to the rest of the application.
 * The constructor loads every Nntip entry, marks as selected those whose code is in the given
 * list, and shows them in the view's table. Clicking the "selected" column header flips all rows
 * at once. Confirm closes the window and posts the selected codes on the global event bus, while
 * cancel only closes it.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class VesselTypeMultipleSelectionFormPresenter extends BasePresenter {

	private VesselTypeMultipleSelectionFormView view;
	private List<Nntip> boatTypes;
	/**
	 * Starts true only if every loaded type was already selected; after that only header clicks
	 * change it, so ticking single rows does not update it.
	 */
	private boolean selectAll;

	public VesselTypeMultipleSelectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTypeMultipleSelectionFormView view, List<String> selectedBoatTypeCodes) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.boatTypes = getBoatTypesAndSelectThemFromIds(selectedBoatTypeCodes);
		// allMatch returns true on an empty stream, so with no boat types the header starts in the
		// checked state.
		this.selectAll = boatTypes.stream().allMatch(l -> Utils.getPrimitiveFromBoolean(l.getSelected()));
		// Must run after boatTypes and selectAll are assigned, because init reads both.
		init();
	}

	private List<Nntip> getBoatTypesAndSelectThemFromIds(List<String> selectedBoatTypeCodes) {
		List<Nntip> boatTypes = getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis");
		// The code list must not be null; contains uses equals, so a code must match the sifra
		// exactly, and duplicate codes change nothing.
		boatTypes.stream().forEach(b -> b.setSelected(selectedBoatTypeCodes.contains(b.getSifra())));
		return boatTypes;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("BOAT_TYPES"));
		view.init();
		// header shows a checked or unchecked box depending on the select-all state
		view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
		view.updateBoatTypesTable(boatTypes);
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The header caption is set per property id, and only the column whose id is "selected"
		// after trimming acts as the select-all toggle.
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "selected")) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		// Example: if 3 of 5 types start selected, selectAll is false, so the first click selects
		// all 5 and a second click clears all 5.
		selectAll = !selectAll;
		view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
		boatTypes.forEach(l -> l.setSelected(selectAll));
		view.updateBoatTypesTable(boatTypes);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		view.closeView();
		// The codes are listed in table order and read after the window closes, so the flags hold
		// whatever was last set in the table.
		getGlobalEventBus().post(new VesselTypeEvents.SelectedVesselTypeCodesEvent(getSelectedVesselTypeCodes()));
	}

	private List<String> getSelectedVesselTypeCodes() {
		return boatTypes.stream().filter(l -> Utils.getPrimitiveFromBoolean(l.getSelected())).map(b -> b.getSifra()).collect(Collectors.toList());
	}

}
