/*
 * Feeds the insurance type table with data: the row count and pages of matching records are
 * fetched through the EJB proxy, using the filter bean given at construction. The constructor also
 * configures the view, so the table is ready as soon as the presenter exists.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InsuranceTypeTablePresenter extends LazyPresenter<InsuranceType> {

	/**
	 * Held by reference, so later changes to this bean's fields affect the next count and page
	 * queries.
	 */
	private InsuranceType insuranceTypeFilterData;
	
	public InsuranceTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InsuranceTypeTableView view,
			InsuranceType insuranceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, InsuranceType.class);
		this.insuranceTypeFilterData = insuranceTypeFilterData;
		// idInsuranceType is the row id property; the row count comes from config and the column
		// set is named default.
		view.initView(InsuranceType.class, "idInsuranceType", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getInsurance().getInsuranceTypeFilterResultsCount(getMarinaProxy(), insuranceTypeFilterData);
	}

	@Override
	public List<InsuranceType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select a page, for example 40 and 20 for rows 41 to 60; the
		// LinkedHashMap keeps the user's sort order across columns.
		return getEjbProxy().getInsurance().getInsuranceTypeFilterResultList(getMarinaProxy(), startIndex, count, insuranceTypeFilterData, userPropSortStates);
	}

}
