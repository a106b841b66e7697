/*
 * Extends the mailing search with actions that open email or SMS forms for every owner in the
 * current results. It reuses the superclass's filter bean and table presenter. The send buttons
 * are shown according to the filter's activity and correspondence type, and any form field change
 * reruns the search from the first page. Selecting a VKupci row opens that owner's info view.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.NntipcorrType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerMailingManagerPresenter extends OwnerMailingSearchPresenter {
	
	private OwnerMailingManagerView view;
	private VKupci selectedKupci;
	/**
	 * Stays false while both constructors run, because the superclass init already builds fields
	 * and searches. Until then FormFieldValueChangedEvent is ignored, since the send buttons do
	 * not exist before initView.
	 */
	private boolean viewInitialized = false;
	
	public OwnerMailingManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerMailingManagerView view, Class<?> callerClass, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciFilterData);
		this.view = view;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.initView();
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		NntipcorrType nntipcorrType = NntipcorrType.fromCode(getKupciFilterData().getNntipcorr());
		// Each button needs a non-blank activity plus the matching type; for example, a blank
		// activity hides both, and an activity with type EMAIL_ADDRESS shows only the email
		// button.
		view.setSendEmailButtonVisible(!StringUtils.isBlank(getKupciFilterData().getNnactivity()) && nntipcorrType == NntipcorrType.EMAIL_ADDRESS);
		view.setSendSmsButtonVisible(!StringUtils.isBlank(getKupciFilterData().getNnactivity()) && nntipcorrType == NntipcorrType.MOBILE_PHONE);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		setFieldsVisibility();
		getOwnerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			selectedKupci = (VKupci)event.getSelectedBean();
		} else {
			selectedKupci = null;
		}
		if(selectedKupci != null) {
			view.showOwnerInfoView(selectedKupci.getId());
		}
	}
	
	private List<Long> getOwnerIdsForAllResults() {
		List<VKupci> allResults = getOwnerTablePresenter().getAllResultList();
		// Ids are deduplicated in first-seen order; for example, results with ids 5, 7, 5 give [5,
		// 7].
		return allResults.stream().map(VKupci::getId).distinct().collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		Email email = new Email();
		email.setMailingCode(getKupciFilterData().getNnactivity());
		view.showEmailFormView(email, null, false, getOwnerIdsForAllResults());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		Sms sms = new Sms();
		sms.setMailingCode(getKupciFilterData().getNnactivity());
		view.showSmsFormView(sms, getOwnerIdsForAllResults());
	}

}
