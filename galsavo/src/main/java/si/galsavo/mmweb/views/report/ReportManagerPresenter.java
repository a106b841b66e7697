/*
 * Adds management actions on top of the report search presenter: after the superclass has built
 * the search view and run the first search, it sets up the insert button, sets the active filter
 * to yes when it is unset, and reacts to table clicks and report events. A left click on a report
 * row opens the batch print manager filtered to that report; a right click, when the filter data
 * allows options on click, stores the row and opens the quick options window. porocilaClicked
 * holds the last clicked row and is shared by the edit and batch print handlers, so those events
 * need a click first.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ReportManagerPresenter extends ReportSearchPresenter {

	private ReportManagerView view;
	/**
	 * Last row picked by a left or right click; null until then.
	 */
	private VPorocila porocilaClicked;
	private VPorocila porocilaFilterData;
	
	public ReportManagerPresenter(EventBus wuEventBus, EventBus eventBus, ProxyData proxy, 
			ReportManagerView view, VPorocila porocilaFilterData) {
		super(wuEventBus, eventBus, proxy, view, porocilaFilterData);
		this.view = view;
		// The same object the superclass holds, so the default set below also changes the
		// superclass's filter.
		this.porocilaFilterData = porocilaFilterData;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldDefaultValues();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertReportButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		// The insert button is shown only when the filter data's insert operation flag says so.
		view.setInsertReportButtonVisible(Utils.getPrimitiveFromBoolean(getPorocilaFilterData().getInsertOperationEnabled()));
	}
	
	private void setFieldDefaultValues() {
		if(Objects.isNull(porocilaFilterData.getActive())) {
			porocilaFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ReportWriteToDBSuccessEvent event) {
		// A saved report brings the table back to page one and searches again so the change shows.
		getReportTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom passes when the table's target class is VPorocila or one of its
		// supertypes.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPorocila.class)) {
			porocilaClicked = (VPorocila) event.getSelectedBean(); 
			showBatchPrintManagerView(porocilaClicked);
		}
	}
	
	private void showBatchPrintManagerView(VPorocila selectedPorocila) {
		VBatchPrint batchPrintFilterData = new VBatchPrint();
		batchPrintFilterData.setShowAllReports(true);
		batchPrintFilterData.setIdPorocila(selectedPorocila.getIdPorocila());
		view.showBatchPrintManagerView(batchPrintFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPorocila.class)
				&& Utils.getPrimitiveFromBoolean(getPorocilaFilterData().getShowOptionsOnClick())) {
			porocilaClicked = (VPorocila) event.getSelectedBean();
			view.showReportQuickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowBatchPrintManagerViewEvent event) {
		// Uses the stored row; with no earlier click porocilaClicked is null and
		// showBatchPrintManagerView throws NullPointerException.
		showBatchPrintManagerView(porocilaClicked);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.InsertReportEvent event) {
		// Insert opens the form on a new empty Porocila.
		view.showReportFormView(new Porocila());
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.EditReportEvent event) {
		// Loads the Porocila entity by the clicked row's id, so the form edits the entity rather
		// than the VPorocila row.
		Porocila porocila = getEjbProxy().getUtils().findEntity(Porocila.class, porocilaClicked.getIdPorocila());
		view.showReportFormView(porocila);
	}

}
