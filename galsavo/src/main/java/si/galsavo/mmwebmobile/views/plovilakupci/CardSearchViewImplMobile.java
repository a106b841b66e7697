/*
 * Card search screen on mobile with two tabs, one for results and one for the filter form. init
 * binds the VNcard filter to a BeanFieldGroup, builds the filter fields and search buttons into
 * the form tab, and opens on the results tab. addCardTable later puts a lazy table into the
 * results tab and wires it to its own presenter. init must come before addCardTable and the field
 * setters, because the form, the tab bar and the results layout are created there.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovilakupci.CardSearchView;
import si.galsavo.mmweb.views.plovilakupci.CardTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class CardSearchViewImplMobile extends BaseViewNavigationImplMobile implements CardSearchView {
	
	/**
	 * Bound to the filter bean given to init; the field setters and clearAllFormFields read fields
	 * from it by property id.
	 */
	private BeanFieldGroup<VNcard> cardFilterForm;
	private FieldCreatorMobile<VNcard> cardFilterFieldCreator;
	private CardTableViewImplMobile cardTableViewImpl;
	
	private TabBarView tabBarView;
	/**
	 * Created empty in initLayout; addCardTable fills it with the table component.
	 */
	private CssLayout searchResultTableContent;
	
	public CardSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNcard cardFilter, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(cardFilter, dataSourceMap);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(VNcard cardFilter, Map<String, ListDataSource<?>> dataSourceMap) {
		cardFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNcard.class, cardFilter);
		cardFilterFieldCreator = new FieldCreatorMobile<>(VNcard.class, cardFilterForm, dataSourceMap, getPresenterEventBus(), cardFilter, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {	
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The tabs carry icons only, with null captions: the table icon for results comes first,
		// then the search icon for the filter form. Results are selected so that the view opens on
		// them.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		Component nnlocationId = cardFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component ncardType = cardFilterFieldCreator.createComponentByPropertyID("ncardType");
		Component serialnumber = cardFilterFieldCreator.createComponentByPropertyID("serialnumber");
		Component status = cardFilterFieldCreator.createComponentByPropertyID("status");
		Component kupciPriimek = cardFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		Component kupciIme = cardFilterFieldCreator.createComponentByPropertyID("kupciIme");
		
		filterContent.addComponents(nnlocationId, ncardType, serialnumber, status, kupciPriimek, kupciIme);		
		
		// The search buttons sit inside the same vertical group, below the six filter fields.
		filterContent.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public CardTablePresenter addCardTable(ProxyData proxyData, VNcard cardFilter) {
		// Each table gets a fresh EventBus shared only by it and its presenter, which keeps the
		// table's events off the view's presenter bus. The presenter receives both buses.
		EventBus localEventBus = new EventBus();
		
		// Each call replaces cardTableViewImpl and adds another table to the results tab, so
		// calling it twice leaves two tables in the tab, with getCardTableView returning the
		// second.
		cardTableViewImpl = new CardTableViewImplMobile(localEventBus, getProxy());
		CardTablePresenter cardTablePresenter = new CardTablePresenter(getPresenterEventBus(), localEventBus, proxyData, cardTableViewImpl, cardFilter);
		searchResultTableContent.addComponent(cardTableViewImpl.getLazyCustomTable());
		return cardTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only four fields are reset; nnlocationId and status keep their values.
		cardFilterForm.getField("ncardType").setValue(null);
		cardFilterForm.getField("serialnumber").setValue(null);
		cardFilterForm.getField("kupciPriimek").setValue(null);
		cardFilterForm.getField("kupciIme").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches to the results tab, the same tab that is selected when the view is built.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	public CardTableViewImplMobile getCardTableView() {
		return cardTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		cardFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		cardFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setKupciPriimekFieldVisible(boolean visible) {
		cardFilterForm.getField("kupciPriimek").setVisible(visible);
	}
	
	@Override
	public void setKupciImeFieldVisible(boolean visible) {
		cardFilterForm.getField("kupciIme").setVisible(visible);
	}
}
