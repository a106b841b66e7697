/*
 * Drives a window with two tables: one lists long operations, and the other shows the error
 * details of the chosen operation. On construction the presenter sets a default user filter,
 * builds the filter form, creates both table presenters and runs a first search that selects the
 * first result and loads its details. Event-bus handlers respond to the search and clear buttons,
 * to a changed selection, which reloads the details, and to a right click, which opens a related
 * view for some operation types.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mm.entities.LongOperationType;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceGeneratorMainPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class LongOperationManagerPresenter extends BasePresenter {

	private LongOperationManagerView view;
	private LongOperationTablePresenter longOperationTablePresenter;
	private LongOperationDetailTablePresenter longOperationDetailTablePresenter;
	private VLongOperation longOperationFilterData;
	/**
	 * Created empty here and changed before each detail search; the detail table presenter holds
	 * this same instance and reads it on every query.
	 */
	private LongOperationDetail longOperationDetailFilterData;

	public LongOperationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LongOperationManagerView view,
			VLongOperation longOperationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.longOperationFilterData = longOperationFilterData;
		this.longOperationDetailFilterData = new LongOperationDetail();
		init();
	}
	
	/**
	 * Order matters: the default filters are set before the form is built so that the form shows
	 * them, and both table presenters must exist before the first search uses them.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPERATION_NP"));
		setDefaultFilterValues();
		view.init(longOperationFilterData, getDataSourceMap());
		addOrReplaceComponents();
		updateLongOperationAndDetailTable();
	}
	
	private void setDefaultFilterValues() {
		// Sets the creator filter to the current user only when the caller left it blank, so a
		// user passed in is kept.
		if (StringUtils.isBlank(longOperationFilterData.getUserCreated())) {
			longOperationFilterData.setUserCreated(getProxy().getUser());
		}
	}
	
	/**
	 * Keys are the property ids for which the view creates filter fields.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(LongOperationType.class, "description"),
				LongOperationType.class));
		dataSourceMap.put("status", new ListDataSource<>(LongOperation.Status.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		addLongOperationTable();
		addLongOperationDetailTable();
	}

	private void addLongOperationTable() {
		longOperationTablePresenter = view.addLongOperationTable(getProxy(), longOperationFilterData);
	}

	private void addLongOperationDetailTable() {
		// Set before the presenter is built because its constructor reads the row count to set up
		// the table, which gives a five-row detail table.
		longOperationDetailFilterData.setNumberOfRows(5);
		longOperationDetailTablePresenter = view.addLongOperationDetailTable(getProxy(), longOperationDetailFilterData);
	}
	
	/**
	 * Runs the operation search from the first page and takes the first row of the returned page
	 * as the default selection; with no results, the details are cleared through the no-operation
	 * path.
	 */
	private void updateLongOperationAndDetailTable() {
		updateLongOperationTable();
		if (!longOperationTablePresenter.getLastResultList().isEmpty()) {
			VLongOperation selectedLongOperation = longOperationTablePresenter.getLastResultList().get(0);
			view.selectLongOperationById(selectedLongOperation.getIdLongOperation());
			updateLongOperationDetailTableForLongOperation(selectedLongOperation);
		} else {
			updateLongOperationDetailTableForLongOperation(null);
		}
	}

	private void updateLongOperationTable() {
		longOperationTablePresenter.goToFirstPageAndSearch();
	}
	
	private void updateLongOperationDetailTableForLongOperation(VLongOperation longOperation) {
		// Without a selected operation, filter by an id that matches nothing so the detail table stays empty
		longOperationDetailFilterData.setIdLongOperation(Objects.nonNull(longOperation) ? longOperation.getIdLongOperation() : -10L);
		// Every detail search is limited to ERROR-status rows, which matches the error caption the
		// view gives the detail table.
		longOperationDetailFilterData.setStatus(LongOperationDetail.Status.ERROR.getCode());
		// The detail presenter reads the shared filter just changed above when it runs this
		// search.
		longOperationDetailTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		updateLongOperationAndDetailTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFilters();
	}
	
	/**
	 * Only resets the type and status fields in the form. No search runs until the search button
	 * is clicked again, and the creator filter is left as it is.
	 */
	private void clearAllFilters() {
		view.setTypeFilterFieldValue(null);
		view.setStatusFilterFieldValue(null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Ignores empty selections and beans that fail the class check, so only operation rows
		// reload the details.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VLongOperation.class)) {
			doActionOnLongOperationTableSelectionChanged((VLongOperation) event.getSelectedBean());
		}
	}
	
	private void doActionOnLongOperationTableSelectionChanged(VLongOperation longOperation) {
		updateLongOperationDetailTableForLongOperation(longOperation);
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Uses the same guard as selection: null beans and beans that fail the class check are
		// ignored.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VLongOperation.class)) {
			doActionOnLongOperationTableRightClick((VLongOperation) event.getSelectedBean());
		}
	}
	
	private void doActionOnLongOperationTableRightClick(VLongOperation longOperation) {
		// Only the two listed operation types open another view; a right click on any other type
		// does nothing.
		switch (longOperation.getOperationType()) {
		case INVOICE_PDF_GENERATION:
			showInvoiceGeneratorForIdBatch(longOperation.getIdBatch());
			break;
		case MATERIAL_CODEBOOK_IMPORT:
			showWarehouseArticleManagerView();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens the invoice generator filtered by the operation's batch id and then switches it to its
	 * results tab.
	 */
	private void showInvoiceGeneratorForIdBatch(Long idBatch) {
		VSaldkont invoiceResultsFilterData = new VSaldkont();
		invoiceResultsFilterData.setSaldkontIdBatch(idBatch);
		InvoiceGeneratorMainPresenter invoiceGenerator = view.showInvoiceGeneratorView(invoiceResultsFilterData);
		invoiceGenerator.getView().selectTabById("invoiceGeneratorResultsViewId");
	}
	
	/**
	 * Opens the article manager with a newly created filter object.
	 */
	private void showWarehouseArticleManagerView() {
		view.showWarehouseArticleManagerView(new VSArtikli());
	}
	
}
