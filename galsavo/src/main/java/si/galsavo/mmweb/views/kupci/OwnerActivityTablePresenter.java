/*
 * Supplies a lazily paged table of VKupciActivity rows. The constructor stores the caller class
 * and the filter bean, then asks the view to set itself up with the id property, a page size and a
 * property-set id. The count and page methods pass the stored filter and the session locale to the
 * owner-activity service. getAllResultList uses the same filter without a page window or sort
 * order.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerActivityTablePresenter extends LazyPresenter<VKupciActivity> {

	private Class<?> callerClass;
	private VKupciActivity kupciActivityFilterData;
	
	public OwnerActivityTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivityTableView view, Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciActivity.class);
		this.callerClass = callerClass;
		this.kupciActivityFilterData = kupciActivityFilterData;
		// initView runs inside the constructor, so callerClass and the filter must be assigned
		// first, because getNumberOrRows reads both.
		view.initView(VKupciActivity.class, "idKupciActivity", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		// On the PC version, when callerClass is OwnerCRMMainPresenter or one of its supertypes,
		// the table shows 10 rows if the filter has no customer id and 5 if it has one; the filter
		// must not be null on this path.
		if (getProxy().isPcVersion() && callerClass != null && callerClass.isAssignableFrom(OwnerCRMMainPresenter.class)) {
			if (kupciActivityFilterData.getKupciId() == null) {
				return 10;
			}
			return 5;
		}else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerActivity().getVKupciActivityFilterResultsCount(getProxy().getLocale(), kupciActivityFilterData);
	}
	
	@Override
	public List<VKupciActivity> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerActivity().getVKupciActivityFilterResultList(getProxy().getLocale(), startIndex, 
				count, kupciActivityFilterData, userPropSortStates);
	}
	
	public List<VKupciActivity> getAllResultList() {
		// -1 for start and count and a null sort map stand in for a page window and sort order.
		return getEjbProxy().getOwnerActivity().getVKupciActivityFilterResultList(getProxy().getLocale(), -1, -1, kupciActivityFilterData, null);
	}
	
}
