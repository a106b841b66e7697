/*
 * Drives a dialog that inserts or edits one WebResource entity. The constructor decides between
 * insert and edit from whether the entity's key is null. It then fills defaults into the bean, has
 * the view bind it and marks the required fields, in that order. Cancel closes the dialog. Confirm
 * sends the bean to the check-and-insert or check-and-update service call; on success it shows a
 * notice, closes the dialog and posts a write-success event on the global bus, while a
 * CheckException leaves the dialog open with a warning.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnwebresourceType;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WebResourceFormPresenter extends BasePresenter {

	private WebResourceFormView view;

	private WebResource webResource;
	/**
	 * Fixed at construction: true when the entity arrived without a key. It chooses the caption
	 * suffix, whether defaults are applied and which service call confirm makes.
	 */
	private boolean insertOperation;

	public WebResourceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WebResourceFormView view, WebResource webResource) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = Objects.isNull(webResource.getIdWebResource());
		this.webResource = webResource;
		init();
	}

	/**
	 * view.init must come after setDefaultValues so the bound fields show the defaults. It must
	 * come before setRequiredFields, because the view's required-field setters look up fields in
	 * the field group that init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(webResource, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("RESOURCE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Runs only for inserts and fills only blank values, so an edited entity keeps what it has.
	 * Type defaults to the image code only when the portal flag does not read as true, which is
	 * the same case in which setRequiredFields makes type mandatory.
	 */
	private void setDefaultValues() {
		if(insertOperation == false) return;
		if(StringUtils.isBlank(webResource.getType()) && StringUtils.getBoolFromEngStr(webResource.getPortal()) == false) {
			webResource.setType(NnwebresourceType.WebResourceType.IMAGE.getCode());
		}
		if(StringUtils.isBlank(webResource.getAct())) {
			webResource.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Builds the option list for the "type" field from the NnwebresourceType entries returned by
	 * the lookup service. The map is keyed by property name so the view can pair options with
	 * fields.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnwebresourceType.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnwebresourceType.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setIdFieldInputRequired();
		view.setNameFieldInputRequired();
		view.setUrlFieldInputRequired();
		if(StringUtils.getBoolFromEngStr(webResource.getPortal()) == false) {
			view.setTypeFieldInputRequired();
		}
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
			if(insertOperation) {
				// Clears the key again just before the insert call, so the insert receives no key
				// whatever the bean holds by now.
				webResource.setIdWebResource(null);
			}
			if(insertOperation) {
				getProxy().getEjbProxy().getWebResource().checkAndInsertWebResource(getMarinaProxy(), webResource);
			} else {
				getProxy().getEjbProxy().getWebResource().checkAndUpdateWebResource(getMarinaProxy(), webResource);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The manager presenter has a handler for this event type that reloads its table from
			// the first page.
			getGlobalEventBus().post(new WebResourceEvents.WebResourceWriteToDBSuccessEvent().setEntity(webResource));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
