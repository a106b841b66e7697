/*
 * Supplies paged SMS template results to a lazy table. The constructor configures the view with
 * idSmsTemplate as the item id and the given row count. The count and page queries both go to the
 * backend with the stored filter bean.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SmsTemplateTablePresenter extends LazyPresenter<VSmsTemplate> {
	
	/**
	 * Held by reference, not copied, so each query uses the values the bean has at the moment the
	 * table asks.
	 */
	private VSmsTemplate smsTemplateFilterData;
	private SmsTemplateTableView view;
	
	public SmsTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SmsTemplateTableView view,
			VSmsTemplate smsTemplateFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VSmsTemplate.class);
		this.smsTemplateFilterData = smsTemplateFilterData;
		this.view = view;
		this.view.initView(VSmsTemplate.class, "idSmsTemplate", numOfRecordToShow);	
	}

	@Override
	public Long getNumberOfResults() {
       	return getEjbProxy().getSmsTemplate().getSmsTemplateFilterResultsCount(getMarinaProxy(), smsTemplateFilterData);
	}

	@Override
	public List<VSmsTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
       	return getEjbProxy().getSmsTemplate().getSmsTemplateFilterResultList(getMarinaProxy(),
       			startIndex, count, smsTemplateFilterData, userPropSortStates);
	}
	
	public List<VSmsTemplate> getAllResultList() {
       	// Passes -1 for both start and count and no sort states, unlike getResultList.
       	return getEjbProxy().getSmsTemplate().getSmsTemplateFilterResultList(getMarinaProxy(),
       			-1, -1, smsTemplateFilterData, null);
	}
	
	public VSmsTemplate getSmsTemplateFilterData() {
		return smsTemplateFilterData;
	}
}
