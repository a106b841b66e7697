/*
 * Shows VSaldkont rows in a lazily paged table, filtered by one filter object fixed at
 * construction. The constructor sets up the view with the id property, a row count and a
 * property-set id. It falls back to computed defaults when the caller passes a null count or a
 * blank set id. It then hides page navigation when all results are shown and installs the cell
 * style generator. The count and page queries both go to the saldkont service with the same stored
 * filter, so paging matches the reported total.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoiceTablePresenter extends LazyPresenter<VSaldkont> {

	private Class<?> callerClass;
	private VSaldkont saldkontFilterData;
	
	public InvoiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceTableView view, Class<?> callerClass, VSaldkont saldkontFilterData,
			Integer numberOfRows, String tablePropertySetId, boolean showAllResults) {
		super(globalEventBus, presenterEventBus, proxy, view, VSaldkont.class, showAllResults);
		this.callerClass = callerClass;
		this.saldkontFilterData = saldkontFilterData;
		view.initView(VSaldkont.class, "saldkontIdSaldkont",
				numberOfRows != null ? numberOfRows : getNumberOrRows(),
				!StringUtils.isBlank(tablePropertySetId) ? tablePropertySetId : getTablePropertySetId());
		view.setPageNavigationVisible(!showAllResults);
		view.addCellStyleGenerator(getProxy());
	}
	
	/**
	 * Gives 10 rows when there is no customer id in the filter, else 5. This applies only on the
	 * PC version, when callerClass is OwnerCRMMainPresenter or a supertype of it. Otherwise it
	 * uses the configured default. The filter is read only in that branch.
	 */
	private Integer getNumberOrRows() {
		if(getProxy().isPcVersion() && callerClass != null && callerClass.isAssignableFrom(OwnerCRMMainPresenter.class)) {
			if(saldkontFilterData.getSaldkontIdKupca() == null) {
				return Integer.valueOf(10);
			} else {
				return Integer.valueOf(5);
			}
		} else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}
	
	/**
	 * Returns the non-financial column set only for a marina-master user lacking FINANCE_VIEW;
	 * every other case gets "default".
	 */
	private String getTablePropertySetId() {
		if(getProxy().isMarinaMaster()) {
			if(!getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW)) {
				return "PROPERTY_SET_ID_NON_FINANCIAL";
			}
		}
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSaldkont()
				.getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData);
	}
	
	@Override
	public List<VSaldkont> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSaldkont()
				.getSaldkontFilterResultList(getProxy().getMarinaProxy(), startIndex, count, saldkontFilterData, userPropSortStates);
	}
	
}
