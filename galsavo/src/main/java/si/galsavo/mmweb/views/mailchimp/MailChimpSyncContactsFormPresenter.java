/*
 * Collects an audience, an existing tag or a new tag name, then sends the given customer IDs to
 * MailChimp. On construction it fills a fresh bean and loads the audience list, plus the tags for
 * a preselected audience, into the view's drop-downs. Changing the audience reloads its tags, and
 * toggling "create new tag" switches which tag field is editable. Confirm runs the sync and closes
 * the window only when no contact reported an error. Otherwise it lists at most 30 failed keys.
 */
package si.galsavo.mmweb.views.mailchimp;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MailChimpSyncContactsData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MailChimpSyncContactsFormPresenter extends BasePresenter{

	/**
	 * Caps how many error keys are written into the message, so a large failed batch still gives a
	 * short dialog.
	 */
	private final int MAX_SYNC_ERROR_COUNT = 30;
	
	private MailChimpSyncContactsFormView view;
	/**
	 * IDs of the customers to send, passed unchanged to syncContacts on confirm.
	 */
	private List<Long> idKupciList;
	private MailChimpSyncContactsData data;
	
	public MailChimpSyncContactsFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			MailChimpSyncContactsFormView view, List<Long> idKupciList) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.idKupciList = idKupciList;
		data = new MailChimpSyncContactsData();
		init();
	}
	
	private void init() {
		// These defaults must be set before setFieldsEnabled reads getCreateNewTag, which starts
		// with the existing tag field enabled.
		data.setCreateNewTag(false);
		data.setNewTagName(null);
		view.setViewCaption(getProxy().getTranslation("SEND_TO_MAILCHIMP"));
		view.init(data, getDataSourceMap());
		setFieldsEnabled();
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The audiences are fetched before the tags on the next line, so an audience picked
		// automatically is already in the bean when its tags load.
		dataSourceMap.put("audienceId", new ListDataSource<NameValueData>(getAudiences(),NameValueData.class));
		dataSourceMap.put("tagName", new ListDataSource<NameValueData>(getTags(data.getAudienceId()),NameValueData.class));
		return dataSourceMap;	
	}
	
	private List<NameValueData> getTags(String audienceId) {
		// When no audience is chosen yet, the tag list starts empty instead of calling MailChimp.
		if(audienceId==null) {
			return new ArrayList<>();
		}
		try {
			return getEjbProxy().getMailChimp().getTags(audienceId);
		} catch (IrmException exc) {
			Logger.log(exc, new Date());
			view.showError(exc.getMessage());
			return new ArrayList<>();
		}
	}
	
	private List<NameValueData> getAudiences() {
		try {
			List<NameValueData> audiences = getEjbProxy().getMailChimp().getAudiences();
			// The audience is selected automatically only when exactly one exists and none is
			// chosen. With two or more, the user must pick one.
			if(audiences.size()==1 && data.getAudienceId()==null) {
				data.setAudienceId((String) audiences.get(0).getId());
			}
			return audiences;
		} catch (IrmException exc) {
			Logger.log(exc, new Date());
			view.showError(exc.getMessage());
			return new ArrayList<>();
		}
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("audienceId");
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// The result maps a key per failed contact to its exception. Only the keys are shown.
			Map<String, Exception> errors = getEjbProxy().getMailChimp().syncContacts(getProxy().getMarinaProxy(), data, idKupciList);
		
			if(errors.size()>0) {
				StringBuffer message = new StringBuffer();
				int errCount = 0;
				// The keys are listed in the map's iteration order, one per line. With 45 errors,
				// 30 keys are listed and then "..." is added.
				for(String error : errors.keySet()) {
					message.append(error).append("<br>");
					errCount++;
					if(errCount >= MAX_SYNC_ERROR_COUNT) {
						message.append("...");
						break;
					}
				}
				view.showError(message.toString());
				// The window stays open on errors, so the user can change the choice and confirm
				// again.
				return;
			}
			view.closeView();
		} catch (Exception exc) {
			view.showError(exc.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if("audienceId".equals(event.getPropertyID())) {
			// The bean already holds the new audience, so the tags are fetched for the current
			// selection.
			List<NameValueData> tags = getTags(data.getAudienceId());
			view.updateTagList(tags);
		}else if("createNewTag".equals(event.getPropertyID())) {
			setFieldsEnabled();
		}
	}
	
	private void setFieldsEnabled() {
		// Exactly one of the two tag fields is editable at a time: the existing-tag list or the
		// new tag name.
		view.setFieldEnabledById("tagName", !data.getCreateNewTag());
		view.setFieldEnabledById("newTagName", data.getCreateNewTag());
	}

}
