/*
 * Extends the yacht club search presenter with insert and edit actions. It keeps the current table
 * selection, enables the edit button only while a row is selected, and opens the form straight
 * away on each new selection. A successful save triggers a reload of the table from the first
 * page, and the event is then passed on to the global bus.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class YachtClubManagerPresenter extends YachtClubSearchPresenter {

	private YachtClubManagerView view;
	
	/**
	 * Null until a table row is selected, and reset to null when the selection clears or is of
	 * another type.
	 */
	private VYachtClub selectedYachtClub;
	
	public YachtClubManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, YachtClubManagerView view, 
			VYachtClub yachtClubFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, yachtClubFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Insert is always enabled. Edit is enabled only while a row is selected.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertYachtClubButtonEnabled(true);
		view.setEditYachtClubButtonEnabled(Objects.nonNull(selectedYachtClub));
	}
	
	/******************** Events ********************/
	
	@Subscribe
	public void handleEvent(YachtClubEvents.InsertYachtClubEvent event) {
		view.showYachtClubFormView(new YachtClub());
	}
	
	@Subscribe
	public void handleEvent(YachtClubEvents.EditYachtClubEvent event) {
		showYachtClubFormViewFromSelectedObject();
	}
	
	/**
	 * Reloads the full YachtClub by the selected row's id. This needs a non-null selection, which
	 * the edit button's enabled state relies on.
	 */
	private void showYachtClubFormViewFromSelectedObject() {
		YachtClub yachtClub = getEjbProxy().getUtils().findEntity(YachtClub.class, selectedYachtClub.getIdYachtClub());
		view.showYachtClubFormView(yachtClub);
	}
	
	@Subscribe
	public void handleEvent(YachtClubEvents.YachtClubWriteToDBSuccessEvent event) {
		// Restarts the table at its first page so the saved record is shown by a fresh search,
		// then passes the same event on to the global bus.
		getYachtClubTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class accepts VYachtClub counts as a selection.
		// Anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VYachtClub.class)) {
			this.selectedYachtClub = (VYachtClub) event.getSelectedBean();
		} else {
			this.selectedYachtClub = null;
		}
		doActionOnYachtClubSelection();
	}
	
	/**
	 * Button states are refreshed first. Then any non-null selection opens the edit form right
	 * away.
	 */
	private void doActionOnYachtClubSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedYachtClub)) {
			showYachtClubFormViewFromSelectedObject();
		}	
	}
	
}
