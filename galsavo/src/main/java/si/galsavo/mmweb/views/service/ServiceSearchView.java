/*
 * Contract the search presenter uses to drive the screen. It covers building the form from the
 * filter object and data sources keyed by property id, adding the service and work order tables
 * and returning their presenters, showing totals, and setting field values, visibility, enabling
 * and column visibility.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceSearchView extends BaseView {
	
	/**
	 * The map keys are filter property ids such as "nnlocationId" and "serviceTypeFilter", and
	 * each maps to the options for that field.
	 */
	void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void addMNnstomarSelectionTable(String propertyId);
	void updateMNnstomarSelectionTable(List<MNnstomar> mNnstomarList);
	void setSumBrutoDomacaVrednostFieldValue(BigDecimal sumBrutoDomacaVrednost);
	void setSumSelectedBrutoDomacaVrednostFieldValue(BigDecimal sumSelectedBrutoDomacaVrednost);
	/**
	 * The returned presenter is kept by the caller and searched through goToFirstPageAndSearch, so
	 * the view must return the presenter bound to the table it added.
	 */
	ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve storitveFilterData);
	ServiceWorkOrderTablePresenter addWorkOrdersTable(ProxyData proxy, VMDeNa mDeNaFilterData);
	
	void clearAllFormFields();
	void showResultsOnSearch();
	
	void setDateFromFilterFieldValue(Date dateFrom);
    void setDateToFilterFieldValue(Date dateTo);
    void setIdImportBatchFieldValue(Long idImportBatch);
    void setServiceInvoicedFieldValue(Boolean serviceInvoiced);
    void setServiceHideStornoFieldValue(Boolean serviceHideStorno);
    
    void setNnlocationIdFieldVisible(boolean visible);
	void setStoritevFieldVisible(boolean visible);
	void setDoNotFilterByOwnerFieldVisible(boolean visible);
	void setBoatCoownerFieldVisible(boolean visible);
	void setKupciManagerFieldVisible(boolean visible);
	void setKupciVrstaFieldVisible(boolean visible);
	void setIdImportBatchFieldVisible(boolean visible);
	void setServiceHideStornoFieldVisible(boolean visible);
	boolean isServiceHideStornoFieldVisible();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setMDeNaStevilkaColumnVisible(boolean visible);
	void setOwnerColumnVisible(boolean visible);
	
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
	
	/**
	 * Called with a freshly loaded code list whenever the location or service filter changes.
	 */
	void updateStoritevField(List<MNnstomar> mNnstomarList);

}
