/*
 * Runs the attachment meter search window. It fills a shared VPriklj filter with defaults, has the
 * view build the filter form and the paged result table, and reruns the table query on a search
 * click or, in the PC version, on any form field change. The same VPriklj instance goes to the
 * form and to the table presenter, which reads it on each query. Setup must finish before field
 * changes are acted on, because the table presenter only exists once addOrReplaceComponents has
 * run.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AttachmentDetailSearchPresenter extends BasePresenter {
	
	private AttachmentDetailSearchView view;
	private AttachmentDetailTablePresenter attachmentDetailTablePresenter;
	
	private VPriklj prikljFilterData;
	
	/**
	 * False while the constructor runs init, so a field change raised during setup returns early
	 * instead of searching through a table presenter that is still null.
	 */
	private boolean viewInitialized;
	
	public AttachmentDetailSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AttachmentDetailSearchView view, VPriklj prikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		this.prikljFilterData = prikljFilterData;
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ATTACHMENT_METERS"));
		// Defaults are set before view.init so the form binds uninvoiced as true instead of empty;
		// a value already present is kept.
		setDefaultFilterValues();
		
		view.init(prikljFilterData, getDataSourceMap());
		// Runs with the filter's idLastnika and idPlovila before the table exists, so the table's
		// first search comes after this update.
		refreshAttachmentsStateOnline();
		addOrReplaceComponents();
	}
	
	private void setDefaultFilterValues() {
		if (Objects.isNull(prikljFilterData.getUninvoiced())) {
			prikljFilterData.setUninvoiced(true);
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("oznaka", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Npriklj.class, "act", YesNoKey.YES.engVal(), false, "opis", true), 
				Npriklj.class));
		return dataSourceMap;
	}
	
	private void refreshAttachmentsStateOnline() {
		getEjbProxy().getAttachments().updateAttachmentStateOnlineAndAllWorkingAttachments(
				getMarinaProxy(), prikljFilterData.getIdLastnika(), prikljFilterData.getIdPlovila());
	}
	
	private void addOrReplaceComponents() {
		attachmentDetailTablePresenter = view.addAttachmentDetailTable(getProxy(), prikljFilterData);
		attachmentDetailTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Outside the PC version a field change does nothing and the user must press search.
		if(getProxy().isPcVersion()) {
			refreshAndShowResults();
		}
	}
	
	private void refreshAndShowResults() {
		attachmentDetailTablePresenter.search();
		view.showResultsOnSearch();
	}

	@Subscribe	
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshAndShowResults();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFields();
	}
	
	/**
	 * Only oznaka is cleared; uninvoiced keeps its value and no search is run.
	 */
	private void clearAllFields() {
		view.clearOznakaFieldValue();
	}

	public AttachmentDetailTablePresenter getAttachmentDetailTablePresenter() {
		return attachmentDetailTablePresenter;
	}

	public VPriklj getVPrikljFilterData() {
		return prikljFilterData;
	}

}
