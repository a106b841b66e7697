/*
 * Lazy-loading presenter for the SMS table. It fetches the row count and each page through the SMS
 * service with the shared VSms filter, so every query uses the filter's current values.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SmsTablePresenter extends LazyPresenter<VSms> {

	private Class<?> callerClass;
	private VSms smsFilterData;
	
	public SmsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SmsTableView view, Class<?> callerClass, VSms smsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSms.class);
		this.callerClass = callerClass;
		this.smsFilterData = smsFilterData;
		// This mutates the shared filter object, which the search presenter also holds.
		this.smsFilterData.setCheckStatus(true);
		view.initView(VSms.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		if(getProxy().isPcVersion()) {
			if(callerClass != null && callerClass.isAssignableFrom(OwnerCRMMainPresenter.class)) {
				// Applies on the PC version when the caller class is OwnerCRMMainPresenter or a
				// supertype of it: 10 rows without an owner id, 5 rows with one.
				return smsFilterData.getKupciId() == null ? 10 : 5;
			}
		}
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getSms().getSmsFilterResultsCount(getMarinaProxy(), smsFilterData);
	}

	@Override
	public List<VSms> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getSms().getSmsFilterResultList(getMarinaProxy(), startIndex, count, smsFilterData, userPropSortStates);
	}
}
