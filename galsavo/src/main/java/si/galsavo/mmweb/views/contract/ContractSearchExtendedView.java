/*
 * Declares what the contract search presenter needs from its view. It fills the form from a filter
 * object and option lists keyed by field property id, adds the contract table, and controls each
 * field's visibility, enabled state, value and options.
 */
package si.galsavo.mmweb.views.contract;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractSearchExtendedView extends BaseView {

	void init(VPogodbe pogodbeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table's presenter, which the caller keeps to run searches.
	 */
	ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe pogodbeFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

	void setFieldVisibleById(String propertyId, boolean visible);

	void setKupciLoyaltyFieldVisible(boolean visible);
	
	void setFieldEnabledById(String propertyId, boolean enabled);
	
	/**
	 * The presenter passes null here before replacing a field's options.
	 */
	void setSampleServiceCodeFieldValue(String sampleServiceCode);
	
	void setSampleTimeCategoryFieldValue(String sampleTimeCategory);
	
	void setNnprivezKategorijaFieldValue(String nnprivezKategorija);
	
	void setSampleServiceCodeDataSource(List<MNnstomar> sampleServiceCodeList);
	
	void setSampleTimeCategoryFieldDataSource(List<MNnkateg> sampleTimeCategoryList);

	void setNnprivezKategorijaFieldDataSource(List<Nnpomol> dockList);


}
