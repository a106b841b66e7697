/*
 * Runs the web resource search window. The constructor sets the caption, gives the filter bean its
 * default active flag and binds it to the view. It then creates the results table presenter over
 * the same filter bean and runs the first search, so the table follows the form's filter. The
 * search button reruns the search from page one and the clear button clears the form. A left click
 * on an image-type row builds an HTML img tag from its id, name and url and hands it to the view.
 * Subclasses reach the table presenter and the filter bean through the getters.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NnwebresourceType;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WebResourceSearchPresenter extends BasePresenter {

	private WebResourceSearchView view;
	
	private WebResourceTablePresenter webResourceTablePresenter;
	private VWebResource webResourceFilterData;
	
	public WebResourceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WebResourceSearchView view, VWebResource webResourceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.webResourceFilterData = webResourceFilterData;
		view.setViewCaption(proxy.getTranslation("RESOURCE_NP"));
		setDefaultFilterValues(webResourceFilterData);
		// No option map is passed for the search form.
		view.init(webResourceFilterData, null);
		webResourceTablePresenter = view.addWebResourceTable(getProxy(), webResourceFilterData);
		// Runs inside this constructor, so the table is already filled before a subclass such as
		// the manager presenter creates its buttons.
		webResourceTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Only a blank act value is replaced, so a filter passed in with act already set keeps it.
	 */
	private void setDefaultFilterValues(VWebResource webResourceFilterData) {
		if(StringUtils.isBlank(webResourceFilterData.getAct())) {
			webResourceFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent even) {
		webResourceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent even) {
		view.clearAllFormFields();
	}
	
	public WebResourceTablePresenter getWebResourceTablePresenter() {
		return webResourceTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean()!=null && event.getTargetClass().isAssignableFrom(VWebResource.class)) {
			doActionOnSelectedWebResource((VWebResource) event.getSelectedBean());
		}
	}
	
	private void doActionOnSelectedWebResource(VWebResource webResource) {
		// Rows whose type code maps to any other type are ignored, leaving the HTML already shown
		// unchanged.
		if(NnwebresourceType.WebResourceType.fromCode(webResource.getType()) != NnwebresourceType.WebResourceType.IMAGE) {
			return;
		}
		String imgTag = Utils.getHtmlImageTagFromAttributes(webResource.getId(), webResource.getName(), webResource.getUrl());
		view.setResourceHtml(imgTag);
	}
	
	public VWebResource getWebResourceFilterData() {
		return webResourceFilterData;
	}

}
