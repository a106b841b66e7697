/*
 * Supplies the lazy transaction export table with its row count and pages, both read through the
 * EJB proxy with the shared filter bean. The constructor configures the view with the id property,
 * page size and property set, and installs the cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TransactionExportTablePresenter extends LazyPresenter<VTransactionExport> {
	
	private VTransactionExport transactionExportFilterData;

	public TransactionExportTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			TransactionExportTableView view, VTransactionExport transactionExportFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VTransactionExport.class);
		this.transactionExportFilterData = transactionExportFilterData;
		// idTransactionExport is passed as the row id property, with the default row count per
		// page and the default property set.
		view.initView(VTransactionExport.class, "idTransactionExport", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// The count and the page query use the same filter object, so the total and the rows
		// fetched for a page match each other.
		return getEjbProxy().getTransactionExport().getTransactionExportFilterResultsCount(getMarinaProxy(), transactionExportFilterData);
	}

	@Override
	public List<VTransactionExport> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page. For example, with 20 rows per page, the third page
		// asks for startIndex 40 and count 20.
		return getEjbProxy().getTransactionExport().getTransactionExportFilterResultList(
				getMarinaProxy(), startIndex, count, transactionExportFilterData, userPropSortStates);
	}

}
