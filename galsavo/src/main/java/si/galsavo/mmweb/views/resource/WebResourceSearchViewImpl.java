/*
 * Builds a search window for web resources: a filter form bound to a VWebResource bean, one grid
 * row of four filter fields, search buttons, and an empty HTML area that can later be replaced.
 * init must run first, because it creates the form and field creator that the layout and
 * clearAllFormFields use. addWebResourceTable then pairs a lazily loaded table view with its own
 * presenter on a private event bus and inserts it above the HTML area. setResourceHtml and
 * addWebResourceTable both address layout children by position, so the order in which initLayout
 * adds components is part of their contract.
 */
package si.galsavo.mmweb.views.resource;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WebResourceCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WebResourceSearchViewImpl extends BaseViewWindowImpl implements WebResourceSearchView {
	
	private BeanFieldGroup<VWebResource> webResourceFilterForm;
	private FieldCreator<VWebResource> webResourceFilterFieldCreator;
	private WebResourceTableViewImpl webResourceTableViewImpl;
	
	public WebResourceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VWebResource webResourceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(webResourceFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * Both the form and the field creator wrap the same filter bean, and the field creator also
	 * gets the data source map, which supplies selectable values for list-backed fields.
	 */
	private void initFormsAndFieldCreators(VWebResource webResourceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		webResourceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWebResource.class, webResourceFilterData);
		webResourceFilterFieldCreator = new FieldCreator<>(VWebResource.class, webResourceFilterForm, dataSourceMap, 
				getPresenterEventBus(), webResourceFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		// These property ids must name VWebResource properties bound in the form;
		// clearAllFormFields resets the same four ids by name.
		Component idTF = webResourceFilterFieldCreator.createComponentByPropertyID("id", true);
		Component nameTF = webResourceFilterFieldCreator.createComponentByPropertyID("name", true);
		Component urlTF = webResourceFilterFieldCreator.createComponentByPropertyID("url", true);
		Component actCB = webResourceFilterFieldCreator.createComponentByPropertyID("act", true);
		
		int row = 0;
		contentGrid.addComponent(idTF, 0, row);
		contentGrid.addComponent(nameTF, 1, row);
		contentGrid.addComponent(urlTF, 2, row);
		contentGrid.addComponent(actCB, 3, row);
		// Only the fourth cell is bottom-aligned, so that field sits level with the bottom edge of
		// the other three fields in the row.
		contentGrid.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		// Empty placeholder; it starts at index 2 and is pushed to index 3 once the table is
		// inserted ahead of it.
		getLayout().addComponent(new CustomLayout((String) null));
		
	}
	
	@Override
	public WebResourceTablePresenter addWebResourceTable(ProxyData proxyData, VWebResource webResourceFilterData) {
		// A new bus for each table keeps events between the table view and its presenter off the
		// window's presenter bus, which the presenter still receives as its global bus.
		EventBus localEventBus = new EventBus();
		webResourceTableViewImpl = new WebResourceTableViewImpl(localEventBus, getProxy());
		WebResourceTablePresenter webResourceTablePresenter = new WebResourceTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, webResourceTableViewImpl, webResourceFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		webResourceTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WebResourceCellStyleGenerator());
		
		// Index 2 places the table after the filter grid and search buttons and before the HTML
		// placeholder.
		getLayout().addComponent(webResourceTableViewImpl.getLazyCustomTable(), 2);
		return webResourceTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		webResourceFilterForm.getField("id").setValue(null);
		webResourceFilterForm.getField("name").setValue(null);
		webResourceFilterForm.getField("url").setValue(null);
		webResourceFilterForm.getField("act").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//nothing to be done here for resources
	}

	public WebResourceTableViewImpl getWebResourceTableView() {
		return webResourceTableViewImpl;
	}

	@Override
	public void setResourceHtml(String html) {
		// Assumes the table has already been inserted, so index 3 holds the HTML area; the new
		// layout goes back into the same position.
		getLayout().removeComponent(getLayout().getComponent(3));
		
		CustomLayout customLayout = new CustomLayout((String) null);
		customLayout.setTemplateContents(html);
		
		getLayout().addComponent(customLayout, 3);
	}

}
