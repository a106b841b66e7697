/*
 * Serves lazily loaded service rows to a ServiceTableView. The constructor hands the VStoritve
 * filter to LazyPresenter, switches on price calculation in that filter, and initialises the view
 * with key "idStoritve", a row count and a property set id. It then sets the financial column
 * visibility and installs the cell style generator. Both query methods send the same stored filter
 * reference to the services backend, so later changes to that bean affect later queries.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceTablePresenter extends LazyPresenter<VStoritve> {

	private ServiceTableView view;
	private VStoritve mStoritveFilterData;

	public ServiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceTableView view,
			VStoritve mStoritveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VStoritve.class, Utils.getPrimitiveFromBoolean(mStoritveFilterData.getShowAllResults()));
		this.view = view;
		this.mStoritveFilterData = mStoritveFilterData;
		// Mutates the caller's filter bean before any query is made, so the bean shared with the
		// search view also has price calculation on.
		this.mStoritveFilterData.setCalculatePrices(true);
		view.initView(VStoritve.class, "idStoritve", getNumberOrRows(), getTablePropertySetId());
		setColumnsVisibility();
		view.addTableCellStyleGenerator();
	}

	private Integer getNumberOrRows(){
		// For example, a filter with a null row count uses Config.DEFAULT_NUM_OF_TABLE_ROWS, while
		// a row count of 20 is used as is.
		return mStoritveFilterData.getNumberOfRows() != null ? mStoritveFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	/**
	 * A non-blank id stored in the filter wins; otherwise a non-PC client gets
	 * "MOBILE_PROPERTY_SET_ID" and a PC client gets "default".
	 */
	private String getTablePropertySetId(){
		if(StringUtils.isNotBlank(mStoritveFilterData.getTablePropertySetId())){
			return mStoritveFilterData.getTablePropertySetId();
		}else if(!getProxy().isPcVersion()){
			return "MOBILE_PROPERTY_SET_ID";
		}
		return "default";
	}

	private void setColumnsVisibility(){
		// The foreign-currency gross column needs both the FINANCE_VIEW right and a two-currency
		// setup; the other three columns need only the right.
		boolean financialViewRight = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		boolean twoCurrencySystem = getEjbProxy().getSettings().isTwoCurrencySystem(false);
		view.setColumnVisible("brutoDomacaVrednost", financialViewRight);
		view.setColumnVisible("brutoTujaVrednost", financialViewRight && twoCurrencySystem);
		view.setColumnVisible("mDeNaStevilka", financialViewRight);
		view.setColumnVisible("NRacuna", financialViewRight);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), mStoritveFilterData);
	}

	@Override
	public List<VStoritve> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getServices()
				.getMStoritveResultList(getMarinaProxy(), startIndex, count, mStoritveFilterData, userPropSortStates);
	}

	public List<VStoritve> getAllResultList() {
		// Unlike getResultList, passes -1 for both start and count, and no sort states, instead of
		// the table's paging window.
		return getProxy().getEjbProxy().getServices()
				.getMStoritveResultList(getMarinaProxy(), -1, -1, mStoritveFilterData, null);
	}
}
