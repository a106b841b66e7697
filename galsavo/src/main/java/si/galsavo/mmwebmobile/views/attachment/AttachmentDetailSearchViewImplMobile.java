/*
 * Provides a mobile search screen for VPriklj records with two tabs. The results tab hosts a
 * lazily loaded table; the filter tab holds the oznaka and uninvoiced fields plus search buttons.
 * init binds the filter bean into a field group, then builds both tabs and selects the results
 * tab. addAttachmentDetailTable must be called after init because it places the table into the
 * results container created there; it wires a new table view to a new
 * AttachmentDetailTablePresenter. The presenter switches back to the results through
 * showResultsOnSearch and can clear the oznaka filter.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentDetailSearchView;
import si.galsavo.mmweb.views.attachment.AttachmentDetailTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class AttachmentDetailSearchViewImplMobile extends BaseViewNavigationImplMobile implements AttachmentDetailSearchView {

	private BeanFieldGroup<VPriklj> prikljFilterForm;
	private FieldCreatorMobile<VPriklj> prikljFilterFieldCreator;
	
	/**
	 * Set by addAttachmentDetailTable; each call replaces the reference with the newly created
	 * view.
	 */
	private AttachmentDetailTableViewImplMobile attachmentDetailTableView;
	private TabBarView tabBarView;
	/**
	 * Created in initLayout. addAttachmentDetailTable adds the table component into it, so calling
	 * that method before init throws a NullPointerException.
	 */
	private CssLayout searchResultTableContent;
	
	public AttachmentDetailSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VPriklj vPriklj, Map<String, ListDataSource<?>> presenterDataSources) {
		initFormsAndFieldCreators(vPriklj, presenterDataSources);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPriklj vPriklj, Map<String, ListDataSource<?>> presenterDataSources) {
		prikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPriklj.class, vPriklj);
		prikljFilterFieldCreator = new FieldCreatorMobile<>(VPriklj.class, prikljFilterForm, presenterDataSources, getPresenterEventBus(), 
				vPriklj, getProxy().getFieldCreatorProxyData());		
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		
		// Tabs are added in order, results then search, so results is the first tab. Each tab
		// shows only an icon because the caption argument is null.
		tabBarView.addTab(searchResultTableContent, null, 
				new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		CssLayout searchFormContent = createFormLayout();
		
		tabBarView.addTab(searchFormContent, null, 
				new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// Selecting results explicitly makes it the tab shown when the view opens.
		tabBarView.setSelectedTab(searchResultTableContent);
				
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout formLayout = new CssLayout();
		
		VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Unit.PERCENTAGE);
		
		Component oznakaComponent = prikljFilterFieldCreator.createComponentByPropertyID("oznaka");
		Component uninvoicedComponent = prikljFilterFieldCreator.createComponentByPropertyID("uninvoiced");
		
		// The search buttons sit in the same component group as the filter fields, below them.
		SearchButtonsLayoutMobile searchButtonsLayoutMobile = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		
		content.addComponents(oznakaComponent, uninvoicedComponent, searchButtonsLayoutMobile);
		
		formLayout.addComponent(content);
		
		return formLayout;
	}

	@Override
	public AttachmentDetailTablePresenter addAttachmentDetailTable(ProxyData proxyData, VPriklj priklj) {
		// The table view sees only its own new bus. The presenter is built with both that bus and
		// this view's presenter bus, plus the filter bean.
		EventBus attachmentDetailTableViewEventBus = new EventBus();
		attachmentDetailTableView = new AttachmentDetailTableViewImplMobile(attachmentDetailTableViewEventBus, getProxy());
		AttachmentDetailTablePresenter attachmentDetailTablePresenter = new AttachmentDetailTablePresenter(getPresenterEventBus(), 
				attachmentDetailTableViewEventBus, proxyData, attachmentDetailTableView, priklj);
		searchResultTableContent.addComponent(attachmentDetailTableView.getLazyCustomTable());
		return attachmentDetailTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void clearOznakaFieldValue() {
		// Setting null empties the oznaka filter field on the search tab.
		prikljFilterForm.getField("oznaka").setValue(null);
	}
	
	public AttachmentDetailTableViewImplMobile getAttachmentDetailTableView() {
        return attachmentDetailTableView;
    }
}
