/*
 * Controls the export window. The user picks a check-in date, preset to today, and confirms a
 * question dialog; the guest book for that date is then prepared and sent through the guest book
 * EJB, and the table of check-in dates is reloaded from its first page. Selecting a row in that
 * table opens a registration search filtered for export on that row's date. The chosen date lives
 * in one GuestCheckInDateData instance that is also handed to the view's form.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ExportToAjpesFormPresenter extends BasePresenter {
	
	/**
	 * Tags the confirmation dialog so that a DialogButtonClickedEvent can be matched to this
	 * question, and clicks from other dialogs are ignored.
	 */
	private static final String EXPORT_TO_AJPES_SENDER_ID = "EXPORT_TO_AJPES_SENDER_ID";
	
	private ExportToAjpesFormView view; 
	private ExportToAjpesTablePresenter exportTablePresenter;
	
	/**
	 * The same instance is passed to view.init, and the presenter reads the chosen date back from
	 * it at export time.
	 */
	private GuestCheckInDateData data;
	
	public ExportToAjpesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ExportToAjpesFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.data = new GuestCheckInDateData(1L, LocalDate.now());
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("GUESTS_EXPORT_TO_AJPES"));
		view.init(data);
		// The table presenter is kept so the list can be reloaded after each export.
		exportTablePresenter = view.addExportToAjpesTable(getProxy());
		exportTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	private void handleEvent(GuestBookEvents.ExportToAjpesEvent event) {
		// With no date set, an error naming the check-in date is shown and no question is asked.
		if(data.getOd() == null) {
			view.showError(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", 
					getProxy().getTranslation("CHECKIN_DATE")));
			return;
		}
		view.showQuestion(EXPORT_TO_AJPES_SENDER_ID, 
				getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_EXPORT_DATA_TO_AJPES"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both the sender id and the YES button must match; NO, or a click in any other dialog,
		// does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), EXPORT_TO_AJPES_SENDER_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionExportToAjpes();
		}
	}
	
	private void doActionExportToAjpes() {
		try {
			getEjbProxy().getGuestBook().prepareAndSendGuestBook(getMarinaProxy(), data.getOd());
			exportTablePresenter.goToFirstPageAndSearch();
			view.showInfo("Data exported to Ajpes.");
		} catch (Exception ex) {
			ex.printStackTrace();
			view.showError(ex.getMessage());
		}
	}
	
	@Subscribe
	private void handleEvent(TableSelectionChangedEvent event) {
		// A selected row and a matching target class are both required, so a cleared selection
		// (null bean) opens nothing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(GuestCheckInDateData.class)) {
			handleSelectionChanged((GuestCheckInDateData) event.getSelectedBean());
		}
	}
	
	private void handleSelectionChanged(GuestCheckInDateData data) {
		VPrijave regFilter = new VPrijave();
		regFilter.setFilterForExport(true);
		regFilter.setOd(data.getOd());
		view.showRegistrations(regFilter);
	}
}
