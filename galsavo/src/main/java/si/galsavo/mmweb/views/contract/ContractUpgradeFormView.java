/*
 * Operations the contract upgrade presenter needs from its window: rendering the data, adding the
 * checkbox sample table and closing.
 */
package si.galsavo.mmweb.views.contract;

import java.util.List;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.SampleTablePresenter;

public interface ContractUpgradeFormView extends BaseView {

	void init(ContractUpgradeData contractUpgradeData);
	
	void showWarning(String message);
	
	void closeView();
	
	/**
	 * Creates the sample table showing pageLength rows per page and returns the presenter that
	 * runs its searches.
	 */
	SampleTablePresenter addSampleTable(ProxyData proxy, VMVzorciPs sampleFilterData, int pageLength);
	
	void addSampleTableCheckBoxExtraColumn(String columnHeaderPropertyId, final List<VMVzorciPs> selectedSamples);
	
	void setSampleTableHeaderCaption(String propertyId, String caption);
}
