/*
 * Adds report preview and owner lookup to the batch print search window. It tracks the row
 * selected in the batch print table. On a selection, or on the show-report button event, it
 * fetches the stored file for that row and opens it in a viewer or a download view. A right click
 * on a row opens the owner info for the row's customer id.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BatchPrintManagerPresenter extends BatchPrintSearchPresenter {
	
	private BatchPrintManagerView view;
	
	/**
	 * Null when nothing is selected or the selected bean is not a VBatchPrint; this drives whether
	 * the show-report button is enabled.
	 */
	private VBatchPrint selectedBatchPrint;
	
	public BatchPrintManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BatchPrintManagerView view, VBatchPrint batchPrintFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, batchPrintFilterData);
		this.view = view;
		// Runs after the super constructor because initView attaches its button to the table that
		// the super constructor created through addBatchPrintTable.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setShowReportButtonEnabled(selectedBatchPrint != null);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportEvent event) {
		showFile();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Events for other bean classes clear the selection rather than keeping the previous row.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBatchPrint.class)) {
			selectedBatchPrint = (VBatchPrint) event.getSelectedBean();
		}else {
			selectedBatchPrint = null;
		}
		setFieldsEnabledOrDisabled();
		
		if(selectedBatchPrint != null) {
			// Selecting a row opens its file immediately, without pressing the button.
			showFile();
		}
	}
	
	private void showFile() {
		FileByteData fileData = getEjbProxy().getReportBatch().getPdfFileFromBatchPrint(selectedBatchPrint);
		// The button state follows whether a file was found, so a row without a stored file leaves
		// it disabled.
		view.setShowReportButtonEnabled(fileData != null);
		if(Objects.nonNull(fileData)) {
			// Only files with a PDF extension open in the viewer; any other type is offered for
			// download.
			if(FileUtils.isFileExtensionOK(fileData.getFileExtension(), FileType.PDF)) {
				view.showFileShowView(fileData);
			}else {
				view.showFileDownloadView(fileData);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBatchPrint.class)) {
			doActionOnRightClick((VBatchPrint) event.getSelectedBean());
		}
	}
	
	private void doActionOnRightClick(VBatchPrint selectedBatchPrint) {
		// Rows without a customer id are ignored on right click.
		if(Objects.nonNull(selectedBatchPrint.getIdKupca())) {
			view.showOwnerInfoView(selectedBatchPrint.getIdKupca());
		}
	}
}
